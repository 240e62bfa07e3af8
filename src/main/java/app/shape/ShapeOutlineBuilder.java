/*
 * Records an outline as two lists: segments, which appendTo replays into a Path, and operations,
 * which buildOperation packages for drawing edges through an EdgeRenderer. reset clears both lists
 * and sets the start point, current point and headings. lineTo and addArc each add a segment and
 * an operation, then move the current point. addOperation first inserts a zero-size corner arc
 * whenever the new edge starts at a different heading.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import render.EdgeRenderer;

public class ShapeOutlineBuilder {

    /**
     * Field initializers run before this body, so the lists exist when reset clears them; the
     * builder starts at 0,0 facing 270.
     */
    public ShapeOutlineBuilder() {
        moveTo(0, 0);
    }

    /**
     * Geometry replayed into a Path; the corner arcs from arcToAngle are never added here.
     */
    private final List<PathSegment> segments = new ArrayList<>();
    private final List<PathOperation> operations = new ArrayList<>();

    @Deprecated
    public float startX, startY, currentX, currentY, currentAngle, endAngle;

    private boolean closed;

    /**
     * Adds a zero-size arc at the current point that turns the heading to targetAngle, taking the
     * sweep modulo 360. From 270 to 0, the sweep is (0-270+360)%360 = 90. A sweep over 180 adds
     * nothing and leaves currentAngle unchanged.
     */
    private void arcToAngle(float targetAngle) {
        float startAngle = getCurrentAngle();
        if (startAngle == targetAngle) return;
        float sweepAngle = (targetAngle - startAngle + 360) % 360;
        if (sweepAngle > 180) return;
        ArcSegment arcSegment =
                new ArcSegment(getCurrentX(), getCurrentY(), getCurrentX(), getCurrentY());
        arcSegment.setStartAngle(startAngle);
        arcSegment.setSweepAngle(sweepAngle);
        ArcOperation arcOperation = new ArcOperation(arcSegment);
        operations.add(arcOperation);
        setCurrentAngle(targetAngle);
    }

    /**
     * Turning to the start angle first places any corner arc before the edge in operations.
     */
    private void addOperation(PathOperation operation, float startAngle, float endAngle) {
        arcToAngle(startAngle);
        operations.add(operation);
        setCurrentAngle(endAngle);
    }

    private float getCurrentAngle() {
        return currentAngle;
    }

    private float getEndAngle() {
        return endAngle;
    }

    boolean isClosed() {
        return closed;
    }

    private void setCurrentAngle(float newAngle) {
        currentAngle = newAngle;
    }

    private void setEndAngle(float endAngle) {
        this.endAngle = endAngle;
    }

    private void setCurrentX(float currentX) {
        this.currentX = currentX;
    }

    private void setCurrentY(float currentY) {
        this.currentY = currentY;
    }

    private void setStartX(float startX) {
        this.startX = startX;
    }

    private void setStartY(float startY) {
        this.startY = startY;
    }

    public static class LineSegment extends PathSegment {
        private float endX;
        private float endY;

        /**
         * Maps the whole path back through the inverse of transform, adds the line in local
         * coordinates, then maps it forward again, so endX and endY are read in the builder's own
         * space.
         */
        @Override
        public void appendTo(@NonNull Matrix transform, @NonNull Path path) {
            final Matrix inverse = matrix;
            transform.invert(inverse);
            path.transform(inverse);
            path.lineTo(endX, endY);
            path.transform(transform);
        }
    }

    public abstract static class PathSegment {

        protected final Matrix matrix = new Matrix();

        public abstract void appendTo(Matrix transform, Path path);
    }

    public static class ArcSegment extends PathSegment {

        private static final RectF arcBounds = new RectF();

        @Deprecated
        public float startAngle, sweepAngle, left, right, top, bottom;

        private float getStartAngle() {
            return startAngle;
        }

        private float getSweepAngle() {
            return sweepAngle;
        }

        private float getLeft() {
            return left;
        }

        private float getRight() {
            return right;
        }

        private float getTop() {
            return top;
        }

        private float getBottom() {
            return bottom;
        }

        private void setStartAngle(float startAngle) {
            this.startAngle = startAngle;
        }

        private void setSweepAngle(float sweepAngle) {
            this.sweepAngle = sweepAngle;
        }

        private void setLeft(float left) {
            this.left = left;
        }

        private void setRight(float right) {
            this.right = right;
        }

        private void setTop(float top) {
            this.top = top;
        }

        private void setBottom(float bottom) {
            this.bottom = bottom;
        }

        public ArcSegment(float left, float top, float right, float bottom) {
            setLeft(left);
            setTop(top);
            setRight(right);
            setBottom(bottom);
        }

        @Override
        public void appendTo(@NonNull Matrix transform, @NonNull Path path) {
            final Matrix inverse = this.matrix;
            transform.invert(inverse);
            path.transform(inverse);
            final RectF arcBounds = ArcSegment.arcBounds;
            arcBounds.set(getLeft(), getTop(), getRight(), getBottom());
            path.arcTo(arcBounds, getStartAngle(), getSweepAngle(), false);
            path.transform(transform);
        }
    }

    /**
     * Moves the current point to the oval point at startAngle+sweepAngle. With bounds 0,0,100,100,
     * start 270 and sweep 90, the end angle is 360, which gives x = 50+50·cos 360 = 100 and y =
     * 50.
     */
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcSegment arcSegment = new ArcSegment(left, top, right, bottom);
        arcSegment.setStartAngle(startAngle);
        arcSegment.setSweepAngle(sweepAngle);
        this.segments.add(arcSegment);
        ArcOperation operation = new ArcOperation(arcSegment);
        float endAngle = startAngle + sweepAngle;
        // For example, start 90 with sweep -90 gives endAngle 0, and the operation headings become
        // 270 and 180.
        boolean negativeSweep = sweepAngle < 0;
        // Negative sweeps flip the operation angles by 180 degrees.
        addOperation(operation,
                negativeSweep ? (startAngle + 180) % 360 : startAngle,
                negativeSweep ? (endAngle + 180) % 360 : endAngle);
        double currentEndAngleRadians = Math.toRadians(endAngle);
        float newCurrentX = ((left + right) * 0.5f) + (((right - left) / 2) * (float) Math.cos(currentEndAngleRadians));
        float newCurrentY = ((top + bottom) * 0.5f) + (((bottom - top) / 2) * (float) Math.sin(currentEndAngleRadians));
        setCurrentX(newCurrentX);
        setCurrentY(newCurrentY);
    }

    /**
     * Replays only segments, in the order added; corner arcs are not part of the resulting Path.
     */
    public void appendTo(Matrix transform, Path path) {
        for (int i = 0, size = segments.size(); i < size; i++)
            segments.get(i).appendTo(transform, path);
    }

    @NonNull
    PathOperation buildOperation(Matrix transform) {
        arcToAngle(getEndAngle());
        final Matrix matrix = new Matrix(transform);
        final List<PathOperation> operations = new ArrayList<>(this.operations);
        return new PathOperation() {
            @Override
            public void drawWithMatrix(Matrix transform, EdgeRenderer edgeRenderer, int color, Canvas canvas) {
                for (PathOperation operation : operations) {
                    operation.drawWithMatrix(matrix, edgeRenderer, color, canvas);
                }
            }
        };
    }

    static class LineOperation extends PathOperation {

        private final LineSegment line;
        private final float startX, startY;

        public LineOperation(LineSegment line, float startX, float startY) {
            this.line = line;
            this.startX = startX;
            this.startY = startY;
        }

        @Override
        public void drawWithMatrix(Matrix matrix, @NonNull EdgeRenderer edgeRenderer, int color, @NonNull Canvas canvas) {
            float dy = line.endY - startY;
            float dx = line.endX - startX;
            // The edge is a horizontal rect of the line's length at the origin, rotated by the
            // line's angle and then moved to the start point. From 0,0 to 3,4, the length is 5 and
            // the angle is atan(4/3), about 53 degrees.
            final RectF lineRect = new RectF(0, 0, (float) Math.hypot(dx, dy), 0);
            Matrix transformedMatrix = new Matrix(matrix);
            transformedMatrix.preTranslate(startX, startY);
            transformedMatrix.preRotate(getAngle());
            edgeRenderer.drawLineEdge(canvas, transformedMatrix, lineRect, color);
        }

        /**
         * atan of the slope gives degrees between -90 and 90; lineTo adds 270 to get the edge
         * heading.
         */
        float getAngle() {
            return (float) Math.toDegrees(
                    Math.atan(((line.endY - startY) / (line.endX - startX))));
        }
    }

    static class ArcOperation extends PathOperation {

        private final ArcSegment arc;

        public ArcOperation(ArcSegment arc) {
            this.arc = arc;
        }

        @Override
        public void drawWithMatrix(Matrix matrix, @NonNull EdgeRenderer edgeRenderer, int color, @NonNull Canvas canvas) {
            float startAngle = arc.getStartAngle();
            final float sweepAngle = arc.getSweepAngle();
            final RectF arcRect =
                    new RectF(arc.getLeft(), arc.getTop(), arc.getRight(), arc.getBottom());
            edgeRenderer.drawArcEdge(canvas, matrix, arcRect, color, startAngle, sweepAngle);
        }
    }

    abstract static class PathOperation {
        static final Matrix identityMatrix = new Matrix();

        abstract public void drawWithMatrix(Matrix transform, EdgeRenderer edgeRenderer, int color, Canvas canvas);

        public final void draw(
                EdgeRenderer edgeRenderer, int color, Canvas canvas) {
            drawWithMatrix(identityMatrix, edgeRenderer, color, canvas);
        }
    }

    public void lineTo(float x, float y) {
        // The operation takes the current point as its start before that point moves to x,y. Its
        // start and end headings are equal, so any corner arc falls only before this edge.
        LineSegment lineSegment = new LineSegment();
        lineSegment.endX = x;
        lineSegment.endY = y;
        this.segments.add(lineSegment);
        LineOperation lineOperation = new LineOperation(lineSegment, getCurrentX(), getCurrentY());
        addOperation(lineOperation, lineOperation.getAngle() + 270f, lineOperation.getAngle() + 270f);
        setCurrentX(x);
        setCurrentY(y);
    }

    /**
     * Restarts at startX,startY facing 270 with end angle 270 and drops every recorded segment and
     * operation.
     */
    public void moveTo(float startX, float startY) {
        reset(startX, startY, 270f, 0f);
    }

    /**
     * endAngle wraps modulo 360, so start 270 with sweep 180 gives 450 % 360 = 90.
     */
    public void reset(float startX, float startY, float startAngle, float sweepAngle) {
        setStartX(startX);
        setStartY(startY);
        setCurrentX(startX);
        setCurrentY(startY);
        setCurrentAngle(startAngle);
        setEndAngle((startAngle + sweepAngle) % 360);
        segments.clear();
        operations.clear();
        closed = false;
    }

    float getCurrentX() {
        return currentX;
    }

    float getCurrentY() {
        return currentY;
    }

    float getStartX() {
        return startX;
    }

    float getStartY() {
        return startY;
    }
}
