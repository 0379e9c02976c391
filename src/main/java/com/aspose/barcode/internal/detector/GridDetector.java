/*
 * Rebuilds the module grid of an axis-aligned barcode region by finding module edges block by
 * block instead of trusting one global mapping. reconstructGrid walks a 5-by-5 set of blocks and
 * runs ScanDetector.scanEdge horizontally and vertically in each. Each block's scan starts from
 * the second-to-last position found by its left or upper neighbour, so neighbouring blocks
 * overlap. composeMatrix then stitches every block's pixel positions into one BitMatrix through
 * running offsets and thresholds the sampled pixels. Any failed scan, or a neighbour with too few
 * positions, makes the whole result null.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.decoding.ClampedTransform;
import com.aspose.barcode.internal.grid.Quad;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.matching.IndexPointGrid;
import com.aspose.barcode.internal.runtime.MathUtils;

public class GridDetector {

    /**
     * Maps the grid origin through inverseMapping to get the region's top-left pixel; every
     * block's scan start is measured from that point.
     */
    public static BitMatrix reconstructGrid(ByteBitmap image, Quad region, int sourceWidth, int sourceHeight, int threshold, ClampedTransform inverseMapping, float maxRatio) {
        float srcX0 = 0;
        float srcY0 = 0;

        int _resultX0 = 0, _resultY0 = 0;
        int[] resultX0 = { _resultX0 };
        int[] resultY0 = { _resultY0 };
        PointUtil.roundPoint(inverseMapping, srcX0, srcY0, resultX0, resultY0);
        _resultX0 = resultX0[0];
        _resultY0 = resultY0[0];

        int cellWidth = MathUtils.abs(region.topRight.getX() - region.topLeft.getX()) / sourceWidth;
        int cellHeight = MathUtils.abs(region.bottomLeft.getY() - region.topLeft.getY()) / sourceHeight;

        // the region has to be an axis-aligned rectangle
        boolean simpleDetection = MathUtils.abs(region.topRight.getX() - region.bottomRight.getX()) <= 1 &&
                MathUtils.abs(region.topLeft.getX() - region.bottomLeft.getX()) <= 1 &&
                MathUtils.abs(region.bottomLeft.getY() - region.bottomRight.getY()) <= 1 &&
                MathUtils.abs(region.topLeft.getY() - region.topRight.getY()) <= 1;

        // Rejects quads whose corners sit more than one pixel off the axes, and regions where both
        // module sizes are under two pixels; one size of 1 with the other at 2 or more still
        // passes.
        if (!simpleDetection || cellWidth < 2 && cellHeight < 2) {
            return null;
        }

        // The region is cut into sampleRate steps per axis; the loops run sampleRate + 1 times, so
        // the last block index equals sampleRate.
        int sampleRate = 4;

        // Example: a bottomRight x of 201 and an origin x of 1 give 200.5 / 4 = 50.125, a step of
        // about 50 pixels.
        int deltaX = ObjectConverter.toInt((region.bottomRight.getX() - _resultX0 + .5f) / sampleRate, 13);
        int deltaY = ObjectConverter.toInt((region.bottomRight.getY() - _resultY0 + .5f) / sampleRate, 13);

        int sizeX = 0;
        int sizeY = 0;

        ItemList<ItemList<IndexPointGrid>> rectMappings = new ItemList<ItemList<IndexPointGrid>>();
        for (int x0 = 0; x0 < sampleRate + 1; x0++) {
            ItemList rectMappingsRow = new ItemList<IndexPointGrid>();
            rectMappings.add(rectMappingsRow);
            for (int y0 = 0; y0 < sampleRate + 1; y0++) {
                int x1 = _resultX0 + x0 * deltaX;
                // Blocks right of the first restart half a module before the left neighbour's
                // second-to-last edge position, which makes the two blocks overlap; a neighbour
                // with fewer than two positions aborts.
                if (x0 > 0) {
                    if (((IndexPointGrid) ((ItemList) rectMappings.get(x0 - 1)).get(y0)).rowIndices.size() < 2) {
                        return null;
                    }
                    x1 = ((IndexPointGrid) ((ItemList) rectMappings.get(x0 - 1)).get(y0)).rowIndices.get(((IndexPointGrid) ((ItemList) rectMappings.get(x0 - 1)).get(y0)).rowIndices.size() - 2) - cellWidth / 2;
                }
                int x2 = _resultX0 + x0 * deltaX + deltaX;
                int y1 = _resultY0 + y0 * deltaY;
                int y2 = y1;
                // The last block column has no step to its right, so its scan ends at its own
                // start.
                if (x0 == sampleRate) {
                    x2 = _resultX0 + x0 * deltaX;
                }
                // The last block row reuses the scan line y of the row above.
                if (y0 == sampleRate) {
                    y2 = _resultY0 + (y0 - 1) * deltaY;
                }

                // Horizontal scan along line y2 from x1 to x2; rowIndices holds x pixel positions,
                // which composeMatrix uses as sample x coordinates.
                IntList rowIndices = ScanDetector.scanEdge(image, x1, x2, y2, MathUtils.abs(region.bottomRight.getY() - region.topRight.getY()), cellWidth / 2, cellWidth, true, sourceWidth, maxRatio);
                if (rowIndices == null) {
                    return null;
                }

                y1 = _resultY0 + y0 * deltaY;
                y2 = _resultY0 + y0 * deltaY + deltaY;
                x1 = _resultX0 + x0 * deltaX;
                x2 = x1;
                if (y0 == sampleRate) {
                    y2 = _resultY0 + y0 * deltaY;
                }
                if (x0 == sampleRate) {
                    x2 = _resultX0 + (x0 - 1) * deltaX;
                }
                // Same overlap rule vertically, based on the upper neighbour's columnIndices.
                if (y0 > 0) {

                    if (((IndexPointGrid) ((ItemList) rectMappings.get(x0)).get(y0 - 1)).columnIndices.size() < 2) {
                        return null;
                    }
                    y1 = ((IndexPointGrid) ((ItemList) rectMappings.get(x0)).get(y0 - 1)).columnIndices.get(((IndexPointGrid) ((ItemList) rectMappings.get(x0)).get(y0 - 1)).columnIndices.size() - 2) - cellHeight / 2;

                }
                // Vertical scan down column x2; columnIndices holds y pixel positions.
                IntList columnIndices = ScanDetector.scanEdge(image, y1, y2, x2, MathUtils.abs(region.bottomRight.getX() - region.bottomLeft.getX()), cellHeight / 2, cellHeight, false, sourceHeight, maxRatio);

                if (columnIndices == null) {
                    return null;
                }

                IndexPointGrid rect = new IndexPointGrid();
                rect.rowIndices = rowIndices;
                rect.columnIndices = columnIndices;
                ((ItemList) rectMappings.get(x0)).add(rect);
                // every later block is trimmed to the size of the first one
                if (x0 == 0 && y0 == 0) {
                    sizeX = rect.rowIndices.size();
                    sizeY = rect.columnIndices.size();
                } else {
                    // Trimming changes the lists already stored in rect, so later neighbour
                    // lookups and composeMatrix see the trimmed sizes.
                    while (rowIndices.size() > sizeX) {
                        rowIndices.removeAt(rowIndices.size() - 1);
                    }
                    while (columnIndices.size() > sizeY) {
                        columnIndices.removeAt(columnIndices.size() - 1);
                    }
                }
            }

        }

        return composeMatrix(image, sourceWidth, sourceHeight, threshold, rectMappings, cellWidth, cellHeight);
    }

    /**
     * Reads a pixel at every pairing of a block's x and y positions and writes the thresholded
     * result at that pair's index plus the running block offsets.
     */
    private static BitMatrix composeMatrix(ByteBitmap image, int sourceWidth, int sourceHeight,
                                           int threshold, ItemList<ItemList<IndexPointGrid>> rectMappings, int cellWidth, int cellHeight) {
        IntList rowIndices = null;
        IntList columnIndices = null;
        BitMatrix matrix = new BitMatrix(sourceWidth, sourceHeight);

        int rowsDelta = 0;
        int columsDelta = 0;
        int sampleX1 = 0;
        int sampleY1 = 0;
        int sampleX2 = 0;
        int sampleY2 = 0;
        // The outer loop walks block columns and the inner loop walks the blocks down each column;
        // rowsDelta and columsDelta are the running matrix offsets.
        for (int x = 0; x < rectMappings.size(); x++) {
            columsDelta = 0;
            for (int y = 0; y < rectMappings.get(x).size(); y++) {
                rowIndices = rectMappings.get(x).get(y).rowIndices;
                columnIndices = rectMappings.get(x).get(y).columnIndices;

                for (int i = 0; i < rowIndices.size(); i++) {
                    for (int j = 0; j < columnIndices.size(); j++) {
                        sampleX1 = rowIndices.get(i);
                        sampleY1 = columnIndices.get(j);
                        sampleY2 = i + rowsDelta;
                        sampleX2 = j + columsDelta;
                        // Only upper bounds are checked, and any position past the matrix edge is
                        // dropped.
                        if (sampleY2 < matrix.getHeight() && sampleX2 < matrix.getWidth()) {
                            int pixel;
                            // For modules of at least 3 by 3 pixels, a median around the point
                            // smooths noise; smaller modules read a single pixel.
                            if (cellWidth >= 3 && cellHeight >= 3) {
                                pixel = ImageOps.medianPixel(image, sampleX1, sampleY1) & 0xFF;
                            } else {
                                pixel = image.getValue(sampleX1, sampleY1) & 0xFF;
                            }
                            // A dark pixel (below threshold) sets the bit and a light one clears
                            // it, so a later overlapping block overwrites earlier bits.
                            if (pixel < threshold) {
                                matrix.set(sampleX2, sampleY2);
                            } else {
                                matrix.clear(sampleX2, sampleY2);
                            }
                        }
                    }
                }
                // Each block advances the offset by its size minus two, so the next block's first
                // two entries land on this block's last two cells, in line with the overlapped
                // scan start; for example, 14 positions advance the offset by 12.
                columsDelta += columnIndices.size() - 2;
            }
            // The offset uses the rowIndices of the last block in this column; the null check
            // covers a column that has no blocks.
            if (rowIndices != null) {
                rowsDelta += rowIndices.size() - 2;
            }
        }
        return matrix;
    }
}
