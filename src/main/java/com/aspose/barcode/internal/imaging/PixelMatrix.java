/*
 * Per-pixel minimum and maximum of a bitmap over a square neighbourhood, stored packed in one int
 * per pixel. The constructor sizes the matrix and calls buildFrom. A window size of 3 scans each 3
 * by 3 neighbourhood directly; other sizes run windowMinMax along every row and then along every
 * column of the row results, which together cover the full square. loadPadded and extractColumn
 * pad their lines to a multiple of the block length before windowMinMax, and storeRow and
 * storeColumn drop that padding again.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.runtime.MathUtils;

class PixelMatrix {
    /**
     * Returns the packed value; callers must split out max and min themselves.
     */
    public int getValue(int x, int y) {
        return data[(y * width) + x];
    }

    public void setValue(int x, int y, int value) {
        data[(y * width) + x] = value;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int[] getData() {
        return data;
    }

    // each value packs the maximum in the high byte and the minimum in the low byte
    protected int[] data;
    protected int width;
    protected int height;

    /**
     * Sliding min and max over a window of 2*windowSize-1 entries centred on each index and
     * clipped at the ends, with constant work per entry. data is cut into blocks of windowSize,
     * and its length must be a multiple of it. leftMinMax holds, for each index, the min and max
     * from that index to its block end, and rightMinMax from its block start to that index. A span
     * of windowSize entries crosses at most one block edge, so one entry from each array covers
     * it.
     */
    protected static int[] windowMinMax(int[] data, int windowSize) {
        int x;
        int l = data.length;
        // calculating minimums and maximums
        int min;
        int max;
        int valueFromData;
        int[] leftMinMax = new int[data.length];
        int[] rightMinMax = new int[data.length];
        for (int i = 0; i < data.length / windowSize; i++) {
            // going from the block end to the left
            valueFromData = data[i * windowSize + windowSize - 1];
            leftMinMax[i * windowSize + windowSize - 1] = valueFromData;
            min = ((valueFromData & 0xffff) & 0xff);
            max = ((valueFromData & 0xffff) & 0xff00) >> 8;
            for (int j = windowSize - 2; 0 <= j; j--) {
                valueFromData = data[i * windowSize + j];
                if (((valueFromData & 0xffff) & 0xff) < min) {
                    min = ((valueFromData & 0xffff) & 0xff);
                }
                if (max < ((valueFromData & 0xffff) & 0xff00) >> 8) {
                    max = ((valueFromData & 0xffff) & 0xff00) >> 8;
                }
                leftMinMax[i * windowSize + j] = (max << 8) + min;
            }
            // going from the block start to the right
            valueFromData = data[i * windowSize];
            rightMinMax[i * windowSize] = valueFromData;
            min = ((valueFromData & 0xffff) & 0xff);
            max = ((valueFromData & 0xffff) & 0xff00) >> 8;
            for (int j = 1; j < windowSize; j++) {
                valueFromData = data[i * windowSize + j];
                if (((valueFromData & 0xffff) & 0xff) < min) {
                    min = ((valueFromData & 0xffff) & 0xff);
                }
                if (max < ((valueFromData & 0xffff) & 0xff00) >> 8) {
                    max = ((valueFromData & 0xffff) & 0xff00) >> 8;
                }
                rightMinMax[i * windowSize + j] = (max << 8) + min;
            }
        }

        // calculating intervals
        int maxValue;
        int rightPixel;
        int leftPixel;
        int result[] = new int[data.length];
        for (int i = 0; i < l; i++) {
            // The forward half covers i to i+windowSize-1, clipped to the end. Example with blocks
            // [4,1,7][3,9,2] and i=2: left[2] gives 7..7 and right[4] gives 3..9.
            x = (i + windowSize - 1 < l) ? i + windowSize - 1 : l - 1;
            leftPixel = leftMinMax[i];
            rightPixel = rightMinMax[x];
            min = ((leftPixel & 0xffff) & 0xff);
            int min1 = ((rightPixel & 0xffff) & 0xff);
            max = ((leftPixel & 0xffff) & 0xff00) >> 8;
            int max1 = ((rightPixel & 0xffff) & 0xff00) >> 8;
            min = MathUtils.min(min, min1);
            max = MathUtils.max(max, max1);
            // The backward half covers i-windowSize+1 to i, clipped at 0; for i=2 both arrays give
            // 1..7, so entry 2 ends with min 1 and max 9 over indexes 0..4.
            x = i - windowSize + 1 >= 0 ? i - windowSize + 1 : 0;
            leftPixel = rightMinMax[i];
            rightPixel = leftMinMax[x];
            min1 = ((leftPixel & 0xffff) & 0xff);
            int min2 = ((rightPixel & 0xffff) & 0xff);
            maxValue = ((leftPixel & 0xffff) & 0xff00) >> 8;
            int max2 = ((rightPixel & 0xffff) & 0xff00) >> 8;
            min = MathUtils.min(min, MathUtils.min(min1, min2));
            max = MathUtils.max(max, MathUtils.max(maxValue, max2));
            result[i] = (max << 8) + min;
        }

        return result;
    }

    /**
     * Loads row i as packed values with min and max both set to the pixel, padded by repeating the
     * last pixel; width 10 with windowSize 3 adds 2 entries.
     */
    protected int[] loadPadded(ByteBitmap bmp, int i, int windowSize) {
        int padding = (windowSize - (bmp.width % windowSize)) % windowSize;

        int[] data = new int[bmp.width + padding];
        byte[] src = bmp.data;
        int offset = i * bmp.width;
        for (int j = 0; j < bmp.width; j++) {
            int ttt = (src[+offset + j] & 0xFF);
            data[j] = (ttt << 8) + ttt;
        }
        for (int j = bmp.width; j < bmp.width + padding; j++) {
            data[j] = data[bmp.width - 1];
        }

        return data;
    }

    /**
     * Copies only the first width entries, dropping the padding.
     */
    protected void storeRow(int[] d, int i) {
        int offset = i * width;
        for (int j = 0; j < width; j++) {
            data[offset + j] = d[j];
        }
    }

    /**
     * Reads column x from the row-pass results held in the data field, not from the bitmap, so the
     * column pass sees packed values; the padding repeats the bottom entry.
     */
    protected int[] extractColumn(int x, int windowSize) {
        int padding = (windowSize - (height % windowSize)) % windowSize;

        int[] data = new int[height + padding];
        for (int j = 0; j < height; j++) {
            data[j] = this.data[j * width + x];
        }
        for (int j = height; j < height + padding; j++) {
            data[j] = data[height - 1];
        }

        return data;
    }

    protected void storeColumn(int[] d, int x) {
        for (int j = 0; j < height; j++) {
            data[j * width + x] = d[j];
        }
    }


    protected void buildFrom(ByteBitmap bmp, int windowSize) {
        if (3 == windowSize) {
            data = neighborhoodMinMax(bmp);
        } else {
            // windowMinMax then spans 2*wb-1 entries, which equals windowSize when it is odd: 5
            // gives wb 3 and a 5-entry span. Rows must be processed before columns because the
            // column pass reads the row results.
            int wb = (windowSize / 2 + 1);
            for (int i = 0; i < height; i++) {
                storeRow(
                        windowMinMax(loadPadded(bmp, i, wb), wb), i
                );
            }
            for (int i = 0; i < width; i++) {
                storeColumn(
                        windowMinMax(extractColumn(i, wb), wb), i
                );
            }
        }
    }

    /**
     * Direct 3 by 3 scan; at the image borders the offsets shrink to stay inside, so edge pixels
     * use only their in-image neighbours.
     */
    protected static int[] neighborhoodMinMax(ByteBitmap bmp) {
        int w = bmp.width;
        int h = bmp.height;
        int res[] = new int[bmp.data.length];
        int i = 0;
        byte src[] = bmp.data;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int mnx = -1;
                int mxx = +1;
                int mny = -1;
                int mxy = +1;
                if (0 == x) {
                    mnx = 0;
                }
                if (w - 1 == x) {
                    mxx = 0;
                }
                if (0 == y) {
                    mny = 0;
                }
                if (h - 1 == y) {
                    mxy = 0;
                }
                int center = y * w + x;
                int t = (src[center] & 0xFF);
                int min = t;
                int max = t;
                for (int yy = mny; yy <= mxy; yy++) {
                    int rowOffset = (y + yy) * w + x;
                    for (int xx = mnx; xx <= mxx; xx++) {
                        int t2 = (src[rowOffset + xx] & 0xFF);
                        if (t2 < min) {
                            min = t2;
                        }
                        if (max < t2) {
                            max = t2;
                        }
                    }
                }
                res[i++] = (max << 8) + min;
            }
        }
        return res;
    }

    /**
     * data must be allocated before buildFrom, since the row pass writes into it; the size 3 case
     * replaces it instead.
     */
    public PixelMatrix(ByteBitmap bitmap, int windowSize) {
        width = bitmap.width;
        height = bitmap.height;
        data = new int[width * height];
        buildFrom(bitmap, windowSize);
    }
}
