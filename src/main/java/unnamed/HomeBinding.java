/*
 * Holds the home screen's views in final fields, set once by the constructor in argument order.
 * Four Button arguments and two ImageButton arguments share types, so a swapped pair compiles but
 * binds the wrong view.
 */
package unnamed;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;

/** View binding of fragment_home.xml. */
public final class HomeBinding {
    public final FrameLayout root;
    public final Button browseBeers;
    public final Button browsePlaces;
    public final Button latestBeers;
    /**
     * scan is an ImageButton and scanButton is a Button; they are two separate views.
     */
    public final ImageButton scan;
    public final Button scanButton;
    public final NestedScrollView scroll;
    public final MaterialCardView search;
    public final ImageButton settings;

    public HomeBinding(FrameLayout root, Button browseBeers, Button browsePlaces, Button latestBeers, ImageButton scan,
                       Button scanButton, NestedScrollView scroll, MaterialCardView search, ImageButton settings) {
        this.root = root;
        this.browseBeers = browseBeers;
        this.browsePlaces = browsePlaces;
        this.latestBeers = latestBeers;
        this.scan = scan;
        this.scanButton = scanButton;
        this.scroll = scroll;
        this.search = search;
        this.settings = settings;
    }
}
