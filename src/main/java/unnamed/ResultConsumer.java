/*
 * Consumer that handles an asynchronous result in one of four ways chosen by kind, with target and
 * payload cast to the types that kind expects. Kind 0 acts on a barcode lookup, kind 1 dismisses a
 * dialog and saves the chosen item, and kind 2 publishes an account result while keeping earlier
 * good data. Any other kind posts the outcome of a save and refreshes. Kind 1 builds a kind-3
 * consumer as the save callback, so those two branches form one flow.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.ui.beers.BeerDetailFragment;
import org.quatanor.beer_browser.R;

public final class ResultConsumer implements Consumer {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public ResultConsumer(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object payload = this.payload;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                BaseFragment baseFragment = (BaseFragment) obj2;
                String barcode = (String) payload;
                LoadResult loadResult = (LoadResult) obj;
                // Results that arrive after the fragment is detached are dropped, because
                // requireActivity and navigation need an attached fragment.
                if (baseFragment.isAdded()) {
                    if (loadResult.isError()) {
                        ((MainActivity) baseFragment.requireActivity()).showMessage(loadResult.getMessageRes());
                        return;
                    }
                    Beer beer = (Beer) loadResult.data;
                    // A found beer opens its detail screen; a non-error result with a null beer
                    // means the barcode is unknown.
                    if (beer != null) {
                        NavHostFragment.findNavController(baseFragment).navigate(R.id.beerDetailFragment, BeerDetailFragment.newArguments(beer.id), null);
                        return;
                    }
                    Context context = baseFragment.requireContext();
                    MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(context);
                    dialogBuilder.setTitle(R.string.barcode_unknown_title);
                    String message = baseFragment.formatString(R.string.barcode_unknown_message, barcode);
                    dialogBuilder.setMessage(message);
                    // The positive button passes the barcode on to DialogAction kind 0, and cancel
                    // only closes the dialog.
                    dialogBuilder.setPositiveButton(R.string.add_beer, new DialogAction(baseFragment, barcode, (byte) 0));
                    dialogBuilder.setNegativeButton(android.R.string.cancel, null);
                    dialogBuilder.show();
                    return;
                }
                return;
            }
            case 1: {
                Object[] args = new Object[1];
                LinkListFragment placesPresenter = (LinkListFragment) obj2;
                AppCompatDialog placeDialog = (AlertDialog) payload;
                placesPresenter.getClass();
                // obj is the picked item; the dialog closes before the save starts, and the item's
                // title fills in the place_added message.
                placeDialog.dismiss();
                LinkListViewModel viewModel = placesPresenter.getViewModel();
                args[0] = placesPresenter.getItemTitle(obj);
                String format = placesPresenter.getString(R.string.place_added, args);
                viewModel.getClass();
                // The callback is a kind-3 consumer with the formatted message as its payload, so
                // the default branch below handles the save result.
                viewModel.save(obj, true, new ResultConsumer(viewModel, format, (byte) 3));
                return;
            }
            case 2: {
                AccountViewModel storeViewModel = (AccountViewModel) obj2;
                LoadResult previous = (LoadResult) payload;
                LoadResult result = (LoadResult) obj;
                MutableLiveData results = storeViewModel.result;
                // pendingRequest is cleared on every result, whatever the outcome.
                storeViewModel.pendingRequest = null;
                // Only a failure following an earlier success keeps the old data, republishing it
                // and showing the error. Example: previous success plus a new error republishes
                // the previous result and shows a message, while any other pair publishes the new
                // result.
                if (result.isSuccess() || previous == null || !previous.isSuccess()) {
                    results.setValue(result);
                    return;
                }
                results.setValue(previous);
                storeViewModel.showError(result.getMessageRes());
                return;
            }
            default: {
                LinkListViewModel placeSaver = (LinkListViewModel) obj2;
                String str = (String) payload;
                LoadResult result = (LoadResult) obj;
                MutableLiveData messages = placeSaver.messages;
                // An error posts its localized string, and a success posts the payload message
                // only when one was given; the list is refreshed in both cases.
                if (result.isError()) {
                    Context context = placeSaver.appContext;
                    String string = context.getString(result.getMessageRes());
                    messages.setValue(new Resource(string));
                } else if (str != null) {
                    messages.setValue(new Resource(str));
                }
                placeSaver.refresh();
                return;
            }
        }
    }
}
