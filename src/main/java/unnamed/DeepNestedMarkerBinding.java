/*
 * Registers one nested type description with TypeRegistry, once, when the class is loaded. A
 * singleton instance serves as the Binding. Its accept ignores the key and always throws the
 * failure built from the operation.
 */
package unnamed;

/** Registers the seven-level nested marker type chain when the class is loaded. */
public final class DeepNestedMarkerBinding implements Binding {
  /**
   * Field initializers and static blocks run in textual order, so this instance exists before
   * registration runs.
   */
  public static final DeepNestedMarkerBinding INSTANCE = new DeepNestedMarkerBinding();

  static {
    // Built inside out. withType(MarkerType, TypeNode(1)) is wrapped by atLevel(…, 2), then by
    // withType again, and so on up to atLevel(…, 7) and a final withType. That gives seven
    // withType layers and six atLevel layers.
    TypeRegistry.register(
        VersionFormatter.withType(
            MarkerType.class,
            VersionFormatter.atLevel(
                VersionFormatter.withType(
                    MarkerType.class,
                    VersionFormatter.atLevel(
                        VersionFormatter.withType(
                            MarkerType.class,
                            VersionFormatter.atLevel(
                                VersionFormatter.withType(
                                    MarkerType.class,
                                    VersionFormatter.atLevel(
                                        VersionFormatter.withType(
                                            MarkerType.class,
                                            VersionFormatter.atLevel(
                                                VersionFormatter.withType(
                                                    MarkerType.class,
                                                    VersionFormatter.atLevel(
                                                        VersionFormatter.withType(
                                                            MarkerType.class, new TypeNode(1)),
                                                        2)),
                                                3)),
                                        4)),
                                5)),
                        6)),
                7)));
  }

  @Override
  public final void accept(Object operation, Object key) {
    throw VersionFormatter.failure(operation);
  }
}
