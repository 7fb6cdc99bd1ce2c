/*
 * Carries a boolean captured at construction and, when run, delivers it according to kind. target
 * is a DetailFragment for kind 1 and a Consumer of Boolean for every other kind.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Hands a stored boolean to a callback when run. Kind 0: the sign-in task tells its consumer, on the
 * main thread, whether an e-mail was stored. Kind 1: a detail's "mine" toggle is sent.
 */
public final class CallbackRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean value;

    public CallbackRunnable(Object target, boolean value, byte kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // A detail's "mine" toggle after sign-in: value is the state before the tap.
                ((DetailFragment) target).getViewModel().setMine(!value);
                return;
            default:
                ((Consumer<Boolean>) target).accept(value);
        }
    }
}
