package unnamed;

/** The component type that PlaceHelper's component factory asks its container for (library copy; no job reaches it). */
public final class Dependency {
}
