package unnamed;

/** The holder whose features a FeatureProvider reads and sets (library copy; no job of the app reaches it). */
public interface FeatureHost {
}
