/*
 * Wraps a mutable android.graphics.Point with copy, offset and equality helpers. areEqual,
 * areNotEqual, isEqual and equals all compare x and y values, and toFloatPoint converts to the
 * float-based point type.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Point;

//android.graphics.Point
public class IntPoint {
    Point point;

    /**
     * One shared mutable instance, so offsetting it changes it for every user.
     */
    public static IntPoint origin = new IntPoint();

    public IntPoint() {
        this(0, 0);
    }

    /**
     * The Point is kept, not copied, and toPoint returns it, so outside changes show through.
     */
    public IntPoint(Point point) {
        this.point = point;
    }

    public IntPoint(int x, int y) {
        point = new Point(x, y);
    }

    public int getX() {
        return point.x;
    }

    public void setX(int x) {
        point.x = x;
    }

    public int getY() {
        return point.y;
    }

    public void setY(int y) {
        point.y = y;
    }

    public void copyTo(IntPoint target)
    {
        target.setX(this.getX());
        target.setY(this.getY());
    }

    public IntPoint copy() {
        IntPoint p = new IntPoint();
        this.copyTo(p);
        return p;
    }

    public void offset(int x, int y) {
        this.point.x += x;
        this.point.y += y;
    }

    public void offsetBy(IntPoint point) {
        this.offset(point.getX(), point.getY());
    }

    public Point toPoint() {
        return this.point;
    }

    public boolean isOrigin() {
        return this.getX() == 0 && this.getY() == 0;
    }

    public static boolean areEqual(IntPoint first, IntPoint second) {
        if (first.getX() == second.getX() && first.getY() == second.getY()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when either coordinate differs, the exact negation of areEqual.
     */
    public static boolean areNotEqual(IntPoint first, IntPoint second) {
        if (first.getX() != second.getX() || first.getY() != second.getY()) {
            return true;
        } else {
            return false;
        }
    }

    public static FloatPoint toFloatPoint(IntPoint point) {
        return new FloatPoint(point.getX(), point.getY());
    }

    @Override
    public boolean equals(Object object)
    {
        // equals checks null, identity and type before comparing coordinates, so a non-IntPoint
        // argument gives false rather than a ClassCastException.
        if (null == object)
        {
            return false;
        }
        if (this == object)
        {
            return true;
        }
        if (!((object instanceof IntPoint)))
        {
            return false;
        }
        return this.isSameAs((IntPoint)object);
    }

    private boolean isSameAs(IntPoint v)
    {
        return ((v.getX() == this.getX()) && (v.getY() == this.getY()));
    }

    /**
     * Goes through equals on vt1, so vt1 must not be null, while a null vt2 gives false.
     */
    public static boolean isEqual(IntPoint vt1, IntPoint vt2)
    {
        return vt1.equals(vt2);
    }
}
