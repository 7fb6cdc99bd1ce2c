/*
 * Holds a removal reason node and prints as Removed[reason].
 */
package unnamed;

public final class RemovedEvent
{
	public final ListNode reason;
	
	public RemovedEvent(ListNode reason) { this.reason = reason; }
	
	@Override
	public final String toString() { return "Removed["+reason+"]"; }
}
