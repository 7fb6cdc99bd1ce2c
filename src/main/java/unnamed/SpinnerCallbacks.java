/*
 * Marker interface that adds nothing to CallbackContract.
 */
package unnamed;

public interface SpinnerCallbacks extends CallbackContract {

}
