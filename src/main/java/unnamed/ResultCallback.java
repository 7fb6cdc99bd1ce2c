/*
 * Sends a finished request's LoadResult to the matching edit view model method, chosen by kind.
 * The target must be the view model that kind expects, or the cast fails.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Outcome of an edit screen's request, by kind: 1 the beer to edit loaded, 2 the beer saved, 3 the
 * place to edit loaded, 4 the place saved (then told to the consumer in payload).
 */
public final class ResultCallback implements Consumer {
    public final byte kind;
    public final Object target;
    public final Object payload;

    /**
     * This constructor is for kinds 1 to 3, which need no payload.
     */
    public ResultCallback(Object target, byte kind) {
        this(target, null, kind);
    }

    public ResultCallback(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        // Only kind 4 reads payload, passing it to onSaved as a Consumer.
        this.payload = payload;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 1:
                ((BeerEditViewModel) target).onBeerLoaded((LoadResult) result);
                break;
            case 2:
                ((BeerEditViewModel) target).onSaved((LoadResult) result);
                break;
            case 3:
                ((PlaceEditViewModel) target).onPlaceLoaded((LoadResult) result);
                break;
            // Any kind other than 1 to 3 is handled as a place save.
            default:
                ((PlaceEditViewModel) target).onSaved((LoadResult) result, (Consumer) payload);
        }
    }
}
