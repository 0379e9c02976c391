/*
 * Wraps a mutable android.graphics.Rect and presents it as position plus size. The four-int
 * constructor takes x, y, width and height and stores right and bottom as x + width and y +
 * height, while fromLTRB converts edges back into that form. intersectRects and union derive new
 * rectangles from edges, containsRect tests containment through intersectRects, and inflate,
 * offset and the setters change the wrapped Rect in place.
 */
package com.aspose.barcode.internal.drawing;

import android.graphics.Rect;

//android.graphics.Rect
public class IntRect {
    private Rect rect;

    public static IntRect EMPTY = new IntRect();

    public IntRect() {
        rect = new Rect();
    }

    /**
     * The Rect is kept, not copied, and getRect and getNativeRect return it, so changes on either
     * side show through.
     */
    public IntRect(Rect rect) {
        this.rect = rect;
    }

    public IntRect(int x, int y, int width, int height) {
        this.rect = new Rect(x, y, x + width, y + height);
    }

    public Rect getRect(){
        return rect;
    }

    public int getLeft() {
        return rect.left;
    }

    /**
     * Only the left edge moves, so the width changes with it; setTop likewise changes the height.
     */
    public void setLeft(int value)
    {
        rect.left = value;
    }

    public int getTop() {
        return rect.top;
    }

    public void setTop(int value)
    {
        rect.top = value;
    }

    public int getWidth() {
        return rect.width();
    }

    public int getHeight() {
        return rect.height();
    }

    public IntPoint getLocation() {
        return new IntPoint(getLeft(), getTop());
    }

    /**
     * Moves the rectangle so that left and top match the point; the size is kept.
     */
    public void setLocation(IntPoint value)
    {
        this.rect.offsetTo(value.getX(), value.getY());
    }

    public int getX() {
        return rect.left;
    }

    public int getY() {
        return rect.top;
    }

    public int getBottom() {
        return getTop() + getHeight();
    }

    public int getRight() {
        return getLeft() + getWidth();
    }

    public IntRect copy() {
        return new IntRect(getLeft(), getTop(), getWidth(), getHeight());
    }

    public Rect getNativeRect() {
        return rect;
    }

    public void copyTo(IntRect value) {
        // Gives the target a fresh Rect copy, so the two no longer share edges afterwards.
        value.rect = new Rect(this.rect);
    }

    /**
     * Right and bottom are exclusive: for a 10 by 10 rect at (0,0), (9,9) is inside and (10,0) is
     * not.
     */
    public boolean contains(int x, int y) {
        if (((x >= this.getX()) && (x < this.getRight())) && ((y >= this.getY()) && (y < this.getBottom()))) {
            return true;
        } else {
            return false;
        }
    }

    public boolean containsPoint(IntPoint point)
    {
        return this.contains(point.getX(), point.getY());
    }

    /**
     * Compares the edges of the underlying rectangles, so the result rests on value equality.
     */
    public boolean containsRect(IntRect rect)
    {
        return rect.getRect().equals(IntRect.intersectRects(this.copy(), rect.copy()).getRect());
    }

    /**
     * IntRect does not override equals, so this compares references, while isSameLocationAndSize
     * compares values.
     */
    public static boolean areEqual(IntRect r1, IntRect r2)
    {
        return r1.equals(r2);
    }

    public static IntRect intersectRects(IntRect a, IntRect b)
    {
        // overlaps counts touching edges, so two rectangles that only share an edge give a
        // zero-width or zero-height result instead of EMPTY.
        if (!a.overlaps(b.copy())) {
            return IntRect.EMPTY;
        } else {
            return IntRect.fromLTRB(java.lang.Math.max(a.getX(), b.getX()),
                    java.lang.Math.max(a.getY(), b.getY()),
                    java.lang.Math.min(a.getRight(), b.getRight()),
                    java.lang.Math.min(a.getBottom(), b.getBottom()));
        }
    }

    private boolean overlaps(IntRect a)
    {
        // Uses <= and >=, whereas intersects needs a positive overlap.
        return (((this.getX() <= a.getRight()) && (this.getRight() >= a.getX())) && ((this.getY() <= a.getBottom()) && (this.getBottom() >= a.getY())));
    }

    public void inflateBy(int x, int y)
    {
        inflate(new IntSize(x, y));
    }

    /**
     * Left and top move out first, which already widens the rect, so the later setters push right
     * and bottom out too. For example, LTRB (10,10,20,20) inflated by (2,3) becomes (8,7,22,23).
     */
    public void inflate(IntSize size)
    {
        this.rect.left = this.rect.left - size.getWidth();
        this.rect.top = this.rect.top - size.getHeight();
        this.setWidth(this.getWidth() + size.getWidth());
        this.setHeight(this.getHeight() + size.getHeight());
    }

    public boolean intersects(IntRect rect)
    {
        return (((this.getX() < rect.getRight()) && (this.getRight() > rect.getX())) && ((this.getY() < rect.getBottom()) && (this.getBottom() > rect.getY())));
    }

    /**
     * Sets the width from left, not an absolute right edge; setHeight works the same way from top.
     */
    public void setWidth(int value)
    {
        rect.right = rect.left + value;
    }

    public void setHeight(int value)
    {
        rect.bottom = rect.top + value;
    }

    public static boolean isSameLocationAndSize(IntRect one, IntRect two)
    {
        return (IntPoint.isEqual(one.getLocation(), two.getLocation()) && IntSize.areEqual(one.getSize(), two.getSize()));
    }

    public IntSize getSize()
    {
        return new IntSize(this.getWidth(), this.getHeight());
    }

    public void setSize(IntSize value)
    {
        this.setWidth(value.getWidth());
        this.setHeight(value.getHeight());
    }

    public static IntRect fromLTRB(int left, int top, int right, int bottom)
    {
        return new IntRect(left, top, right - left, bottom - top);
    }

    /**
     * All four edges move, so the size is kept.
     */
    public void offset(int x, int y) {
        this.rect.left += x;
        this.rect.top += y;
        this.rect.right += x;
        this.rect.bottom += y;
    }

    /**
     * Gives the smallest rectangle covering both, so LTRB (0,0,5,5) and (3,3,10,10) give
     * (0,0,10,10).
     */
    public static IntRect union(IntRect one, IntRect two) {
        return IntRect.fromLTRB(java.lang.Math.min(one.getX(), two.getX()), java.lang.Math.min(one.getY(), two.getY()), java.lang.Math.max(one.getRight(), two.getRight()), java.lang.Math.max(one.getBottom(), two.getBottom()));
    }
}
