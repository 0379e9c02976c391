/*
 * Refines and measures a module grid that a ClampedTransform maps onto a grayscale ByteBitmap.
 * refine samples the pixel under each cell centre and marks the cells darker than the threshold.
 * It then clears dark cells whose surrounding bright pixels and set mask neighbours point to
 * spill-over, using the private counters and isNear. estimateFill and estimateScale map fixed grid
 * corners through the same transform to give a dark-pixel fill percentage and a horizontal
 * pixels-per-cell factor. The methods share no state, and every coordinate passes through
 * PointUtil.roundPoint.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.decoding.ClampedTransform;
import com.aspose.barcode.internal.detector.PointUtil;
import com.aspose.barcode.internal.runtime.MathUtils;

public class BitMatrixRefiner {

    /**
     * Tries to filter "plus" from "x"
     */
    public static BitMatrix refine(ByteBitmap bitmap, int threshold, BitMatrix mask,
                                         ClampedTransform transform) {
        // The result has the mask's size and starts with every cell unset. A cell becomes set only
        // from the image; the mask is read just for its neighbour layout. Cells are indexed (y, x)
        // in both matrices.
        int width = mask.getWidth();
        int height = mask.getHeight();
        BitMatrix result = new BitMatrix(width, height);
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // determine center
                int centerX = 0, centerY = 0;
                int[] packedTuple = new int[]{centerX};
                int[] packedTuple2 = new int[]{centerY};
                // Maps the cell centre (x + 0.5, y + 0.5) to a rounded pixel; the one-element
                // arrays carry roundPoint's two outputs back.
                PointUtil.roundPoint(transform, x + 0.5F, y + 0.5F, packedTuple, packedTuple2);
                centerX = packedTuple[0];
                centerY = packedTuple2[0];

                // check values
                int v = bitmap.getValue(centerX, centerY) & 255;
                // Strictly below the threshold counts as dark, while countBrightNeighbors counts
                // strictly above it, so a pixel equal to the threshold is neither.
                if (v < threshold) {
                    result.set(y, x);
                }
                if (!result.get(y, x)) {
                    continue;
                }
                int neighbours = countBrightNeighbors(bitmap, threshold, centerX, centerY);
                int free = countFreeNeighbors(mask, y, x);
                // Cross check for inner cells with at least one bright pixel around the centre.
                // When both mask neighbours on one axis are set and either image pixel beside the
                // centre on that axis is brighter than the threshold, the cell is cleared and the
                // later tests are skipped.
                if (neighbours >= 1 && mask.isInner(y, x)) {
                    // determine central nike: x 0 x
                    boolean done = false;
                    if (mask.get(y, x + 1) && mask.get(y, x - 1)) {
                        if ((bitmap.getValue(centerX + 1, centerY) & 255) > threshold || (bitmap.getValue(centerX - 1, centerY) & 255) > threshold) {
                            done = true;
                            result.clear(y, x);
                        }
                    }
                    if (mask.get(y + 1, x) && mask.get(y - 1, x)) {
                        if ((bitmap.getValue(centerX, centerY + 1) & 255) > threshold || (bitmap.getValue(centerX, centerY - 1) & 255) > threshold) {
                            result.clear(y, x);
                            done = true;
                        }
                    }
                    if (done) {
                        continue;
                    }

                    // determine "edge pixels" : x (0) x
                    done = false;
                    // Edge check: when exactly one horizontal mask neighbour is set, the cell is
                    // cleared if that neighbour's mapped centre lands within 2 pixels of this
                    // centre on both axes, e.g. centre (40, 20) and neighbour (38, 21).
                    if (mask.get(y, x - 1) && !mask.get(y, x + 1)) {
                        if (isNear(transform, x + 0.5f - 1, y + 0.5f, centerX, centerY)) {
                            done = true;
                            result.clear(y, x);
                        }
                    }
                    if (!mask.get(y, x - 1) && mask.get(y, x + 1)) {
                        if (isNear(transform, x + 0.5f + 1, y + 0.5f, centerX, centerY)) {
                            done = true;
                            result.clear(y, x);
                        }
                    }
                    if (done) {
                        continue;
                    }
                }
                // Non-inner cells also reach this test, and for them free is -1, so any such dark
                // cell with four or more bright pixels around it is cleared. Inner cells also need
                // at most two unset mask neighbours to be cleared here.
                if (neighbours >= 4 && free <= 2) {
                    result.clear(y, x);
                }
            }
        }
        return result;
    }

    /**
     * Counts the dark pixels in the box that grid corners (0, 0) and (8, 8) map to, divides by the
     * set cells of the mask's top-left 8 x 8 block, and scales the ratio to percent over delta
     * squared. Example: 320 dark pixels, 32 set cells and delta 2 give 10 * 100 / 4 = 250. With no
     * set cells, the float division yields Infinity, or NaN if no pixel is dark either.
     */
    public static float estimateFill(ByteBitmap bitmap, int level, BitMatrix mask,
                                           ClampedTransform transform, float delta) {
        int entireModule = 8;
        int x1 = 0, y1 = 0;
        int[] packedTuple = new int[]{x1};
        int[] packedTuple2 = new int[]{y1};
        PointUtil.roundPoint(transform, 0, 0, packedTuple, packedTuple2);
        x1 = packedTuple[0];
        y1 = packedTuple2[0];
        int x2 = 0, y2 = 0;
        int[] packedTuple3 = new int[]{x2};
        int[] packedTuple4 = new int[]{y2};
        PointUtil.roundPoint(transform, entireModule, entireModule, packedTuple3, packedTuple4);
        x2 = packedTuple3[0];
        y2 = packedTuple4[0];
        packedTuple[0] = x1;
        packedTuple3[0] = x2;
        PointUtil.swapIfGreater(packedTuple, packedTuple3);
        x1 = packedTuple[0];
        x2 = packedTuple3[0];
        packedTuple2[0] = y1;
        packedTuple4[0] = y2;
        PointUtil.swapIfGreater(packedTuple2, packedTuple4);
        y1 = packedTuple2[0];
        y2 = packedTuple4[0];

        int nDark = 0;
        // The box is half-open, [x1, x2) by [y1, y2), so the far edges are not counted.
        for (int y = y1; y < y2; ++y) {
            for (int x = x1; x < x2; ++x) {
                int v = bitmap.getValue(x, y) & 255;
                if (v < level) {
                    nDark++;
                }
            }
        }

        int nOnes = 0;
        for (int y = 0; y < entireModule; ++y) {
            for (int x = 0; x < entireModule; ++x) {
                if (mask.get(x, y)) {
                    nOnes++;
                }
            }
        }

        float fill = (nDark * 1.0F) / nOnes;
        return fill * 100.0F / (delta * delta);
    }

    /**
     * Returns the horizontal pixel span per cell between mapped points (0, 0) and (xSize, ySize);
     * the y results take no part. Example: x1 = 5, x2 = 45 and xSize = 10 give 4.0.
     */
    public static float estimateScale(int xSize, int ySize, ClampedTransform transform) {
        int x1 = 0, y1 = 0;
        int[] packedTuple = new int[]{x1};
        int[] packedTuple2 = new int[]{y1};
        PointUtil.roundPoint(transform, 0, 0, packedTuple, packedTuple2);
        x1 = packedTuple[0];
        y1 = packedTuple2[0];
        int x2 = 0, y2 = 0;
        int[] packedTuple3 = new int[]{x2};
        int[] packedTuple4 = new int[]{y2};
        PointUtil.roundPoint(transform, xSize, ySize, packedTuple3, packedTuple4);
        x2 = packedTuple3[0];
        y2 = packedTuple4[0];
        return 1.0F * MathUtils.abs(x2 - x1) / xSize;
    }

    /**
     * True when the mapped point (fx, fy) lies within 2.1 pixels of (cx, cy) on each axis; both
     * sides are whole pixels, so this means at most 2.
     */
    private static boolean isNear(ClampedTransform transform, float fx, float fy, int cx, int cy) {
        float alignThreshold = 2.1F;
        int x = 0, y = 0;
        int[] packedTuple = new int[]{x};
        int[] packedTuple2 = new int[]{y};
        PointUtil.roundPoint(transform, fx, fy, packedTuple, packedTuple2);
        x = packedTuple[0];
        y = packedTuple2[0];
        return (MathUtils.abs(cx - x) <= alignThreshold && MathUtils.abs(cy - y) <= alignThreshold);
    }

    /**
     * Counts the eight neighbours brighter than the threshold; 0 at the image border.
     */

    private static int countBrightNeighbors(ByteBitmap bitmap, int threshold, int x, int y) {
        // The bounds check keeps all eight reads at x ± 1 and y ± 1 inside the bitmap.
        int cx = 0;
        if (!(x > 0 && x + 1 < bitmap.width && y > 0 && y + 1 < bitmap.height)) {
            return cx;
        }

        int v00 = bitmap.getValue(x - 1, y - 1) & 255;
        if (v00 > threshold) {
            cx++;
        }
        v00 = bitmap.getValue(x + 1, y + 1) & 255;
        if (v00 > threshold) {
            cx++;
        }
        v00 = bitmap.getValue(x - 1, y + 1) & 255;
        if (v00 > threshold) {
            cx++;
        }
        v00 = bitmap.getValue(x + 1, y - 1) & 255;
        if (v00 > threshold) {
            cx++;
        }
        v00 = bitmap.getValue(x, y - 1) & 255;
        if (v00 > threshold) {
            cx++;
        }
        v00 = bitmap.getValue(x, y + 1) & 255;
        if (v00 > threshold) {
            cx++;
        }
        v00 = bitmap.getValue(x - 1, y) & 255;
        if (v00 > threshold) {
            cx++;
        }
        v00 = bitmap.getValue(x + 1, y) & 255;
        if (v00 > threshold) {
            cx++;
        }
        return cx;
    }

    /**
     * Counts the unset neighbours of an inner cell; -1 for cells that are not inner.
     */

    private static int countFreeNeighbors(BitMatrix mask, int x, int y) {
       if (!mask.isInner(x, y)) {
           return -1;
       }
        int cx = 0;

        boolean v0 = mask.get(x - 1, y - 1);
        if (v0) {
            cx++;
        }
        v0 = mask.get(x + 1, y + 1);
        if (v0) {
            cx++;
        }
        v0 = mask.get(x - 1, y + 1);
        if (v0) {
            cx++;
        }
        v0 = mask.get(x + 1, y - 1);
        if (v0) {
            cx++;
        }
        v0 = mask.get(x, y - 1);
        if (v0) {
            cx++;
        }
        v0 = mask.get(x, y + 1);
        if (v0) {
            cx++;
        }
        v0 = mask.get(x - 1, y);
        if (v0) {
            cx++;
        }
        v0 = mask.get(x + 1, y);
        if (v0) {
            cx++;
        }
        // Example: five set neighbours give 8 - 5 = 3 free.
        int free = 8 - cx;
        return free;
    }
}
