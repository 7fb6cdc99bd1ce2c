/*
 * A creation contract: create builds a component and pulls what it needs from the given container.
 */
package unnamed;

/** Makes a component from the container's other components (component registry, library copy). */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
