/*
 * Wraps a ThrowingAction. Mode 0 returns the delegate's result as a List, or an empty list when it
 * fails with SSLPeerUnverifiedException; any other mode runs the delegate only for its effect and
 * returns Unit.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.Unit;

public final class SafeListSupplier implements ThrowingAction {
    public final byte mode;
    public final ThrowingAction delegate;

    public SafeListSupplier(ThrowingAction callable, byte mode) {
        this.mode = mode;
        this.delegate = callable;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        ThrowingAction delegate = this.delegate;
        switch (mode) {
            case 0:
                List emptyList;
                try {
                    // The delegate may throw this without declaring it; the dead throw lets the catch compile.
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    return (List) delegate.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // Any other exception still propagates; only this failure becomes a list, and
                    // Collections.emptyList is immutable.
                    emptyList = Collections.emptyList();
                    return emptyList;
                }
            default:
                delegate.invoke();
                return Unit.INSTANCE;
        }
    }
}
