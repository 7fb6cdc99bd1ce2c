package unnamed;

/**
 * The members that ResultConsumer kind 2 (a reload that keeps the earlier data when it fails)
 * uses of its view model: the results, the request in flight and the error message. No screen
 * uses that reload yet.
 */
public abstract class StoreViewModel {
    public final AccountStore results = new AccountStore();
    public Object pendingRequest;

    public abstract void showError(int messageRes);
}
