package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/** The four menu callbacks that MenuCallbackDelegate forwards. */
public interface MenuCallbacks {
    boolean onItemSelected(MenuItem menuItem);

    void onPrepareMenu(Menu menu);

    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    void onMenuClosed(Menu menu);
}
