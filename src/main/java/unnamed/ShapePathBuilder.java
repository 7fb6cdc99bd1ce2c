/*
 * Builds a shape's outline inside a rectangle from four corner treatments and four straight edges,
 * reusing the paths, matrices and point arrays kept in its fields across calls. getInstance shares
 * one instance on the main thread, so that instance must not be handed to other threads. For
 * corner i (0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left) buildShapePath has the corner
 * style trace into edgeShapes[i], and edgeTransforms[i] places the trace at that rectangle corner.
 * Each corner's end is then joined to the next corner's start by a straight edge placed by
 * cornerTransforms[i]. When an optional StateView is given, its host receives a copy of each
 * corner and edge.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathBuilder {
    public Serializable edgeShapes;
    public Serializable edgeTransforms;
    public Serializable cornerTransforms;
    public Object tempPoint;
    public Object cornerPath;
    public Object shapePath;
    public Object cornerShape;
    public Serializable tempPoints;
    public Serializable tempPoints2;
    public Object edgePath;
    public Object scratchPath;

    public ShapePathBuilder() {
        edgeShapes = new PathBuilder[4];
        edgeTransforms = new Matrix[4];
        cornerTransforms = new Matrix[4];
        tempPoint = new PointF();
        cornerPath = new Path();
        shapePath = new Path();
        this.cornerShape = new PathBuilder();
        tempPoints = new float[2];
        tempPoints2 = new float[2];
        edgePath = new Path();
        scratchPath = new Path();
        // Fills all four slots; edgeShapes[i] holds corner i's trace, edgeTransforms[i] places
        // that trace, and cornerTransforms[i] places the edge that leaves it.
        for (int i = 0; i < 4; i++) {
            PathBuilder[] pathBuilderArr = (PathBuilder[]) this.edgeShapes;
            pathBuilderArr[i] = new PathBuilder();
            ((Matrix[]) this.edgeTransforms)[i] = new Matrix();
            ((Matrix[]) this.cornerTransforms)[i] = new Matrix();
        }
    }

    // The main thread shares one instance; other threads get a new one.
    public static ShapePathBuilder getInstance() {
        Looper mainLooper = Looper.getMainLooper();
        if (mainLooper.getThread() == Thread.currentThread()) {
            return ShapePathDefaults.INSTANCE;
        }
        // A fresh instance keeps other threads off the main thread's shared scratch objects.
        return new ShapePathBuilder();
    }

    /**
     * Draws corner i into scratchPath and intersects the given path with it in place, so the
     * caller's path is replaced by the overlap; the result depends on that overlap's bounds.
     */
    public boolean isEdgeClipped(Path path, int i) {
        Path path2 = (Path) this.scratchPath;
        path2.reset();
        ((PathBuilder[]) this.edgeShapes)[i].draw(((Matrix[]) this.edgeTransforms)[i], path2);
        RectF rectF = new RectF();
        path.computeBounds(rectF, true);
        path2.computeBounds(rectF, true);
        path.op(path2, Path.Op.INTERSECT);
        path.computeBounds(rectF, true);
        return !rectF.isEmpty() || rectF.width() > 1.0f && rectF.height() > 1.0f;
    }

    public void buildShapePath(ShapeAppearanceModel shapeAppearanceModel, float[] fArr, float f, RectF rectF, StateView stateView, Path path) {
        CornerSize cornerSize;
        Matrix[] matrixArr = (Matrix[]) this.cornerTransforms;
        float[] fArr2 = (float[]) this.tempPoints;
        PathBuilder[] pathBuilderArr = (PathBuilder[]) this.edgeShapes;
        Matrix[] matrixArr2 = (Matrix[]) this.edgeTransforms;
        // All three paths are rewound so nothing from a previous call or from the caller's path
        // remains; shapePath holds the bounding rectangle, which is used to trim edges below.
        path.rewind();
        Path path2 = (Path) this.cornerPath;
        path2.rewind();
        Path path3 = (Path) this.shapePath;
        path3.rewind();
        path3.addRect(rectF, Path.Direction.CW);
        for (int i = 0; i < 4; i++) {
            PointF pointF = (PointF) this.tempPoint;
            // Sizes given in fArr override the model's sizes and follow the same corner order: 0
            // top-right, 1 bottom-right, 2 bottom-left, 3 top-left.
            if (fArr == null) {
                if (i == 1) {
                    cornerSize = shapeAppearanceModel.bottomRightCornerSize;
                } else if (i == 2) {
                    cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
                } else if (i != 3) {
                    cornerSize = shapeAppearanceModel.topRightCornerSize;
                } else {
                    cornerSize = shapeAppearanceModel.topLeftCornerSize;
                }
            } else {
                cornerSize = new AbsoluteCornerSize(fArr[i]);
            }
            StringFormatUtils stringFormatUtils = i != 1 ? i != 2 ? i != 3 ? shapeAppearanceModel.topRightCorner : shapeAppearanceModel.topLeftCorner : shapeAppearanceModel.bottomLeftCorner : shapeAppearanceModel.bottomRightCorner;
            PathBuilder pathBuilder = pathBuilderArr[i];
            stringFormatUtils.getClass();
            // The corner style writes its outline into the builder in local coordinates, given f
            // and the size resolved against rectF.
            stringFormatUtils.addArcPath(pathBuilder, f, cornerSize.getSize(rectF));
            // Rotation per corner: i=0 gives 90 degrees, 1 gives 180, 2 gives 270 and 3 gives 0.
            float f2 = (float) (((i + 1) % 4) * 90);
            matrixArr2[i].reset();
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        pointF.set(rectF.right, rectF.top);
                    } else {
                        pointF.set(rectF.left, rectF.top);
                    }
                } else {
                    pointF.set(rectF.left, rectF.bottom);
                }
            } else {
                pointF.set(rectF.right, rectF.bottom);
            }
            matrixArr2[i].setTranslate(pointF.x, pointF.y);
            matrixArr2[i].preRotate(f2);
            PathBuilder pathBuilder2 = pathBuilderArr[i];
            // The corner trace's end point, mapped to rectangle coordinates, becomes the origin of
            // the edge transform that starts there, using the same rotation.
            fArr2[0] = pathBuilder2.x;
            fArr2[1] = pathBuilder2.y;
            matrixArr2[i].mapPoints(fArr2);
            matrixArr[i].reset();
            matrixArr[i].setTranslate(fArr2[0], fArr2[1]);
            matrixArr[i].preRotate(f2);
        }
        for (int i2 = 0; i2 < 4; i2++) {
            PathBuilder pathBuilder3 = pathBuilderArr[i2];
            // (0, radius) is where the corner trace starts locally; corner 0 opens the path there,
            // and each later corner is joined to the previous one by a line.
            fArr2[0] = 0.0f;
            fArr2[1] = pathBuilder3.radius;
            matrixArr2[i2].mapPoints(fArr2);
            if (i2 == 0) {
                path.moveTo(fArr2[0], fArr2[1]);
            } else {
                path.lineTo(fArr2[0], fArr2[1]);
            }
            pathBuilderArr[i2].draw(matrixArr2[i2], path);
            // The arcs and matrix are copied because the builders and matrices are reused on the
            // next call; bit i2 of shadowFlags is cleared for the corner.
            if (stateView != null) {
                PathBuilder pathBuilder4 = pathBuilderArr[i2];
                Matrix matrix = matrixArr2[i2];
                TintState tintState = (TintState) stateView.host;
                BitSet bitSet = tintState.shadowFlags;
                bitSet.set(i2, false);
                ShapePathState[] shapePathStateArr = tintState.cornerShadows;
                pathBuilder4.turnTo(pathBuilder4.endAngle);
                shapePathStateArr[i2] = new ShapePathSnapshot(new ArrayList(pathBuilder4.arcs), new Matrix(matrix));
            }
            Path path4 = (Path) this.edgePath;
            PathBuilder pathBuilder5 = (PathBuilder) this.cornerShape;
            int i3 = (i2 + 1) % 4;
            PathBuilder pathBuilder6 = pathBuilderArr[i2];
            fArr2[0] = pathBuilder6.x;
            fArr2[1] = pathBuilder6.y;
            matrixArr2[i2].mapPoints(fArr2);
            float[] fArr3 = (float[]) this.tempPoints2;
            PathBuilder pathBuilder7 = pathBuilderArr[i3];
            fArr3[0] = 0.0f;
            fArr3[1] = pathBuilder7.radius;
            matrixArr2[i3].mapPoints(fArr3);
            float f3 = fArr2[0];
            float f4 = fArr3[0];
            float f5 = fArr2[1];
            float f6 = fArr3[1];
            // The edge length is the distance from this corner's end to the next corner's start,
            // minus 0.001 and never below zero. Example: an end at (100, 10) and a next start at
            // (100, 60) give 49.999.
            float max = Math.max(((float) Math.hypot((double) (f3 - f4), (double) (f5 - f6))) - 0.001f, 0.0f);
            PathBuilder pathBuilder8 = pathBuilderArr[i2];
            fArr2[0] = pathBuilder8.x;
            fArr2[1] = pathBuilder8.y;
            matrixArr2[i2].mapPoints(fArr2);
            if (i2 == 1 || i2 == 3) {
                Math.abs(rectF.centerX() - fArr2[0]);
            } else {
                Math.abs(rectF.centerY() - fArr2[1]);
            }
            // The reusable edge builder restarts at the origin at angle 270, and the straight edge
            // is then traced along local x.
            pathBuilder5.reset(0.0f, 270.0f, 0.0f);
            // The edge treatment adds nothing to the path; only its null check remains.
            if (i2 == 1) {
                shapeAppearanceModel.bottomEdge.getClass();
            } else if (i2 == 2) {
                shapeAppearanceModel.leftEdge.getClass();
            } else if (i2 != 3) {
                shapeAppearanceModel.rightEdge.getClass();
            } else {
                shapeAppearanceModel.topEdge.getClass();
            }
            pathBuilder5.lineTo(max, 0.0f);
            path4.reset();
            pathBuilder5.draw(matrixArr[i2], path4);
            // An edge overlapping either neighbouring corner is drawn into cornerPath, starting
            // with a moveTo at its own start, instead of being appended to the main path.
            if (isEdgeClipped(path4, i2) || isEdgeClipped(path4, i3)) {
                path4.op(path4, path3, Path.Op.DIFFERENCE);
                fArr2[0] = 0.0f;
                fArr2[1] = pathBuilder5.radius;
                matrixArr[i2].mapPoints(fArr2);
                path2.moveTo(fArr2[0], fArr2[1]);
                pathBuilder5.draw(matrixArr[i2], path2);
            } else {
                pathBuilder5.draw(matrixArr[i2], path);
            }
            if (stateView != null) {
                Matrix matrix2 = matrixArr[i2];
                TintState tintState2 = (TintState) stateView.host;
                // Edge copies use bits 4 to 7 of shadowFlags, after the four corner bits.
                tintState2.shadowFlags.set(i2 + 4, false);
                ShapePathState[] shapePathStateArr2 = tintState2.edgeShadows;
                pathBuilder5.turnTo(pathBuilder5.endAngle);
                shapePathStateArr2[i2] = new ShapePathSnapshot(new ArrayList(pathBuilder5.arcs), new Matrix(matrix2));
            }
        }
        path.close();
        path2.close();
        // Edges kept apart in cornerPath are merged into the outline with a union only when at
        // least one was recorded.
        if (!path2.isEmpty()) {
            path.op(path2, Path.Op.UNION);
        }
    }

    // Leaves every field unset.
    public ShapePathBuilder(int i) {}
}
