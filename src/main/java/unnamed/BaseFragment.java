/*
 * Subclasses override the two-argument onCreateView. The framework's three-argument version
 * forwards to it and drops savedInstanceState, and the default null means the fragment has no
 * view. formatString and registerForResult wrap getString and registerForActivityResult with the
 * arguments in another order. Calls to registerForResult must therefore come as early in the
 * fragment's life as registerForActivityResult requires.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.Fragment;

/**
 * The app's fragment base: screens inflate their view in the two-argument onCreateView.
 */
public abstract class BaseFragment extends Fragment {
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public final String formatString(int resId, String value) {
        return getString(resId, value);
    }

    public final ActivityResultLauncher registerForResult(ActivityResultCallback callback, ActivityResultContract contract) {
        return registerForActivityResult(contract, callback);
    }
}
