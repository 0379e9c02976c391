/*
 * Holds a width-by-height image as packed 32-bit ARGB ints in one row-major array, where pixel (x,
 * y) sits at index y * width + x, and converts it to an 8-bit grey ByteBitmap. The fields are
 * public and only the constructors set data.length to width * height, so callers that replace data
 * or change a size must keep the three in step.
 */
package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.NetArray;

public class ArgbBitmap {
    public int[] data;

    public int width;
    public int height;

    public final ArgbValue getColor(int x, int y) {
        return new ArgbValue(this.data[y * this.width + x]);
    }

    public final void setColor(int x, int y, ArgbValue value) {
        this.data[y * this.width + x] = value.value;
    }

    public final void setValue(int x, int y, int value) {
        this.data[y * this.width + x] = value;
    }

    /**
     * Constructor
     */
    public ArgbBitmap(int aWidth, int aHeight) {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new int[this.width * this.height];
    }

    public ArgbBitmap(int aWidth, int aHeight, ArgbValue value) {
        this.width = aWidth;
        this.height = aHeight;
        this.data = new int[this.width * this.height];
        for (int i = 0; i < this.data.length; i++) {
            this.data[i] = value.value;
        }
    }


    /**
     * Copy constructor
     */
    public ArgbBitmap(ArgbBitmap bmp) {
        this.width = bmp.width;
        this.height = bmp.height;
        this.data = ObjectConverter.adaptTo(NetArray.wrap(bmp.data).cloneArray(), int[].class);
    }

    /**
     * Grey is the truncated mean of red, green and blue, with alpha ignored: 0xFF102030 gives (16
     * + 32 + 48) / 3 = 32. Results above 127 are stored as negative bytes, which is why
     * FloatBitmap and saveAsPng read them with & 0xFF.
     */
    public static ByteBitmap toGrayscale(ArgbBitmap argbBitmap) {
        ByteBitmap result = new ByteBitmap(argbBitmap.width, argbBitmap.height);
        byte[] gBitmapResultData = result.data;
        int[] prBitmapData = argbBitmap.data;
        for (int row = 0; row < result.height; row++) {
            for (int col = 0; col < result.width; col++) {
                int color = prBitmapData[row * result.width + col];
                int grey = (((color >> 16) & 0xFF) + ((color >> 8) & 0xFF) + (color & 0xFF)) / 3;
                gBitmapResultData[row * result.width + col] = (byte) grey;
            }
        }
        return result;
    }
}
