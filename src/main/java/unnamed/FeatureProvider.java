package unnamed;

import java.util.List;

/** Reads and sets a host's features (library copy; no job of the app reaches it). */
public interface FeatureProvider {
    List getFeatures(FeatureHost host);

    void setFeatures(FeatureHost host, List features);
}
