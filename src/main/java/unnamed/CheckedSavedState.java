/*
 * Saved view state that adds one checked flag to the parent state. The flag is written as a byte
 * after the superclass data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckedSavedState extends View.BaseSavedState {
    public boolean checked;

    /**
     * Creates instances of this state from a Parcel.
     */
    public static final Parcelable.Creator<CheckedSavedState> CREATOR =
            new SavedStateCreator((byte) 3);

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // 1 for true, 0 for false, placed after the superclass fields.
        out.writeByte((byte) (checked ? 1 : 0));
    }

    public CheckedSavedState(Parcelable superState) {
        super(superState);
    }

    public CheckedSavedState(Parcel source) {
        super(source);
    }
}
