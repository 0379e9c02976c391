/*
 * Nudges the interior ticks in ticks[0] by one pixel towards a darker neighbouring line, reading
 * the bitmap along the other coordinate list. adjustCoordinates treats the ticks as rows.
 * adjustCoordinatesAlt treats them as columns and adds edge and spacing guards. Both accept a move
 * only when countMismatches finds at least six differing pixels between the shifted line and the
 * neighbouring tick's line in that direction.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;

public class CoordinateAdjuster {

    public static void adjustCoordinates(ByteBitmap bitmap, IntList[] ticks, IntList  orthos) {
        // shift a tick by one pixel when the neighbouring line is clearly darker
        for (int i = 1; i < ticks[0].size() - 1; i++) {
            // The first and last ticks never move, because each step reads the ticks on both
            // sides. Dark means below 128 on rows curr, curr - 1 and curr + 1.
            int cnt0 = 0;
            int cnt2 = 0;
            int cnt1 = 0;
            int curr = ticks[0].get(i);
            for (int j = 0; j < orthos.size(); j++) {
                int ocurr = orthos.get(j);
                byte vcurr = bitmap.getValue(ocurr, curr);
                byte vnext = bitmap.getValue(ocurr, curr + 1);
                byte vprev = bitmap.getValue(ocurr, curr - 1);
                if (((vcurr) & 255) < 128) {
                    cnt0++;
                }
                if (((vprev) & 255) < 128) {
                    cnt1++;
                }
                if (((vnext) & 255) < 128) {
                    cnt2++;
                }
            }

            int tries = 0;
            // The neighbouring row needs at least two more dark pixels than this one, e.g. cnt0 =
            // 3 and cnt2 = 5. Both branches use counts taken before any move, but the second
            // branch reads the tick as the first may have left it.
            if (cnt2 >= cnt0 + 2) {
                int diff = 1;
                tries = countMismatches(bitmap, orthos, ticks[0].get(i + 1), ticks[0].get(i) + diff, false);
                if (tries >= 6) {
                    ticks[0].set(i, ticks[0].get(i) + diff);
                }
            }
            if (cnt1 >= cnt0 + 2) {
                int diff = -1;
                tries = countMismatches(bitmap, orthos, ticks[0].get(i - 1), ticks[0].get(i) + diff, false);
                if (tries >= 6) {
                    ticks[0].set(i, ticks[0].get(i) + diff);
                }
            }
        }
    }


    public static void adjustCoordinatesAlt(ByteBitmap bitmap, IntList secondCoords, IntList[] ticks) {
        // shift a tick by one pixel when the neighbouring line is clearly darker
        for (int i = 1; i < ticks[0].size() - 1; i++) {
            int cnt0 = 0;
            int cnt2 = 0;
            int cnt1 = 0;
            // cnt0b counts dark pixels whose left neighbour is light, and cnt1b counts those whose
            // right neighbour is light. A move towards a side is refused if any dark pixel already
            // has a light pixel on that side.
            int cnt0b = 0;
            int cnt1b = 0;
            int curr = ticks[0].get(i);
            for (int j = 0; j < secondCoords.size(); j++) {
                int ocurr = secondCoords.get(j);
                byte vcurr = bitmap.getValue(curr, ocurr);
                byte vnext = bitmap.getValue(curr + 1, ocurr);
                byte vprev = bitmap.getValue(curr - 1, ocurr);
                if (((vcurr) & 255) < 128) {
                    cnt0++;
                    if (((vprev) & 255) >= 128) {
                        cnt0b++;
                    }
                    if (((vnext) & 255) >= 128) {
                        cnt1b++;
                    }
                }
                if (((vprev) & 255) < 128) {
                    cnt1++;
                }
                if (((vnext) & 255) < 128) {
                    cnt2++;
                }
            }

            int tries = 0;
            if (cnt2 >= cnt0 + 2) {
                int diff = 1;
                tries = countMismatches(bitmap, secondCoords, ticks[0].get(i + 1), ticks[0].get(i) + diff, true);
                // A move right also needs the gap to the previous tick to be at most 4 pixels. A
                // move left needs the gap to the next tick to be at most 4.
                if (tries >= 6 && cnt1b < 1 &&
                        ticks[0].get(i) - ticks[0].get(i - 1) <= 4) {
                    ticks[0].set(i, ticks[0].get(i) + diff);
                }
            }
            if (cnt1 >= cnt0 + 2) {
                int diff = -1;
                tries = countMismatches(bitmap, secondCoords, ticks[0].get(i - 1), ticks[0].get(i) + diff, true);
                if (tries >= 6 && cnt0b < 1 &&
                        ticks[0].get(i + 1) - ticks[0].get(i) <= 4) {
                    ticks[0].set(i, ticks[0].get(i) + diff);
                }
            }
        }
    }

    /**
     * Counts the entries of xs at which the two lines differ by any amount. With yCoord true it
     * reads columns xVal1 and xVal2 at y = entry; with false it reads those rows at x = entry.
     * Example: pixel pairs (0, 0), (0, 255) and (12, 13) give 2.
     */
    public static int countMismatches(ByteBitmap bitmap, IntList xs, int xVal1, int xVal2, boolean yCoord) {
        int tries = 0;
        for (int j = 0; j < xs.size(); j++) {
            int val1 = 0;
            int val2 = 0;
            byte v0 = 0;
            int yxx = xs.get(j);
            if (yCoord) {
                v0 = bitmap.getValue(xVal1, yxx);
                val1 = ((v0) & 255);
                v0 = bitmap.getValue(xVal2, yxx);
                val2 = ((v0) & 255);
            } else {
                v0 = bitmap.getValue(yxx, xVal1);
                val1 = ((v0) & 255);
                v0 = bitmap.getValue(yxx, xVal2);
                val2 = ((v0) & 255);
            }
            int vdiff = val1 - val2;
            if (vdiff != 0) {
                tries++;
            }
        }
        return tries;
    }
}
