/*
 * A single-method role interface: implementers announce a description when announceDescription is
 * called.
 */
package unnamed;

/** Announces a view's description (a role of TypedCallback). */
public interface DescriptionAction {
    void announceDescription();
}
