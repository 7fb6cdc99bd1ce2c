/*
 * Carries a load's state, data and message resource as one immutable value. The static factories
 * fill unused fields with null data and 0 as the message. Only an ERROR result ever has a message
 * resource.
 */
package unnamed;

import org.quatanor.beer_browser.R;

/**
 * The state of a load as screens observe it: loading, success with its data (which may be null),
 * or an error with the string resource that describes it.
 */
public final class LoadResult {
    public static final int LOADING = 0;
    public static final int SUCCESS = 1;
    public static final int ERROR = 2;

    public final int state;
    public final Object data;
    public final int messageRes;

    public LoadResult(int state, Object data, int messageRes) {
        this.state = state;
        this.data = data;
        this.messageRes = messageRes;
    }

    public static LoadResult loading() {
        return new LoadResult(LOADING, null, 0);
    }

    public static LoadResult success(Object data) {
        return new LoadResult(SUCCESS, data, 0);
    }

    /** A failed request: the network error message unless the server answered. */
    public static LoadResult error(boolean network) {
        // error(true), for a request that got no answer, gives R.string.error_network;
        // error(false), when the server answered with a failure, gives R.string.error_generic.
        return new LoadResult(ERROR, null, network ? R.string.error_network : R.string.error_generic);
    }

    public final boolean isLoading() {
        return state == LOADING;
    }

    public final boolean isSuccess() {
        return state == SUCCESS;
    }

    public final boolean isError() {
        return state == ERROR;
    }

    /**
     * Same test as isError and isFailure: all three are true only for ERROR.
     */
    public final boolean hasError() {
        return state == ERROR;
    }

    public final boolean isFailure() {
        return state == ERROR;
    }

    /** Success or error: no request is running for it any more. */
    public final boolean isComplete() {
        return state != LOADING;
    }

    public final int getMessageRes() {
        return messageRes;
    }

    public final int errorMessage() {
        return messageRes;
    }
}
