/*
 * Registers, at class load, a description with three withType(MarkerType) layers wrapped around
 * TypeNode(1), with atLevel 2 and 3 between them. The singleton's accept ignores the key and
 * always throws.
 */
package unnamed;

/** Registers the three-level nested marker type chain when the class is loaded. */
public final class NestedMarkerBinding implements Binding {
  public static final NestedMarkerBinding INSTANCE = new NestedMarkerBinding();

  static {
    TypeRegistry.register(
        VersionFormatter.withType(
            MarkerType.class,
            VersionFormatter.atLevel(
                VersionFormatter.withType(
                    MarkerType.class,
                    VersionFormatter.atLevel(
                        VersionFormatter.withType(MarkerType.class, new TypeNode(1)), 2)),
                3)));
  }

  @Override
  public final void accept(Object operation, Object key) {
    throw VersionFormatter.failure(operation);
  }
}
