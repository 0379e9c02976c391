/*
 * Wraps a mutable android.graphics.PointF behind getters, setters, copy and offset, so the same
 * point can be changed in place or duplicated.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.PointF;

//android.graphics.PointF
public class FloatPoint {

    /**
     * One shared mutable instance, so setX, setY or offset on it changes it for every user.
     */
    public static FloatPoint ORIGIN = new FloatPoint();

    PointF point;

    public FloatPoint() {
        this(0.0f, 0.0f);
    }

    public FloatPoint(float x, float y) {
        point = new PointF(x, y);
    }

    public float getX() {
        return point.x;
    }

    public void setX(float x) {
        point.x = x;
    }

    public float getY() {
        return point.y;
    }

    public void setY(float y) {
        point.y = y;
    }

    public void copyTo(FloatPoint target)
    {
        target.setX(this.getX());
        target.setY(this.getY());
    }

    public FloatPoint copy() {
        FloatPoint p = new FloatPoint();
        this.copyTo(p);
        return p;
    }

    public void offset(int x, int y) {
        this.point.x += x;
        this.point.y += y;
    }

    /**
     * Returns the wrapped PointF itself, so changes made to it show through this object.
     */
    public PointF toPointF() {
        return this.point;
    }
}
