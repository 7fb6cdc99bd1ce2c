/*
 * Builds one line of text from the first geocoder result only.
 */
package unnamed;

import android.location.Address;

import java.util.List;

/** Turns a geocoder answer into one line of text. */
public final class AddressFormatter {

    /** The first address's lines joined with ", "; null when there is no address or it has no lines. */
    public static String format(List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            return null;
        }
        Address address = addresses.get(0);
        StringBuilder text = new StringBuilder();
        // getMaxAddressLineIndex is -1 when there are no lines, so the loop is skipped and null is
        // returned. Lines "1 Main St" and "Springfield" give "1 Main St, Springfield".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        return text.length() == 0 ? null : text.toString();
    }
}
