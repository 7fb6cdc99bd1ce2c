/*
 * Immutable holder of four inset values, set once in the constructor.
 */
package unnamed;

/** A view's system-window insets in pixels (library copy; not run by the app). */
public final class SystemInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public SystemInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Getters exist for left, right and bottom. Top is read only through its public field.
     */
    public final int getLeft() {
        return left;
    }

    public final int getRight() {
        return right;
    }

    public final int getBottom() {
        return bottom;
    }
}
