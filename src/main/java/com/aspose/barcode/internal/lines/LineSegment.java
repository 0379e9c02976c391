package com.aspose.barcode.internal.lines;

/**
 * A straight segment found in an image, with the measures of the line it lies on: angle in
 * [0, pi), offset of the line from the origin, thickness of its edge band, and its Hough weight
 * (supporting pixels) and score (weight per pixel of length).
 */
public class LineSegment {
    private double x1;
    private double y1;
    private double x2;
    private double y2;
    /**
     * The midpoint and the measures below are stored, not derived, so changing an endpoint does
     * not update them.
     */
    private double midX;
    private double midY;
    private double angle;
    private double weight;
    private double score;
    private double length;
    private double offset;
    private double thickness;

    /**
     * Set while the endpoints are swapped by SegmentUtil.sortEndpoints.
     */
    boolean swapped;

    public LineSegment() {
    }

    /**
     * Copies every field, swapped included.
     */
    public LineSegment(LineSegment other) {
        this.x1 = other.x1;
        this.y1 = other.y1;
        this.x2 = other.x2;
        this.y2 = other.y2;
        this.midX = other.midX;
        this.midY = other.midY;
        this.angle = other.angle;
        this.weight = other.weight;
        this.score = other.score;
        this.length = other.length;
        this.offset = other.offset;
        this.thickness = other.thickness;
        this.swapped = other.swapped;
    }

    public double getX1() { return x1; }
    public void setX1(double value) { x1 = value; }
    public double getY1() { return y1; }
    public void setY1(double value) { y1 = value; }
    public double getX2() { return x2; }
    public void setX2(double value) { x2 = value; }
    public double getY2() { return y2; }
    public void setY2(double value) { y2 = value; }
    public double getMidX() { return midX; }
    public void setMidX(double value) { midX = value; }
    public double getMidY() { return midY; }
    public void setMidY(double value) { midY = value; }
    public double getAngle() { return angle; }
    public void setAngle(double value) { angle = value; }
    public double getWeight() { return weight; }
    public void setWeight(double value) { weight = value; }
    public double getScore() { return score; }
    public void setScore(double value) { score = value; }
    public double getLength() { return length; }
    public void setLength(double value) { length = value; }
    public double getOffset() { return offset; }
    public void setOffset(double value) { offset = value; }
    public double getThickness() { return thickness; }
    public void setThickness(double value) { thickness = value; }

    public double getDeltaX() {
        return x2 - x1;
    }

    public double getDeltaY() {
        return y2 - y1;
    }

    /**
     * Aliases of getDeltaX and getDeltaY.
     */
    public double getDx() {
        return getDeltaX();
    }

    public double getDy() {
        return getDeltaY();
    }

    /**
     * Orders the endpoints left to right (top to bottom for a vertical segment).
     */
    public void normalize() {
        // A swap keeps the length, angle and midpoint valid; swapped is not set here.
        if (x2 < x1 || (x2 == x1 && y2 < y1)) {
            double t = x1;
            x1 = x2;
            x2 = t;
            t = y1;
            y1 = y2;
            y2 = t;
        }
    }

    /**
     * Whole-pixel bounds of the segment: the smaller coordinates rounded down, the larger rounded
     * up, each written to element 0 of its array.
     */
    public static void computeBounds(LineSegment seg, int[] minX, int[] maxX, int[] minY, int[] maxY) {
        // The bounds always contain both endpoints; each array needs at least one element. An
        // endpoint at x = 2.5 gives minX 2 and maxX 3.
        minX[0] = (int) Math.floor(Math.min(seg.x1, seg.x2));
        maxX[0] = (int) Math.ceil(Math.max(seg.x1, seg.x2));
        minY[0] = (int) Math.floor(Math.min(seg.y1, seg.y2));
        maxY[0] = (int) Math.ceil(Math.max(seg.y1, seg.y2));
    }
}
