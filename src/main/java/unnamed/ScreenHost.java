/*
 * Interface: getController returns a ScreenHost, and update brings the views up to date.
 */
package unnamed;

/** A screen whose controller brings its views up to date. */
public interface ScreenHost {
    ScreenHost getController();

    void update();
}
