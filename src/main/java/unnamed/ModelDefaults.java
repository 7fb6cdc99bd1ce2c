/*
 * Both methods only delegate to the fragment, so the factory and extras they return are the ones
 * the fragment itself supplies.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * A fragment's default view-model factory and creation extras.
 */
public final class ModelDefaults {
    public static ViewModelProvider.Factory factoryOf(Fragment fragment) {
        return fragment.getDefaultViewModelProviderFactory();
    }

    public static CreationExtras extrasOf(Fragment fragment) {
        return fragment.getDefaultViewModelCreationExtras();
    }
}
