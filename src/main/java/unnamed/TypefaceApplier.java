/*
 * Applies a loaded Typeface to a text view through the static helper of the view subclass that
 * kind selects.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public final class TypefaceApplier implements ValueConsumer {
    public final byte kind;
    public final TextView textView;

    public TypefaceApplier(TextView textView, byte kind) {
        this.kind = kind;
        this.textView = textView;
    }

    @Override
    public final void accept(Object typeface) {
        // 0 expects a ThemedTextView, 1 a ThemedLabelView and any other value a ThemedInputView; a
        // text view of another class makes the cast throw ClassCastException.
        switch (this.kind) {
            case 0:
                ThemedTextView.applyTypeface((ThemedTextView) this.textView, (Typeface) typeface);
                return;
            case 1:
                ThemedLabelView.applyTypeface((ThemedLabelView) this.textView, (Typeface) typeface);
                return;
            default:
                ThemedInputView.applyTypeface((ThemedInputView) this.textView, (Typeface) typeface);
                return;
        }
    }
}
