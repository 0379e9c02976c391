/*
 * Stores a width-by-height grid of floats in a public row-major array indexed y * width + x. A
 * grid can be built empty, from a fill value, from flat or column-major arrays, or from a
 * ByteBitmap's unsigned grey levels. copy and the copy constructor both go through the flat-array
 * constructor, so a copy never shares storage with its source.
 */
package com.aspose.barcode.internal.bitmap;

import java.util.Arrays;

@SuppressWarnings("serial")
public class FloatBitmap {
    public float[] data;

    public int width;
    public int height;

    public float get(int x, int y) {
        return this.data[y * this.width + x];
    }

    public void set(int x, int y, float value) {
        this.data[y * this.width + x] = value;
    }

    /**
     * Constructor
     */
    public FloatBitmap(int aWidth, int aHeight) {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new float[this.width * this.height];
    }

    public FloatBitmap(int aWidth, int aHeight, float element) {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new float[this.width * this.height];
        for (int i = 0; i < this.data.length; i++) {
            this.data[i] = element;
        }
    }

    public FloatBitmap(int aWidth, int aHeight, float[] aData) {
        if (aData.length != aWidth * aHeight) {
            throw new com.aspose.barcode.internal.runtime.ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        }
        this.width = aWidth;
        this.height = aHeight;
        this.data = Arrays.copyOf(aData, aData.length);

    }

    public FloatBitmap(int aWidth, int aHeight, float[][] aData) {
        // total number of elements over all columns
        int count = 0;
        for (float[] column : aData) {
            count += column.length;
        }
        // Only the summed column length is checked; the outer index is x, so aData[x][y] lands at
        // y * aWidth + x.
        if (count != aWidth * aHeight) {
            throw new com.aspose.barcode.internal.runtime.ArgumentException("Incorrect aData size in FloatBitmap initialization.");
        }
        this.width = aWidth;
        this.height = aHeight;
        this.data = new float[this.width * this.height];
        for (int y = 0; y < aHeight; y++) {
            for (int x = 0; x < aWidth; x++) {
                this.data[y * aWidth + x] = aData[x][y];
            }
        }
    }

    public FloatBitmap(ByteBitmap bitmap) {
        this.width = bitmap.width;
        this.height = bitmap.height;
        this.data = new float[bitmap.data.length];
        for (int i = 0; i < bitmap.data.length; i++) {
            // The & 0xFF reads each byte as unsigned, so a stored (byte) 0xFF becomes 255f rather
            // than -1f.
            this.data[i] = (float) (bitmap.data[i] & 0xFF);
        }
    }

    /**
     * Copy constructor
     */
    public FloatBitmap(FloatBitmap fb) {
        this.width = fb.width;
        this.height = fb.height;
        // Takes the data array of a temporary copy, which was copied twice: once by
        // System.arraycopy in copy and again by Arrays.copyOf in the flat-array constructor.
        this.data = ((FloatBitmap) fb.copy()).data;
    }

    /**
     * Copy method
     */
    public Object copy() {
        // Width and height are carried over unchanged, and the new array has the same length, so
        // the flat-array constructor's size check passes.
        int w = this.width;
        int h = this.height;
        float[] data = new float[this.data.length];
        System.arraycopy(this.data, 0, data, 0, data.length);
        return new FloatBitmap(w, h, data);
    }

    /**
     * Aliases of set and get.
     **/

    public void put(int x, int y, float value) {
        set(x, y, value);
    }

    public float read(int x, int y) {
        return get(x, y);
    }


}
