/*
 * A Function over API answers that returns one field of ApiResponse, chosen by kind.
 */
package unnamed;

import java.util.function.Function;

import org.quatanor.android.beerbrowser.data.model.ApiResponse;

/** Picks a request's value out of the API's answer: kind 3 the beer, 4 the place. */
public final class ResponseMapper implements Function {
    public final byte kind;

    public ResponseMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object response) {
        // Only kind 3 selects the beer; every other kind, not just 4, returns the place.
        switch (kind) {
            case 3:
                return ((ApiResponse) response).beer;
            default:
                return ((ApiResponse) response).place;
        }
    }
}
