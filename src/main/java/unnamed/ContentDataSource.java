/*
 * A contract with two methods: getSource returns a ContentDataSource, and refresh asks for the
 * content again.
 */
package unnamed;

/** A screen's content source, which can be refreshed. */
public interface ContentDataSource {
    ContentDataSource getSource();

    void refresh();
}
