package unnamed;

import android.view.View;

import com.google.android.material.internal.ViewUtils.RelativePadding;

/**
 * Adds a view's insets to the padding it had at the start (Material's insets helper, library
 * copy; no job of the app reaches it).
 */
public interface RelativeInsetsListener {
    SystemInsets onApplyInsets(View view, SystemInsets insets, RelativePadding padding);
}
