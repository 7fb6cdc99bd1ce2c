/*
 * Turns an ApiResponse into the item list a list page shows. It picks the beers or places field by
 * kind and passes that field through ApiResponse.orEmpty.
 */
package unnamed;

import java.util.function.Function;

import org.quatanor.android.beerbrowser.data.model.ApiResponse;

/** A list page's items from the API's answer: kind 3 the beers, any other kind the places. */
public final class SelectorFunction implements Function {
    public final byte kind;

    public SelectorFunction(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object response) {
        ApiResponse answer = (ApiResponse) response;
        // Only kind 3 reads beers, so any other value, 0 for example, reads places.
        return kind == 3 ? ApiResponse.orEmpty(answer.beers) : ApiResponse.orEmpty(answer.places);
    }
}
