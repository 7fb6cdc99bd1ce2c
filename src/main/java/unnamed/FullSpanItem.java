/*
 * Parcelable record of one position with its gap direction, an unwanted-gap flag and per-span gap
 * values. toString prints the fields for debugging. writeToParcel writes them in a fixed order
 * that the shared creator must read back in.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {

	/**
	 * Reading is delegated to a shared ParcelableCreator selected by its mode byte.
	 */
	public static final Parcelable.Creator<FullSpanItem> CREATOR = new ParcelableCreator((byte) 22);
	public int gapDir;
	public boolean hasUnwantedGapAfter;
	public int[] gapPerSpan;
	public int position;

	public FullSpanItem() {
		super();
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("FullSpanItem{mPosition=");
		sb.append(this.position);
		sb.append(", mGapDir=");
		sb.append(this.gapDir);
		sb.append(", mHasUnwantedGapAfter=");
		sb.append(this.hasUnwantedGapAfter);
		sb.append(", mGapPerSpan=");
		sb.append(Arrays.toString(this.gapPerSpan));
		sb.append('}');
		return sb.toString();
	}

	@Override
	public final void writeToParcel(Parcel parcel, int flags) {
		// Write order: position, gapDir, flag as 1 or 0, then the array length and, if non-zero,
		// the array itself.
		parcel.writeInt(this.position);
		parcel.writeInt(this.gapDir);
		int i = 1;
		if (!this.hasUnwantedGapAfter) {
			i = 0;
		}
		parcel.writeInt(i);
		// A null array and an empty array are both written as length 0 with no elements, so both
		// read back the same.
		if (this.gapPerSpan != null && this.gapPerSpan.length > 0) {
			parcel.writeInt(this.gapPerSpan.length);
			parcel.writeIntArray(this.gapPerSpan);
		} else {
			parcel.writeInt(0);
		}
	}
}
