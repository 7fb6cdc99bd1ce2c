/*
 * Holds the main layout's views for MainActivity. Every field is final and set once in the
 * constructor. The constructor takes kind last, though the field list declares it first.
 */
package unnamed;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/** View binding of activity_main.xml. */
public final class ActivityMainBinding {
    public final byte kind;
    public final LinearLayout root;
    public final AppBarLayout appBar;
    public final BottomNavigationView bottomNav;
    public final FragmentContainerView navHost;
    public final MaterialToolbar toolbar;

    public ActivityMainBinding(LinearLayout root, AppBarLayout appBar, BottomNavigationView bottomNav,
                               FragmentContainerView navHost, MaterialToolbar toolbar, byte kind) {
        this.kind = kind;
        this.root = root;
        this.appBar = appBar;
        this.bottomNav = bottomNav;
        this.navHost = navHost;
        this.toolbar = toolbar;
    }
}
