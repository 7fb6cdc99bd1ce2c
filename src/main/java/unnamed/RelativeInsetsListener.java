/*
 * Interface: given a view, its insets and its starting padding, it returns the insets to pass on.
 */
package unnamed;

import android.view.View;

import com.google.android.material.internal.ViewUtils.RelativePadding;

/**
 * Adds a view's insets to the padding it had at the start (Material's insets helper, library
 * copy; not run by the app).
 */
public interface RelativeInsetsListener {
    SystemInsets onApplyInsets(View view, SystemInsets insets, RelativePadding padding);
}
