/*
 * Median filter for 8-bit bitmaps that keeps one 256-bin histogram of the current window and
 * updates it incrementally instead of sorting every window. The window snakes through the image,
 * left to right along one row, down one row, then right to left along the next, so each step swaps
 * only one column or one row of pixels. Pixels outside the image are read by clamping to the
 * nearest edge. The two shorter overloads supply a window size of 3 and a NoTermination check.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.NoTermination;
import com.aspose.barcode.internal.termination.TerminationCheck;

public class MedianFilter {

    public static ByteBitmap medianFilter(ByteBitmap src) {
        return medianFilterRadius(src, 3);
    }

    public static ByteBitmap medianFilterRadius(ByteBitmap src, int size) {
        return medianFilterWithProgress(src, size, new NoTermination());
    }

    /**
     * Invariant kept throughout: count is the number of window pixels below histoMedian, and
     * histoMedian is the smallest value whose cumulative count reaches limit. An odd size gives a
     * size by size window.
     */
    public static ByteBitmap medianFilterWithProgress(
            ByteBitmap src,
            int size,
            TerminationCheck check) {
        int x;
        int y;
        int width = src.width;
        int height = src.height;
        ByteBitmap res = new ByteBitmap(width, height);

        int histogram[] = new int[256];
        byte histoMedian = 0;
        int count = 0;
        int increment = 1;

        int radius = size / 2;
        int jStart = size / 2;

        // Rank of the median: for size 3, the 5th smallest of 9 pixels.
        int limit = (size * size + 1) / 2;
        //  populating the histogram with initial data
        for (int j = -jStart; j <= jStart; j++) {
            for (int i = -radius; i <= radius; i++) {
                histogram[getClamped(increment * i, j, src) & 0xFF]++;
            }
        }
        // finding the median of the histogram
        for (histoMedian = 0; (histoMedian & 0xFF) <= 255; histoMedian++) {
            count += histogram[histoMedian & 0xFF];

            if (count >= limit) {
                break;
            }
        }
        // Leaves count as the number of pixels strictly below the median, 2 in the example.
        count -= histogram[histoMedian & 0xFF];

        setClamped(histoMedian, 0, 0, res);
        x = 1;
        y = 0;
        while (y < src.height) {
            // Called once per row and again after the last row.
            check.checkTerminated(true);
            while (0 <= x && x < src.width) {
                // With increment -1 these formulas mirror, removing the column right of the window
                // and adding the one to its left.
                int removeCol = (x - increment * (radius + 1));
                int addCol = (x + increment * radius);
                for (int j = y - jStart; j <= y + jStart; j++) {
                    byte removeByte = getClamped(removeCol, j, src);
                    byte addByte = getClamped(addCol, j, src);
                    // Equal removed and added values cancel, so the histogram is left as it is.
                    if (removeByte != addByte) {
                        histogram[removeByte & 0xFF]--;
                        if ((removeByte & 0xFF) < (histoMedian & 0xFF)) {
                            count--;
                        }
                        histogram[addByte & 0xFF]++;
                        if ((addByte & 0xFF) < (histoMedian & 0xFF)) {
                            count++;
                        }
                    }
                }

                // Too many pixels lie below the median: step down, removing each lower bin from
                // count, until fewer than limit remain below.
                if (count >= limit) {
                    do {
                        histoMedian--;
                        if (histogram[histoMedian & 0xFF] > 0) {
                            count -= histogram[histoMedian & 0xFF];
                        }
                    }
                    while (count >= limit);
                } else {
                    // Otherwise step up while the pixels below plus the current bin still fall
                    // short of limit.
                    while ((count + histogram[histoMedian & 0xFF]) < limit) {
                        if (histogram[histoMedian & 0xFF] > 0) {
                            count += histogram[histoMedian & 0xFF];
                        }
                        histoMedian++;
                    }
                }

                setClamped(histoMedian, x, y, res);
                x += increment;
            }

            // Not on the last row: x has run one step past the edge and is stepped back, the
            // direction flips, and the window slides down a row at that column, giving the first
            // pixel of the next row; on the last row y then reaches height and the scan ends.
            if (y < src.height - 1) {
                // alternate the scanning direction
                x -= increment;
                increment *= -1;

                int removeRow = (y - jStart);
                int addRow = (y + jStart + 1);
                // move the histogram window down one row
                for (int i = x - radius; i <= x + radius; i++) {
                    byte removeByte = getClamped(i, removeRow, src);
                    byte addByte = getClamped(i, addRow, src);
                    if (removeByte != addByte) {
                        histogram[removeByte & 0xFF]--;
                        if ((removeByte & 0xFF) < (histoMedian & 0xFF)) {
                            count--;
                        }
                        histogram[addByte & 0xFF]++;
                        if ((addByte & 0xFF) < (histoMedian & 0xFF)) {
                            count++;
                        }
                    }
                }

                if (count >= limit) {
                    do {
                        histoMedian--;
                        if (histogram[histoMedian & 0xFF] > 0) {
                            count -= histogram[histoMedian & 0xFF];
                        }
                    }
                    while (count >= limit);
                } else {
                    while ((count + histogram[histoMedian & 0xFF]) < limit) {
                        if (histogram[histoMedian & 0xFF] > 0) {
                            count += histogram[histoMedian & 0xFF];
                        }
                        histoMedian++;
                    }
                }
                setClamped(histoMedian, x, y + 1, res);
                x += increment;
            }

            y++;
        }
        check.checkTerminated(true);

        return res;
    }

    /**
     * Reads a pixel with its coordinates clamped into the bitmap, so out-of-range reads repeat
     * edge pixels.
     */
    protected static byte getClamped(int x, int y, ByteBitmap bm) {
        if (x < 0) {
            x = 0;
        } else if (x >= bm.width) {
            x = bm.width - 1;
        }
        if (y < 0) {
            y = 0;
        } else if (y >= bm.height) {
            y = bm.height - 1;
        }
        return bm.data[y * bm.width + x];
    }

    /**
     * Writes with clamped coordinates, so an out-of-range position overwrites the nearest edge
     * pixel.
     */
    protected static void setClamped(byte val, int x, int y, ByteBitmap bm) {
        if (x < 0) {
            x = 0;
        } else if (x >= bm.width) {
            x = bm.width - 1;
        }
        if (y < 0) {
            y = 0;
        } else if (y >= bm.height) {
            y = bm.height - 1;
        }
        bm.data[y * bm.width + x] = val;
    }

}
