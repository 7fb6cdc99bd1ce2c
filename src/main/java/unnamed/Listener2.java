package unnamed;

import androidx.lifecycle.Observer;

/** An observer of live data whose values arrive in onResult. */
public interface Listener2 extends Observer {
    void onResult(Object value);

    @Override
    default void onChanged(Object value) {
        onResult(value);
    }
}
