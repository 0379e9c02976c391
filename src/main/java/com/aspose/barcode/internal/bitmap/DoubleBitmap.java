/*
 * Stores a width-by-height grid of doubles in a row-major array indexed y * width + x, with
 * get/set, size getters and several ways to fill it. getData returns the backing array itself, so
 * writes through it change the bitmap.
 */
package com.aspose.barcode.internal.bitmap;

import java.util.Arrays;

@SuppressWarnings("serial")
public class DoubleBitmap {
    protected double[] data;

    protected int width;
    protected int height;

    public double get(int x,int y)
    {
        return this.data[y * this.width + x];
    }

    public void set(int x,int y,double value)
    {
        this.data[y * this.width + x] = value;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public double[] getData()
    {
        return this.data;
    }

    /**
     * Constructor
     */
    public DoubleBitmap(int aWidth,int aHeight)
    {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new double[this.width * this.height];
    }

    public DoubleBitmap(int aWidth,int aHeight,double element)
    {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new double[this.width * this.height];
        for (int i = 0; i < this.data.length; i++)
            this.data[i] = element;

    }

    public DoubleBitmap(int aWidth,int aHeight,double[] aData)
    {
        if (aData.length != aWidth * aHeight)
            throw new com.aspose.barcode.internal.runtime.ArgumentException("Incorrect aData size in DoubleBitmap initialization.");

        this.width = aWidth;
        this.height = aHeight;
        // Arrays.copyOf makes a separate array, so later changes to aData do not reach the bitmap.
        this.data = Arrays.copyOf(aData, aData.length);
    }

    public DoubleBitmap(int aWidth,int aHeight,double[][] aData)
    {
        // total number of elements over all columns
        int count = 0;
        for (double[] column : aData)
            count += column.length;
        // Only the total length is checked. aData[x][y] is read as column x, row y, so a 2 by 3
        // bitmap takes aData[1][2] into index 2 * 2 + 1 = 5.
        if (count != aWidth * aHeight)
            throw new com.aspose.barcode.internal.runtime.ArgumentException("Incorrect aData size in DoubleBitmap initialization.");

        this.width = aWidth;
        this.height = aHeight;
        this.data = new double[this.width * this.height];
        for (int y = 0; y < aHeight; y++)
            for (int x = 0; x < aWidth; x++)
                this.data[y * aWidth + x] = aData[x][y];

    }

    /**
     * Copy constructor
     */
    public DoubleBitmap(DoubleBitmap db)
    {
        this.width = db.width;
        this.height = db.height;
        // Copies db's array, so the two bitmaps do not share storage.
        this.data = Arrays.copyOf(db.data, db.data.length);
    }
}
