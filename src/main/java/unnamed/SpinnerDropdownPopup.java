/*
 * Dropdown list popup anchored to a SpinnerView. Each show sizes and positions the popup from the
 * padding and configured width, then shows it. It then applies the text direction and alignment
 * and selects and checks the spinner's current item. Only when the popup was not already showing
 * does it add a global layout listener to the spinner, plus a dismiss handler holding that
 * listener. The adapter is kept so WRAP_CONTENT measuring can use it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.quatanor.beer_browser.R;

public final class SpinnerDropdownPopup extends ListPopup implements SpinnerPopup {

    public final Rect tempRect = new Rect();
    public final SpinnerView spinner;
    public SpinnerListAdapter dropDownAdapter;
    public CharSequence prompt;
    public int dropDownHorizontalOffset;

    public SpinnerDropdownPopup(SpinnerView spinner, Context context, AttributeSet attrs) {
        super( context, attrs, R.attr.spinnerStyle, 0 );
        this.spinner = spinner;
        anchorView = spinner;
        modal = true;
        // A focusable PopupWindow receives key events while it is shown.
        popup.setFocusable( true );
        itemClickListener = new PopupCallback( this, (byte) 0 );
    }

    @Override
    public final void setPromptText(CharSequence hintText) {
        prompt = hintText;
    }

    @Override
    public final void setHorizontalOriginalOffset(int offset) {
        dropDownHorizontalOffset = offset;
    }

    @Override
    public final void show(int textDirection, int textAlignment) {
        final ViewTreeObserver vto;
        PopupWindow popupWindow = popup;
        // Read before show(), so the layout listener and dismiss handler are added only when this
        // call makes the popup appear, not on a re-show.
        boolean wasShowing = popupWindow.isShowing();

        // Runs before every show, so width and offset follow the spinner's current size and
        // padding.
        updatePopupLayout();

        // INPUT_METHOD_NOT_NEEDED makes the popup ignore the soft keyboard.
        popupWindow.setInputMethodMode( PopupWindow.INPUT_METHOD_NOT_NEEDED );
        show();

        PopupListView list = this.dropDownList;
        // Single choice mode lets setItemChecked below mark the spinner's current item.
        list.setChoiceMode( ListView.CHOICE_MODE_SINGLE );
        list.setTextDirection( textDirection );
        list.setTextAlignment( textAlignment );

        int position = spinner.getSelectedItemPosition();
        PopupListView dropdownList = this.dropDownList;
        // Selection is applied only when the popup is actually showing and the list exists.
        if (popupWindow.isShowing() && dropdownList != null) {
            dropdownList.setListSelectionHidden( false );
            dropdownList.setSelection( position );

            if (dropdownList.getChoiceMode() != ListView.CHOICE_MODE_NONE) {
                dropdownList.setItemChecked(position, true);
            }
        }
        // vto is assigned inside the condition, so the listener is added only when the popup was
        // hidden before this call and the spinner returns an observer.
        if (!wasShowing
            && (vto = spinner.getViewTreeObserver()) != null) {
            final GlobalLayoutHandler layoutListener = new GlobalLayoutHandler( this, (byte) 1 );
            vto.addOnGlobalLayoutListener( layoutListener );
            // The dismiss handler gets the same listener instance that was just added.
            popupWindow.setOnDismissListener( new DismissHandler( this, layoutListener ) );
        }
    }

    @Override
    public final CharSequence getHintText() {
        return prompt;
    }

    @Override
    public final void setAdapter(ListAdapter adapter) {
        super.setAdapter( adapter );
        // The cast requires every adapter given here to be a SpinnerListAdapter.
        dropDownAdapter = (SpinnerListAdapter) adapter;
    }

    public final void updatePopupLayout() {
        final SpinnerView spinner = this.spinner;
        final PopupWindow popupWindow = popup;

        Drawable background = popupWindow.getBackground();

        // The popup shifts by the background's padding: in RTL the right padding is added,
        // otherwise the left padding is subtracted.
        int hOffset = 0;
        if (background != null) {
            Rect padding = spinner.tempPadding;
            background.getPadding( padding );
            hOffset = spinner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? padding.right : -padding.left;
        } else {
            Rect padding = spinner.tempPadding;
            // Without a background the shared padding's sides are zeroed, so the width limit below
            // does not read stale values.
            padding.right = padding.left = 0;
        }

        int spinnerPaddingLeft = spinner.getPaddingLeft();
        int spinnerPaddingRight = spinner.getPaddingRight();
        int spinnerWidth = spinner.getWidth();
        int dropDownWidth = spinner.dropDownWidth;
        // WRAP_CONTENT measures the items and caps the width at screen width minus background
        // padding, but never below the spinner's inner width. Example: on a 1080 screen with 20
        // padding per side, content 900 stays 900 and 1200 is cut to 1040.
        if (dropDownWidth == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int contentWidth = spinner.measureContentWidth( dropDownAdapter, popupWindow.getBackground() );
            int contentWidthLimit = spinner.getContext().getResources().getDisplayMetrics().widthPixels - spinner.tempPadding.left - spinner.tempPadding.right;
            if (contentWidth > contentWidthLimit) {
                contentWidth = contentWidthLimit;
            }

            setContentWidth( Math.max( contentWidth, spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight ) );
        } else if (dropDownWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            // MATCH_PARENT uses the spinner width minus its own side padding; any other value is
            // taken as an explicit width.
            setContentWidth( spinnerWidth - spinnerPaddingLeft - spinnerPaddingRight );
        } else {
            setContentWidth( dropDownWidth );
        }

        // LTR example: padding left 16, offset 0, background padding 8 gives 16 + 0 − 8 = 8. In
        // RTL the popup's right edge is aligned to the spinner's inner right edge.
        horizontalOffset = spinner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ?
                spinnerWidth - spinnerPaddingRight - this.contentWidth - dropDownHorizontalOffset + hOffset
                : spinnerPaddingLeft + dropDownHorizontalOffset + hOffset;
    }
}
