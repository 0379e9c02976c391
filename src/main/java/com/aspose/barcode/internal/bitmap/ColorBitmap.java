/*
 * Keeps a width-by-height grid of ArgbColor objects in a row-major array indexed y * width + x.
 * The grid is changed in place: copyTo passes the object already in a slot to the given color's
 * copyTo. getData hands out the backing array itself, so writes through it change the bitmap.
 */
package com.aspose.barcode.internal.bitmap;

public class ColorBitmap {
    protected com.aspose.barcode.internal.drawing.ArgbColor[] data;

    protected int width;
    protected int height;

    public com.aspose.barcode.internal.drawing.ArgbColor get(int x,int y)
    {
        return this.data[y * this.width + x];
    }

    /**
     * Borrowed value by reference setter for existing cell.
     */
    public void copyTo(int x,int y,com.aspose.barcode.internal.drawing.ArgbColor copy)
    {
        // The slot keeps its object, which is passed as the target of copy.copyTo; nothing new is
        // stored in the array.
        copy.copyTo(this.data[y * this.width + x]);
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public com.aspose.barcode.internal.drawing.ArgbColor[] getData()
    {
        return this.data;
    }

    /**
     * Constructor
     */
    public ColorBitmap(int aWidth,int aHeight)
    {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new com.aspose.barcode.internal.drawing.ArgbColor[this.width * this.height];
        for (int i = 0; i < this.data.length; i++)
            this.data[i] = new com.aspose.barcode.internal.drawing.ArgbColor();

    }

    public ColorBitmap(int aWidth,int aHeight,com.aspose.barcode.internal.drawing.ArgbColor element)
    {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new com.aspose.barcode.internal.drawing.ArgbColor[this.width * this.height];
        for (int i = 0; i < this.data.length; i++)
            this.data[i] = element.copy();

    }

    public ColorBitmap(int aWidth,int aHeight,com.aspose.barcode.internal.drawing.ArgbColor[] aData)
    {
        // Throws ArgumentException unless aData.length is aWidth * aHeight. Each element is stored
        // as the result of its own copy() call.
        if (aData.length != aWidth * aHeight)
            throw new com.aspose.barcode.internal.runtime.ArgumentException("Incorrect aData size in ColorBitmap initialization.");

        this.width = aWidth;
        this.height = aHeight;
        this.data = new com.aspose.barcode.internal.drawing.ArgbColor[aData.length];
        for (int i = 0; i < this.data.length; i++)
            this.data[i] = aData[i].copy();

    }

    public ColorBitmap(int aWidth,int aHeight,com.aspose.barcode.internal.drawing.ArgbColor[][] aData)
    {
        // total number of elements over all columns
        int count = 0;
        for (com.aspose.barcode.internal.drawing.ArgbColor[] column : aData)
            count += column.length;
        // Only the summed length is checked. aData is indexed [x][y], so for a 3 by 2 bitmap
        // aData[2][1] goes to index 1 * 3 + 2 = 5. Here the ArgbColor references are stored as
        // given, without copy(), unlike the flat-array constructor.
        if (count != aWidth * aHeight)
            throw new com.aspose.barcode.internal.runtime.ArgumentException("Incorrect aData size in ColorBitmap initialization.");

        this.width = aWidth;
        this.height = aHeight;
        this.data = new com.aspose.barcode.internal.drawing.ArgbColor[this.width * this.height];
        for (int y = 0; y < aHeight; y++)
            for (int x = 0; x < aWidth; x++)
                this.data[y * aWidth + x] = aData[x][y];

    }

    /**
     * Copy constructor
     */
    public ColorBitmap(ColorBitmap cb)
    {
        this.width = cb.width;
        this.height = cb.height;
        this.data = new com.aspose.barcode.internal.drawing.ArgbColor[cb.data.length];
        for (int i = 0; i < this.data.length; i++)
            this.data[i] = cb.data[i].copy();

    }
}
