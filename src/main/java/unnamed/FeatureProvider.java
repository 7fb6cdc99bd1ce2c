/*
 * Contract for reading a host's list of features and replacing it.
 */
package unnamed;

import java.util.List;

/** Reads and sets a host's features (library copy; not run by the app). */
public interface FeatureProvider {
    List getFeatures(FeatureHost host);

    void setFeatures(FeatureHost host, List features);
}
