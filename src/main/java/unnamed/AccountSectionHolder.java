/*
 * Looks up a section page's views once, when the holder is built, so rebinding the page reuses
 * them. The fields are typed Object, and callers cast them. content holds whatever
 * RequestHolder.bind returns for the state view.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.quatanor.beer_browser.R;

/**
 * The views of one account section page (SectionPagerAdapter): the pull-to-refresh layout, its
 * list and the state view (RequestHolder) over the list.
 */
public final class AccountSectionHolder extends RecyclerView.ViewHolder {
    public final Object refreshLayout;
    public final Object list;
    public final Object content;

    public AccountSectionHolder(View page) {
        super(page);
        // findViewById gives null when the page layout lacks the id, and that null is stored as
        // is.
        this.refreshLayout = page.findViewById(R.id.refresh);
        this.list = page.findViewById(R.id.list);
        this.content = RequestHolder.bind(page.findViewById(R.id.state));
    }
}
