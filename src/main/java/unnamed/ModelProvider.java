/*
 * Wraps one ViewModelProvider built from a store, a factory and creation extras.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Gets a view model from a store by key, creating it with the factory on first use.
 */
public final class ModelProvider {
    public final ViewModelProvider provider;

    public ModelProvider(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        provider = new ViewModelProvider(store, factory, extras);
    }

    /**
     * The key names the slot in the store: asking again with the same key returns the same view
     * model, and another key creates a second instance of that class.
     */
    public final ViewModel get(ClassReference modelClass, String key) {
        return provider.get(key, modelClass.jClass);
    }
}
