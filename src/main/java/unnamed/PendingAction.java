/*
 * A single action method, so a lambda can implement it.
 */
package unnamed;

/** An action kept to be carried out later. */
public interface PendingAction {
    void execute();
}
