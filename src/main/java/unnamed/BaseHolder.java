/*
 * An abstract subclass of AbstractHolder that declares no members.
 */
package unnamed;

public abstract class BaseHolder
    extends AbstractHolder
{
}
