/*
 * Immutable record holding a name, subtitle, description, image and link URLs, and start and end
 * timestamps. It writes itself to a Parcel as one header-framed object with numbered fields, and
 * CREATOR is the factory used to rebuild it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new RecordCreator((byte) 10);

    public final String description;
    public final Timestamp end;
    public final String imageUrl;
    public final String linkUrl;
    public final String name;
    public final Timestamp start;
    public final String subtitle;

    public ParcelableRecord(String str, String str2, String str3, String str4, String str5, Timestamp timestamp, Timestamp timestamp2) {
        this.name = str;
        this.subtitle = str2;
        this.description = str3;
        this.imageUrl = str4;
        this.linkUrl = str5;
        this.start = timestamp;
        this.end = timestamp2;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must be handed to finishObjectHeader after the last field is
        // written.
        int h = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Ids 1 to 7 tag each value in the written form; renumbering them changes that form.
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeString(parcel, 2, this.subtitle);
        ParcelWriter.writeString(parcel, 3, this.description);
        ParcelWriter.writeString(parcel, 4, this.imageUrl);
        ParcelWriter.writeString(parcel, 5, this.linkUrl);
        // The timestamps are nested Parcelables and get the same flags i.
        ParcelWriter.writeParcelable(parcel, 6, this.start, i);
        ParcelWriter.writeParcelable(parcel, 7, this.end, i);
        ParcelWriter.finishObjectHeader(parcel, h);
    }
}
