/*
 * Tracks the extreme points of a set of integer points: the one with smallest y, largest y,
 * smallest x and largest x. Constructors seed all four extremes, from the first point when given a
 * collection, then fold in the rest through extendWithArray or extendWithList. These replace an
 * extreme only on a strict improvement, so among tied points the earliest seen is kept. toRect
 * turns the extremes into an inclusive bounding rectangle, and extendWith merges another bounds by
 * folding in its four extremes.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.runtime.ArgumentException;

import java.util.ArrayList;
import java.util.List;

//Class for computing min/max points of Quad bounding box
public class QuadBounds {

    public IntPoint top;
    public IntPoint bottom;
    public IntPoint left;
    public IntPoint right;

    /**
     * Width and height count both edge pixels: left x=2 and right x=5 give width 4. Only the x of
     * left and right and the y of top and bottom are read.
     */
    public IntRect toRect() {
        return new IntRect(left.getX(), top.getY(), right.getX() - left.getX() + 1, bottom.getY() - top.getY() + 1);
    }


    /**
     * The bounding rectangle, as toRect.
     */
    public IntRect getBounds() {
        return toRect();
    }

    /**
     * The other bounds' four extremes are enough, since every point it took in lies within them.
     */
    public void extendWith(QuadBounds q) {
        List<IntPoint> points = new ArrayList<IntPoint>();
        points.add(q.top);
        points.add(q.bottom);
        points.add(q.left);
        points.add(q.right);
        extendWithList(points);
    }

    /**
     * Each extreme starts as a copy of the source's, which extendWith then only widens from, so the
     * copied bounds match the source.
     */
    public QuadBounds(QuadBounds q) {
        top = q.top.copy();
        bottom = q.bottom.copy();
        left = q.left.copy();
        right = q.right.copy();

        extendWith(q);
    }

    /**
     * All four fields must already be set, because every comparison reads them; strict comparisons
     * keep the earlier point on ties.
     */
    public void extendWithList(List<IntPoint> points) {

        for (int i = 0; i < points.size(); i++) {
            IntPoint p = points.get(i).copy();
            if (p.getY() < top.getY())
                top = p;
            if (bottom.getY() < p.getY())
                bottom = p;
            if (p.getX() < left.getX())
                left = p;
            if (right.getX() < p.getX())
                right = p;
        }
    }

    public void extendWithArray(IntPoint[] points) {
        for (int i = 0; i < points.length; i++) {
            IntPoint p = points[i].copy();
            if (p.getY() < top.getY())
                top = p;
            if (bottom.getY() < p.getY())
                bottom = p;
            if (p.getX() < left.getX())
                left = p;
            if (right.getX() < p.getX())
                right = p;
        }

    }

    /**
     * Unlike the extend methods, which replace a field with a new point, this writes p into the
     * existing extreme objects through copyTo.
     */
    public void clampTo(IntPoint p) {
        if (p.getY() < top.getY())
            p.copyTo(top);
        if (bottom.getY() < p.getY())
            p.copyTo(bottom);
        if (p.getX() < left.getX())
            p.copyTo(left);
        if (right.getX() < p.getX())
            p.copyTo(right);
    }


    public QuadBounds(IntPoint[] points) {
        top = new IntPoint();
        bottom = new IntPoint();
        left = new IntPoint();
        right = new IntPoint();
        // An empty input cannot seed the extremes, so it is rejected before points[0] is read.
        if (points.length < 1)
            throw new ArgumentException("Array must contain at least one point.");

        points[0].copyTo(top);
        points[0].copyTo(bottom);
        points[0].copyTo(left);
        points[0].copyTo(right);
        extendWithArray(points);
    }

    public QuadBounds(List<IntPoint> points) {
        top = new IntPoint();
        bottom = new IntPoint();
        left = new IntPoint();
        right = new IntPoint();
        if (points.size() < 1)
            throw new ArgumentException("List must contain at least one point.");

        points.get(0).copyTo(top);
        points.get(0).copyTo(bottom);
        points.get(0).copyTo(left);
        points.get(0).copyTo(right);
        extendWithList(points);
    }

    /**
     * Seeds from topLeft, then folds in all four corners; topLeft comes first and leaves its seed
     * unchanged.
     */
    public QuadBounds(Quad q) {
        top = new IntPoint();
        bottom = new IntPoint();
        left = new IntPoint();
        right = new IntPoint();

        IntPoint[] points = new IntPoint[]{q.topLeft, q.topRight, q.bottomLeft, q.bottomRight};
        points[0].copyTo(top);
        points[0].copyTo(bottom);
        points[0].copyTo(left);
        points[0].copyTo(right);
        extendWithArray(points);
    }

    /**
     * A single point yields a 1×1 rectangle from toRect.
     */
    public QuadBounds(IntPoint p0) {
        top = new IntPoint();
        bottom = new IntPoint();
        left = new IntPoint();
        right = new IntPoint();
        p0.copyTo(top);
        p0.copyTo(bottom);
        p0.copyTo(left);
        p0.copyTo(right);
    }

}
