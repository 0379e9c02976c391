/*
 * Stores a fixed-size grid of ints in a private row-major array indexed y * width + x. The width,
 * height and array reference are final, but getData and toArray both return that same array, so
 * callers can change pixels without going through set.
 */
package com.aspose.barcode.internal.bitmap;

import java.util.Arrays;

@SuppressWarnings("serial")
public class IntBitmap {
    private final int[] data;

    private final int width;
    private final int height;

    public int get(int x, int y) {
        return this.data[y * this.width + x];
    }

    public void set(int x, int y, int value) {
        this.data[y * this.width + x] = value;
    }

    public int[] getData() {
        return this.data;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }


    public int[] toArray(){
        return data;
    }

    /**
     * Constructor
     */
    public IntBitmap(int aWidth, int aHeight) {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new int[this.width * this.height];
    }


    public IntBitmap(int[][] matrix, int aWidth, int aHeight){
        this.width = aWidth;
        this.height = aHeight;
        this.data = new int[this.width * this.height];

        // matrix is indexed [x][y], so matrix[i][j] becomes pixel (i, j). Only the first aWidth
        // columns and aHeight rows are read, and a smaller matrix throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < aWidth; i++) {
            for (int j = 0; j < aHeight; j++) {
                set(i, j, matrix[i][j]);
            }
        }
    }

    public IntBitmap(int aWidth, int aHeight, int element) {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new int[this.width * this.height];
        // Zero needs no loop because a new int array is already zero-filled.
        if (element == 0) {
            return;
        }
        for (int i = 0; i < this.data.length; i++) {
            this.data[i] = element;
        }
    }

    public IntBitmap(int aWidth, int aHeight, int[] aData) {
        if (aData.length != aWidth * aHeight) {
            throw new com.aspose.barcode.internal.runtime.ArgumentException("Incorrect data size in ByteBitmap initialization.");
        }
        this.width = aWidth;
        this.height = aHeight;
        this.data = Arrays.copyOf(aData, aData.length);
    }

    /**
     * Copy constructor
     */
    public IntBitmap(IntBitmap ib) {
        this.width = ib.width;
        this.height = ib.height;
        this.data = Arrays.copyOf(ib.data, ib.data.length);
    }
}
