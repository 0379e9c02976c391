/*
 * Stores an 8-bit single-channel image as one row-major byte array indexed y * width + x. It
 * offers plain accessors for int coordinates, IntPoint and ShortPoint, bounds-checked variants
 * that fall back to UNSET or a caller-given value, and a PNG export through the Android Bitmap
 * class. The unchecked getValue, getValue2 and setValue forms throw only when the computed index
 * leaves the array. An x past the width but inside the array lands on the next row: with width 4,
 * (5, 0) reaches index 5, the same slot as (1, 1).
 */
package com.aspose.barcode.internal.bitmap;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.NetArray;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ByteBitmap {
    /**
     * Java bytes are signed, so 0xFF is held as -1; compare through & 0xFF or against these
     * constants. ON and UNSET are both 0xFF, so a 0xFF from getSafe may mean either an ON pixel or
     * a point outside the bitmap.
     */
    public static final byte ON = (byte) 0xFF;
    public static final byte OFF = 0;
    public static final byte UNSET = (byte) 0xFF;

    /**
     * The array is row-major; the constructors make its length width * height, and the public
     * fields leave that to callers afterwards.
     */
    public byte[] data;

    public int width;
    public int height;

    public byte getValue(int x,int y)
    {
        return this.data[y * this.width + x];
    }

    public void setValue(int x,int y,byte value)
    {
        this.data[y * this.width + x] = value;
    }

    public byte getValue(com.aspose.barcode.internal.drawing.IntPoint p)
    {
        return this.data[p.getY() * this.width + p.getX()];
    }

    public void setValue(com.aspose.barcode.internal.drawing.IntPoint p,byte value)
    {
        this.data[p.getY() * this.width + p.getX()] = value;
    }

    public byte getValue(com.aspose.barcode.internal.geometry.ShortPoint p)
    {
        return this.data[p.row * this.width + p.column];
    }

    public void setValue(com.aspose.barcode.internal.geometry.ShortPoint p,byte value)
    {
        this.data[p.row * this.width + p.column] = value;
    }

    /**
     * Constructor
     */
    public ByteBitmap(int aWidth, int aHeight) {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new byte[this.width * this.height];
    }

    /**
     * Returns early for zero because a new Java array is already zero-filled.
     */
    public ByteBitmap(int aWidth, int aHeight, byte value) {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new byte[this.width * this.height];
        if (((int) value & 0xFF) == 0)
            return;

        for (int i = 0; i < this.data.length; i++)
            this.data[i] = value;

    }

    /**
     * Throws SystemException unless aData holds exactly aWidth * aHeight bytes, for example 12
     * bytes for a 4 by 3 bitmap. The stored array is taken from NetArray.wrap(aData).cloneArray().
     */
    public ByteBitmap(int aWidth, int aHeight, byte[] aData) {
        if (aData.length != aWidth * aHeight) {
            throw new com.aspose.barcode.internal.runtime.SystemException("Incorrect data size in ByteBitmap initialization.");
        }
        this.width = aWidth;
        this.height = aHeight;
        this.data = ObjectConverter.adaptTo(NetArray.wrap(aData).cloneArray(), byte[].class);
    }

    /**
     * Copy constructor
     */
    public ByteBitmap(ByteBitmap bb) {
        this.width = bb.width;
        this.height = bb.height;
        this.data = ObjectConverter.adaptTo(NetArray.wrap(bb.data).cloneArray(), byte[].class);
    }

    /**
     * Array conversion constructor
     */
    public ByteBitmap(byte[][] aData)
    {
        // The outer index is x and the inner index is y, so width comes from aData.length and
        // height from the first inner array. An empty outer array throws at aData[0], and every
        // inner array is read up to aData[0].length. With 2 columns of 3, aData[1][2] goes to
        // index 2 * 2 + 1 = 5.
        this.width = aData.length;
        this.height = aData[0].length;
        this.data = new byte[this.width * this.height];
        for (int x = 0; x < aData.length; x++)
            for (int y = 0; y < aData[0].length; y++)
                setValue(x, y, aData[x][y]);

    }

    /**
     * Copy method
     */
    public Object copy() {
        // Builds the result through the copy constructor and returns it typed as Object, so
        // callers cast it back to ByteBitmap.
        return new ByteBitmap(this);

    }

    /**
     * Safe lightweight get method
     */
    public final byte getSafe(int x, int y) {
        // An out-of-range read gives UNSET instead of throwing or wrapping: in a 4 by 3 bitmap,
        // (4, 0) and (-1, 2) both return UNSET.
        return (0 <= x) && (x < this.width) && (0 <= y) && (y < this.height) ?
                this.data[y * this.width + x] : UNSET;
    }

    /**
     * Safe lightweight get method
     */
    public final byte getOrDefault(int x, int y, byte elseValue) {
        return (0 <= x) && (x < this.width) && (0 <= y) && (y < this.height) ?
                this.data[y * this.width + x] : elseValue;
    }

    /**
     * Safe lightweight set method
     */
    public final void setSafe(int x, int y, byte value) {
        // A write outside the bitmap is dropped without any signal.
        if ((0 <= x) && (x < this.width) && (0 <= y) && (y < this.height)) {
            this.data[y * this.width + x] = value;
        }
    }

    /**
     * Safe lightweight get method
     */
    public final byte getSafe(com.aspose.barcode.internal.drawing.IntPoint p) {
        int y = p.getY();
        int x = p.getX();
        return (0 <= x) && (x < this.width) && (0 <= y) && (y < this.height) ?
                this.data[y * this.width + x] : UNSET;
    }

    /**
     * Safe lightweight get method
     */
    final byte getOrDefault(com.aspose.barcode.internal.drawing.IntPoint p, byte elseValue) {
        int y = p.getY();
        int x = p.getX();
        return (0 <= x) && (x < this.width) && (0 <= y) && (y < this.height) ?
                this.data[y * this.width + x] : elseValue;
    }

    /**
     * Safe lightweight set method
     */
    final void setSafe(com.aspose.barcode.internal.drawing.IntPoint p, byte value) {
        int y = p.getY();
        int x = p.getX();
        if ((0 <= x) && (x < this.width) && (0 <= y) && (y < this.height)) {
            this.data[y * this.width + x] = value;
        }
    }

    /**
     * Safe lightweight get method
     */
    final byte getSafe(com.aspose.barcode.internal.geometry.ShortPoint p) {
        short y = p.row;
        short x = p.column;
        return 0 <= x && x < this.width && 0 <= y &&
                y < this.height ? this.data[(int) y * this.width + x] : UNSET;
    }

    /**
     * Safe lightweight get method
     */
    final byte getOrDefault(com.aspose.barcode.internal.geometry.ShortPoint p, byte elseValue) {
        short y = p.row;
        short x = p.column;
        return 0 <= x && x < width && 0 <= y &&
                y < height ? data[(int) y * width + x] : elseValue;
    }

    /**
     * Safe lightweight set method
     */
    final void setSafe(com.aspose.barcode.internal.geometry.ShortPoint p, byte value) {
        short y = p.row;
        short x = p.column;
        if (0 <= x && x < this.width && 0 <= y && y < this.height) {
            this.data[(int) y * this.width + x] = value;
        }
    }

    public final byte getValue2(int x, int y) {
        return this.data[y * this.width + x];
    }

    public final byte getValue2(com.aspose.barcode.internal.drawing.IntPoint p) {
        return this.data[p.getY() * this.width + p.getX()];
    }

    public final byte getValue2(com.aspose.barcode.internal.geometry.ShortPoint p) {
        return this.data[(int) p.row * this.width + p.column];
    }

    public final void setValue2(com.aspose.barcode.internal.drawing.IntPoint p, byte value) {
        this.data[p.getY() * this.width + p.getX()] = value;
    }

    public final void setValue2(com.aspose.barcode.internal.geometry.ShortPoint p, byte value) {
        this.data[(int) p.row * this.width + p.column] = value;
    }

    public final void setValue2(int x, int y, byte value) {
        this.data[y * this.width + x] = value;
    }


    /**
     * Writes the bitmap as an opaque grey PNG: each byte, read unsigned, becomes equal red, green
     * and blue with alpha 255, so 0x80 gives Color.argb(255, 128, 128, 128). Pixels are visited
     * column by column through setPixel, with i as x and j as y. PNG is lossless, so the quality
     * value of 100 has no effect. FileOutputStream throws FileNotFoundException when the path
     * cannot be opened.
     */
    public void saveAsPng(String path) throws FileNotFoundException {
        Bitmap bmp = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < bmp.getWidth(); i++) {
            for (int j = 0; j < bmp.getHeight(); j++) {
                int color = Color.argb(0xFF,
                        (int)this.getValue(i,j) & 0xFF,
                        (int)this.getValue(i,j) & 0xFF,
                        (int)this.getValue(i,j) & 0xFF);
                bmp.setPixel(i, j, color);
            }
        }
        bmp.compress(Bitmap.CompressFormat.PNG, 100,new FileOutputStream(new File(path)));
    }
}
