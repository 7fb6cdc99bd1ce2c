package unnamed;

/** The holder whose features a FeatureProvider reads and sets (library copy; not run by the app). */
public interface FeatureHost {
}
