/*
 * A singleton State whose string form is the word Active.
 */
package unnamed;

public final class ActiveState implements State
{
	public static final ActiveState INSTANCE = new ActiveState();
	
	@Override
	public final String toString() { return "Active"; }
}
