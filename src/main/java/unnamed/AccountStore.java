package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Live data the app sets: update on the main thread, publish from any other thread.
 */
public final class AccountStore<T> extends MutableLiveData<T> {

    public AccountStore() {
    }

    public AccountStore(T value) {
        super(value);
    }

    public final void update(T value) {
        setValue(value);
    }

    public final void publish(T value) {
        postValue(value);
    }
}
