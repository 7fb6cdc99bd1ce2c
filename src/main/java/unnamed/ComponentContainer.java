package unnamed;

/** Gives the component registered for a type (component registry, library copy; no job reaches it). */
public interface ComponentContainer {
    Object get(Class type);
}
