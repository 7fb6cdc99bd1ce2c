package unnamed;

/** The component type that PlaceHelper's component factory asks its container for (library copy; not run by the app). */
public final class Dependency {
}
