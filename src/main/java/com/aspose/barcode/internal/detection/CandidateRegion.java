/*
 * Accumulates pixel coordinates into an axis-aligned box and, for each side, records the extreme
 * points lying on it, so callers get both the bounds and where the shape touches them. The
 * constructor seeds bounds and side points with sentinels that the first addPoint overwrites.
 * addPoint then widens the box, and clipRight can later shrink it from the right. getBounds,
 * getArea and getRotatedQuad read the result, while flags, scores and a rotation in 90-degree
 * steps are kept for later stages.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.grid.Quad;

public class CandidateRegion {
    public int left;
    public int top;
    public int right;
    public int bottom;
    /**
     * leftTop and leftBottom are the topmost and bottommost points seen on the left column;
     * rightTop/rightBottom, topLeft/topRight and bottomLeft/bottomRight play the same role on the
     * right column, top row and bottom row.
     */
    public IntPoint leftTop;
    public IntPoint rightTop;
    public IntPoint topLeft;
    public IntPoint bottomLeft;
    public IntPoint leftBottom;
    public IntPoint rightBottom;
    public IntPoint topRight;
    public IntPoint bottomRight;
    public Quad quad;
    private boolean marked;
    public float score;
    public float quality;
    public boolean flagged;
    private int rotation;

    public final boolean isMarked() {
        return this.marked;
    }

    public final void setMarked(final boolean wasCheckedForDM) {
        this.marked = wasCheckedForDM;
    }

    /**
     * Width and height are plain differences of the edges, so a box spanning columns 10 to 50
     * reports width 40, not the 41 pixels covered.
     */
    public final IntRect getBounds() {
        return new IntRect(this.left, this.top, com.aspose.barcode.internal.runtime.MathUtils.abs(this.right - this.left), com.aspose.barcode.internal.runtime.MathUtils.abs(this.bottom - this.top));
    }

    public final float getArea() {
        return com.aspose.barcode.internal.runtime.MathUtils.abs(this.right - this.left) * com.aspose.barcode.internal.runtime.MathUtils.abs(this.bottom - this.top);
    }

    public final int getRotation() {
        return this.rotation;
    }

    public final void setRotation(final int rotation) {
        this.rotation = rotation;
    }

    /**
     * Each coordinate is tested against all four sides independently, so one point can move
     * several bounds. A strictly new extreme resets both side points of that edge to this point,
     * while a tie only stretches them outward along the edge. Example: with left 5 and leftTop
     * (5,20), adding (5,12) replaces leftTop, while adding (3,30) sets left to 3 and both leftTop
     * and leftBottom to (3,30).
     */
    public final void addPoint(final int x, final int y) {
        IntPoint point = new IntPoint(x, y);
        if (x < this.left) {
            this.left = x;
            point.copyTo(this.leftTop);
            point.copyTo(this.leftBottom);
        } else if (x == this.left) {
            if (y < this.leftTop.getY()) {
                this.leftTop = new IntPoint(x, y);
            }
            if (y > this.leftBottom.getY()) {
                this.leftBottom = new IntPoint(x, y);
            }
        }
        if (y < this.top) {
            this.top = y;
            point.copyTo(this.topLeft);
            point.copyTo(this.topRight);
        } else if (y == this.top) {
            if (x < this.topLeft.getX()) {
                this.topLeft = new IntPoint(x, y);
            }
            if (x > this.topRight.getX()) {
                this.topRight = new IntPoint(x, y);
            }
        }
        if (x > this.right) {
            this.right = x;
            point.copyTo(this.rightTop);
            point.copyTo(this.rightBottom);
        } else if (x == this.right) {
            if (y < this.rightTop.getY()) {
                this.rightTop = new IntPoint(x, y);
            }
            if (y > this.rightBottom.getY()) {
                this.rightBottom = new IntPoint(x, y);
            }
        }
        if (y > this.bottom) {
            this.bottom = y;
            point.copyTo(this.bottomLeft);
            point.copyTo(this.bottomRight);
        } else if (y == this.bottom) {
            if (x < this.bottomLeft.getX()) {
                this.bottomLeft = new IntPoint(x, y);
            }
            if (x > this.bottomRight.getX()) {
                this.bottomRight = new IntPoint(x, y);
            }
        }
    }

    /**
     * Shrinks only, and only when the limit lies strictly between left and right. With left 10 and
     * right 50, a limit of 40 moves the edge and the x of both right side points to 40, while 50,
     * 60 or 10 change nothing; the y values are kept.
     */
    public final void clipRight(final int columnLimit) {
        if (columnLimit < this.right && columnLimit > this.left) {
            this.right = columnLimit;
            this.rightTop.setX(columnLimit);
            this.rightBottom.setX(columnLimit);
        }
    }

    /**
     * The first corner moves clockwise with the stored rotation: (left,top) at 0, (right,top) at
     * 90, (right,bottom) at 180, (left,bottom) at 270. The matching angle goes into rotDegree[0],
     * which must have at least one element. Any other rotation value yields the 0 order and angle.
     */
    public final Quad getRotatedQuad(final float[] rotDegree) {
        IntPoint p1 = new IntPoint(this.left, this.top);
        IntPoint p2 = new IntPoint(this.right, this.top);
        IntPoint p3 = new IntPoint(this.left, this.bottom);
        IntPoint p4 = new IntPoint(this.right, this.bottom);
        rotDegree[0] = 0.0f;
        if (this.getRotation() == 90) {
            p1 = new IntPoint(this.right, this.top);
            p2 = new IntPoint(this.right, this.bottom);
            p3 = new IntPoint(this.left, this.top);
            p4 = new IntPoint(this.left, this.bottom);
            rotDegree[0] = 90.0f;
        } else if (this.getRotation() == 180) {
            p1 = new IntPoint(this.right, this.bottom);
            p2 = new IntPoint(this.left, this.bottom);
            p3 = new IntPoint(this.right, this.top);
            p4 = new IntPoint(this.left, this.top);
            rotDegree[0] = 180.0f;
        } else if (this.getRotation() == 270) {
            p1 = new IntPoint(this.left, this.bottom);
            p2 = new IntPoint(this.left, this.top);
            p3 = new IntPoint(this.right, this.bottom);
            p4 = new IntPoint(this.right, this.top);
            rotDegree[0] = 270.0f;
        }
        return new Quad(p1, p2, p3, p4);
    }

    /**
     * Bounds start inverted (left and top at Integer.MAX_VALUE, right and bottom at -1) so the
     * first added point wins every comparison in addPoint.
     */
    public CandidateRegion() {
        this.left = Integer.MAX_VALUE;
        this.top = Integer.MAX_VALUE;
        this.right = -1;
        this.bottom = -1;
        this.leftTop = new IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE);
        this.rightTop = new IntPoint(-1, Integer.MAX_VALUE);
        this.topLeft = new IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE);
        this.bottomLeft = new IntPoint(Integer.MAX_VALUE, -1);
        this.leftBottom = new IntPoint(Integer.MAX_VALUE, -1);
        this.rightBottom = new IntPoint(-1, -1);
        this.topRight = new IntPoint(-1, Integer.MAX_VALUE);
        this.bottomRight = new IntPoint(-1, -1);
        this.quality = -1.0f;
        this.flagged = false;
    }
}
