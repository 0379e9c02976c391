package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.TypeOperations;
import com.aspose.barcode.internal.conversion.Wrapper;

/**
 * <p>Represents short point
 *
 */
public class ShortPoint extends Wrapper {
    // Column
    public short column;
    // Row
    public short row;

    public ShortPoint() {
    }

    /**
     * <p>Initializes a new instance of the ShortPoint structure with given x and y value
     *
     * @param x ShortPoint x coordinate
     * @param y ShortPoint y coordinate
     */
    public ShortPoint(short x, short y) {
        this();

        this.column = x;
        this.row = y;
    }

    public static ShortPoint of(int x, int y) {
        // The cast to short keeps only the low 16 bits, so values outside -32768..32767 wrap; for
        // example 40000 becomes -25536.
        return new ShortPoint((short) x, (short) y);
    }

    public static ShortPoint from(IntPoint intPoint) {
        // The same 16-bit wrap applies to coordinates outside the short range.
        return new ShortPoint((short) intPoint.getX(), (short) intPoint.getY());
    }

    public IntPoint toPoint() {
        return new IntPoint(column, row);
    }

    public FloatPoint toSize() {
        // The column and row values become the width and height of the size.
        return new FloatPoint(column, row);
    }

    /**
     * <p>
     * Shallow-copies a struct content to another. It can only be copied, never
     * assigned.
     *
     * @param __dst the destination struct
     */
    public void copyTo(ShortPoint __dst) {
        __dst.column = column;
        __dst.row = row;
    }

    /**
     * <p>Returns a shallow copied struct.
     *
     * @return the copy
     */
    public ShortPoint copy() {
        return new ShortPoint(column, row);
    }

    @Override
    public Object clone() {
        return copy();
    }

    /**
     * <p>Compares with another struct (shallow).
     *
     * @param o   the object.
     * @return {@code true} if equal.
     */
    private boolean sameAs(ShortPoint o) {
        return o.column == this.column
                && o.row == this.row;
    }

    @Override
    public boolean equals(Object o) {
        // The null test comes first so that a null argument gives false.
        if (TypeOperations.areReferenceEqual(null, o))
            return false;
        if (TypeOperations.areReferenceEqual(this, o))
            return true;
        if (!(o instanceof ShortPoint))
            return false;
        return sameAs((ShortPoint) o);
    }

    public int combinedHash() {
        // Column and row are combined by XOR, so swapped points such as (1,2) and (2,1) get the
        // same value.
        return column ^
                row;
    }

    @Override
    public int hashCode() {
        return combinedHash();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object __dst) {
        // This throws ClassCastException when the target is not a ShortPoint.
        copyTo((ShortPoint) __dst);
    }

}
