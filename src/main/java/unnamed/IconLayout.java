/*
 * Wraps one CheckableImageButton in a final field set by the constructor.
 */
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

/** A layout with an icon button. */
public final class IconLayout {
    public final CheckableImageButton iconView;

    public IconLayout(CheckableImageButton iconView) {
        this.iconView = iconView;
    }
}
