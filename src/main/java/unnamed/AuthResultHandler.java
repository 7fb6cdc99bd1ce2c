/*
 * A Consumer<Boolean> whose target type depends on kind: kind 2 needs a Runnable, and any other
 * kind a MainActivity. Kind 2 runs the action only on TRUE, so FALSE or null drops it.
 */
package unnamed;

import java.util.function.Consumer;

import org.quatanor.android.beerbrowser.MainActivity;

/**
 * Sign-in outcomes: kind 4 hands them to MainActivity, kind 2 runs the waiting action once signed
 * in.
 */
public final class AuthResultHandler implements Consumer<Boolean> {
    public final byte kind;
    public final Object target;

    public AuthResultHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Boolean success) {
        switch (kind) {
            case 2:
                if (Boolean.TRUE.equals(success)) {
                    ((Runnable) target).run();
                }
                break;
            // Every kind except 2 lands here, and the outcome, null included, is passed on
            // unchanged.
            default:
                ((MainActivity) target).onSignInResult(success);
        }
    }
}
