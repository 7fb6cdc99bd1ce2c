/*
 * Builds a shape as drawing commands plus a parallel list of turn and line records, tracking a
 * current point and a heading in degrees. reset starts at (0, radius) and clears both lists.
 * lineTo records the point and a line, turning to the line's heading first. draw replays only the
 * drawing commands into a Path under the Matrix.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public float radius;
    public float x;
    public float y;
    public float heading;
    public float endAngle;
    public final ArrayList commands = new ArrayList();
    public final ArrayList arcs = new ArrayList();

    public PathBuilder() {
        this.reset(0.0F, 270.0F, 0.0F);
    }

    public final void turnTo(float angle) {
        float current = this.heading;
        if (current != angle) {
            // The sweep is normalized into 0..360: turning from 350 to 10 gives (10 - 350 + 360) %
            // 360 = 20.
            float sweep = (angle - current + 360.0F) % 360.0F;
            // Only sweeps of at most 180 degrees are recorded and adopted; a larger one leaves
            // heading unchanged.
            if (!(sweep > 180.0F)) {
                ArcSegment arc = new ArcSegment(this.x, this.y, this.x, this.y);
                arc.startAngle = this.heading;
                arc.sweepAngle = sweep;
                ArcCommand command = new ArcCommand(arc);
                this.arcs.add(command);
                this.heading = angle;
            }
        }
    }

    public final void draw(Matrix matrix, Path path) {
        ArrayList commands = this.commands;
        int size = commands.size();
        for (int i = 0; i < size; i++) {
            ((PathCommand) commands.get(i)).draw(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        PathPoint point = new PathPoint();
        point.x = x;
        point.y = y;
        this.commands.add(point);
        LineCommand line = new LineCommand(point, this.x, this.y);
        float startHeading = line.angle() + 270.0F;
        float endHeading = line.angle() + 270.0F;
        this.turnTo(startHeading);
        this.arcs.add(line);
        this.heading = endHeading;
        this.x = x;
        this.y = y;
    }

    public final void reset(float radius, float heading, float sweep) {
        this.radius = radius;
        this.x = 0.0F;
        this.y = radius;
        this.heading = heading;
        // endAngle wraps past 360: heading 270 with sweep 180 gives 90.
        this.endAngle = (heading + sweep) % 360.0F;
        this.commands.clear();
        this.arcs.clear();
    }
}
