/*
 * Registers the holder's state provider with a manager under a key, and observes a lifecycle.
 * attach refuses a second call while attached. It sets the flag, adds itself as an observer, then
 * registers the provider. On ON_DESTROY the flag is cleared and the observer removes itself, so a
 * later attach is accepted again.
 */
package unnamed;

public final class LifecycleAttacher implements LifecycleObserverCallback, AutoCloseable {
    public final StateHandle holder;
    public final String key;
    public boolean attached;

    public LifecycleAttacher(String key, StateHandle holder) {
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onStateChanged(LifecycleHolder owner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_DESTROY) {
            attached = false;
            owner.getLifecycle().removeObserver( this );
        }
    }

    public final void attach(NotificationStyle mgr,
                             LifecycleTracker lifecycle) {
        if (mgr == null)
            throw new NullPointerException();
        if (lifecycle == null)
            throw new NullPointerException();

        // Attaching again is only allowed after an ON_DESTROY event has cleared the flag.
        if (attached) {
            StateChecks.illegalState("Already attached to lifecycleOwner");
            return;
        }

        attached = true;

        lifecycle.addObserver( this );

        // The provider comes from the holder's registry entry and must be a StateProvider, or the
        // cast fails.
        StateProvider provider = (StateProvider) holder.registryEntry.provider;
        mgr.registerProvider( key, provider );
    }

}
