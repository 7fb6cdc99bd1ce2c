/*
 * A plain mutable holder of the search screen's views. Unlike the other bindings it has no
 * constructor, so each field stays null until a caller assigns it.
 */
package unnamed;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of fragment_search: the busy indicator, the hint text, the query field and its
 * layout, and the result list.
 */
public final class FragmentSearchBinding {
    public LinearProgressIndicator progressIndicator;
    public TextView messageText;
    public TextInputEditText query;
    public TextInputLayout queryLayout;
    public RecyclerView results;
}
