/*
 * Only dispatchItemSelected returns a value; the create, prepare and close callbacks return
 * nothing.
 */
package unnamed;

/** The owner that MenuCallbackDelegate forwards each menu callback to. */
public interface MenuOwner {
    boolean dispatchItemSelected();

    void dispatchPrepareMenu();

    void dispatchCreateMenu();

    void dispatchMenuClosed();
}
