/*
 * One class serves two listener roles, and the type of target depends on the role. It is a
 * NavController for navigation selection and a Consumer of Boolean for task failure, so calling
 * the other role's method throws ClassCastException.
 */
package unnamed;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.material.navigation.NavigationBarView;

import java.util.function.Consumer;

/**
 * Kind 15: a bottom-navigation tap navigates to the item's destination. Kind 1: a failed task
 * reports false to its consumer.
 */
public final class CallbackAdapter implements NavigationBarView.OnItemSelectedListener, OnFailureListener {
    public final byte kind;
    public final Object target;

    public CallbackAdapter(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // The return value tells the bar whether to mark the item selected; it is true only when
        // navigation to the item's destination happened.
        return NavigationUI.onNavDestinationSelected(item, (NavController) target);
    }

    @Override
    public final void onFailure(Exception e) {
        ((Consumer<Boolean>) target).accept(Boolean.FALSE);
    }
}
