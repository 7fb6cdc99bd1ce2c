/*
 * A base screen for the links between a parent and other items. onCreateView inflates
 * fragment_links and keeps four of its views. onViewCreated builds the subclass's adapter with tap
 * and remove callbacks, observes the view model's items and messages, and loads the links of
 * getParentId. Adding and removing both go through MainActivity.requireSignIn, so the action runs
 * only after sign-in. The add dialog observes the model's candidates while it is open and sends
 * the query text through TextChangeListener kind 3.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.beer_browser.R;

/**
 * The links of a parent (a beer's places, a place's beers): the list with its empty text and pull
 * to refresh; a tap opens the item, the add button (signed in) picks an item in a dialog and links
 * it, a row's remove button unlinks it.
 */
public abstract class LinkListFragment<T> extends BaseFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView list;
    public TextView emptyText;
    public ExtendedFloatingActionButton addButton;
    public ResultAdapter adapter;

    public abstract int getParentId();

    public abstract void onItemSelected(Object item);

    public abstract int getEmptyLabelRes();

    public abstract int getAddLabelRes();

    public abstract LinkListViewModel getViewModel();

    public abstract ResultAdapter createAdapter(Consumer onClick, Consumer onRemove);

    public abstract String getItemTitle(Object item);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_links, container, false);
        // These four fields are valid only while the view exists; onDestroyView sets them to null.
        refreshLayout = view.findViewById(R.id.refresh);
        list = view.findViewById(R.id.list);
        emptyText = view.findViewById(R.id.empty);
        addButton = view.findViewById(R.id.add);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Method references give the adapter the tap and remove actions, so rows call back into
        // this fragment.
        adapter = createAdapter(this::onItemSelected, this::removeItem);
        list.setAdapter(adapter);
        emptyText.setText(getEmptyLabelRes());
        addButton.setText(getAddLabelRes());
        // The add dialog is built only once sign-in has succeeded, and its title matches the
        // button's label.
        addButton.setOnClickListener(v -> ((MainActivity) requireActivity()).requireSignIn(getAddLabelRes(), this::showAddDialog));
        LinkListViewModel model = getViewModel();
        refreshLayout.setOnRefreshListener(model::refresh);
        // Each LoadResult goes to showItems, which updates the refresh spinner and the rows.
        model.items.observe(getViewLifecycleOwner(), value -> showItems((LoadResult) value));
        model.messages.observe(getViewLifecycleOwner(), value -> {
            // consume is called once for each delivered value; a null result shows no snackbar.
            Object text = ((Resource) value).consume();
            if (text != null) {
                ((MainActivity) requireActivity()).showSnackbar((String) text);
            }
        });
        // Called on every view creation, so a remade view asks for the parent's links again.
        model.load(getParentId());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        refreshLayout = null;
        list = null;
        emptyText = null;
        addButton = null;
    }

    /** Loading keeps the rows on screen; an error is shown as a message. */
    public final void showItems(LoadResult result) {
        // The spinner follows isLoading, while the rows already submitted stay on screen.
        refreshLayout.setRefreshing(result.isLoading());
        if (result.isError()) {
            ((MainActivity) requireActivity()).showMessage(result.getMessageRes());
        } else if (result.isSuccess()) {
            List items = (List) result.data;
            adapter.submitList(items);
            // The empty text shows only for an empty success list; an error leaves it as it was.
            emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unlinking also needs sign-in. It calls save with false and a ResultConsumer of kind 3 built
     * on the view model, with no dialog.
     */
    public final void removeItem(Object item) {
        ((MainActivity) requireActivity()).requireSignIn(R.string.remove_link,
                () -> getViewModel().save(item, false, new ResultConsumer(getViewModel(), null, (byte) 3)));
    }

    /**
     * The dialog offers the items for its query (all at first); a chosen one is linked through
     * ResultConsumer kind 1.
     */
    public final void showAddDialog() {
        // Inflated with no parent because the dialog takes the view as its content.
        View view = getLayoutInflater().inflate(R.layout.dialog_link_picker, null, false);
        EditText query = view.findViewById(R.id.pickQuery);
        ListView choices = view.findViewById(R.id.pickList);
        ArrayAdapter<String> titles = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1);
        choices.setAdapter(titles);
        AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(getAddLabelRes())
                .setView(view)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        LinkListViewModel model = getViewModel();
        // Mirrors the adapter's titles by index, so a tapped position maps back to its item.
        List shown = new ArrayList();
        Observer observer = value -> {
            shown.clear();
            shown.addAll((List) value);
            titles.clear();
            for (Object item : shown) {
                titles.add(getItemTitle(item));
            }
        };
        // Cleared before observing, so the new observer's first value is an empty list rather than
        // candidates from an earlier dialog.
        model.candidates.setValue(new ArrayList());
        model.candidates.observe(getViewLifecycleOwner(), observer);
        // The observer is tied to the view lifecycle, not to the dialog. Removing it on dismiss
        // stops closed dialogs from collecting observers that keep filling their old lists.
        dialog.setOnDismissListener(d -> model.candidates.removeObserver(observer));
        choices.setOnItemClickListener((parent, row, position, id) ->
                new ResultConsumer(this, dialog, (byte) 1).accept(shown.get(position)));
        query.addTextChangedListener(new TextChangeListener(model, (byte) 3));
        // Called after the observer and the text listener are in place, so the first answer
        // reaches the list.
        model.findCandidates(null);
        dialog.show();
    }
}
