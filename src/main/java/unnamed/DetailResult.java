/*
 * Delivers the server's answer to a sent change into a view model's live data: kind 0 targets a
 * DetailViewModel, any other kind a GalleryViewModel. accept picks the shown value and the message
 * value by kind. It then either sets the result or, on error, sets the message and sets the
 * current value again.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import java.util.function.Consumer;

/**
 * The server's answer to a change the user sent: kind 0 from a detail screen (DetailViewModel),
 * kind 1 a picture vote from the gallery (GalleryViewModel). The answer's item or pictures are
 * shown; on failure the message is shown and the shown value set again as it was, so the views
 * drop the user's change.
 */
public final class DetailResult implements Consumer {
    public final byte kind;
    public final Object viewModel;

    public DetailResult(Object viewModel, byte kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Object value) {
        LoadResult result = (LoadResult) value;
        MutableLiveData shown;
        MutableLiveData messages;
        if (kind == 0) {
            DetailViewModel detail = (DetailViewModel) viewModel;
            // Only the detail model has a busy flag; this clears the flag that send() raised.
            detail.loading.setValue(Boolean.FALSE);
            shown = detail.detail;
            messages = detail.error;
        } else {
            GalleryViewModel gallery = (GalleryViewModel) viewModel;
            shown = gallery.pictures;
            messages = gallery.error;
        }
        if (result.isError()) {
            messages.setValue(new Resource(result.getMessageRes()));
            // Setting the same value still notifies observers, so they rebind to the server's
            // state.
            shown.setValue(shown.getValue());
        } else {
            shown.setValue(result);
        }
    }
}
