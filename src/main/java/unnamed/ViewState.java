/*
 * Plain mutable holder for a panel's views, presenter, frame, size, gravity, elevation, several
 * flags and a saved Bundle, with no behaviour of its own.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

public final class ViewState {
    public View anchorView;
    public View contentView;
    public PanelListPresenter holder;
    public PanelFrame target;
    public byte gravity;
    public int elevation;
    public boolean locked;
    public int width;
    public int height;
    public boolean dirty;
    public ThemedContext callbacks;
    public boolean expanded;
    public boolean visible;
    public boolean pending;
    public PanelMenu menuHost;
    public Bundle savedState;

}
