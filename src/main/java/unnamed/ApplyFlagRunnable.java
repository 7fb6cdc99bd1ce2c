/*
 * Runs on the main thread, where it asserts it is, and copies a fixed boolean into the holder's
 * flag. It calls the flag's listener only when the value actually changes, so running it again
 * with the same value notifies nothing.
 */
package unnamed;

public final class ApplyFlagRunnable implements Runnable {
    public final FlagHolderSource holder;
    public final boolean enabled;

    public ApplyFlagRunnable(FlagHolderSource flagHolderSource, boolean z) {
        this.holder = flagHolderSource;
        this.enabled = z;
    }

    @Override
    public final void run() {
        MainThreadCheck.assertMainThread();
        FlagHolder flag = (FlagHolder) this.holder.flag;
        boolean oldValue = flag.enabled;
        boolean newValue = this.enabled;
        flag.enabled = newValue;
        if (oldValue != newValue) {
            ((FlagListener) flag.listener).onFlagChanged(newValue);
        }
    }
}
