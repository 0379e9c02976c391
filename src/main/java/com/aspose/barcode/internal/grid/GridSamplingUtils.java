/*
 * Lays a grid of pixel rectangles over an image and reduces each rectangle to one byte per module.
 * Rectangles come either from even block sizes (buildBlockGrid, buildBlockGridSized) or from
 * squares around given module centres (buildRegionGridFromPoints), stored in a MatrixBitmap with
 * cols as width and rows as height. thresholdRegions and averageRegions then shrink every
 * rectangle by a margin with shrinkRegion and summarise its pixels, giving 1 or 0 from the share
 * of zero-valued pixels, or the rounded mean grey; the output bitmap has one pixel per grid cell.
 */
package com.aspose.barcode.internal.grid;

public class GridSamplingUtils {

    // ----- Grid building -----

    public static com.aspose.barcode.internal.bitmap.MatrixBitmap buildBlockGrid(int rows, int cols, int blockSize, com.aspose.barcode.internal.bitmap.ByteBitmap matrix) {
        com.aspose.barcode.internal.drawing.IntSize size = new com.aspose.barcode.internal.drawing.IntSize(matrix.width, matrix.height);
        // Square blocks of blockSize pixels, clipped to the bitmap's size.
        return buildBlockGridSized(rows, cols, blockSize, blockSize, size);
    }

    public static com.aspose.barcode.internal.bitmap.MatrixBitmap buildBlockGridSized(int rows, int cols, double blockWidth, double blockHeight, com.aspose.barcode.internal.drawing.IntSize size) {
        com.aspose.barcode.internal.bitmap.MatrixBitmap grid = new com.aspose.barcode.internal.bitmap.MatrixBitmap(cols, rows, false);
        for (int row = 0; row < grid.height; ++row) {
            for (int col = 0; col < grid.width; ++col) {
                // Each cell's right edge is one less than the next cell's left edge, both rounded
                // from multiples of the block size, so neighbouring cells meet without overlap or
                // gap. With block width 2.4, columns span 0..1, 2..4 and 5..6 (edges 0, 2.4, 4.8
                // and 7.2 round to 0, 2, 5 and 7).
                int left = (int) com.aspose.barcode.internal.runtime.MathUtils.roundHalfEven(col * blockWidth);
                int top = (int) com.aspose.barcode.internal.runtime.MathUtils.roundHalfEven(row * blockHeight);
                int right = (int) com.aspose.barcode.internal.runtime.MathUtils.roundHalfEven((col + 1) * blockWidth) - 1;
                int bottom = (int) com.aspose.barcode.internal.runtime.MathUtils.roundHalfEven((row + 1) * blockHeight) - 1;

                // Only right and bottom are clipped, to the last pixel of size.
                if (size.getWidth() <= right) {
                    right = size.getWidth() - 1;
                }
                if (size.getHeight() <= bottom) {
                    bottom = size.getHeight() - 1;
                }

                com.aspose.barcode.internal.drawing.IntRect tmp =
                        new com.aspose.barcode.internal.drawing.IntRect(left, top, right - left + 1, bottom - top + 1);
                grid.set(col, row, tmp.copy());
            }
        }
        return grid;
    }

    public static com.aspose.barcode.internal.bitmap.MatrixBitmap buildRegionGridFromPoints(com.aspose.barcode.internal.bitmap.VectorBitmap module,
                                                                                           double size,
                                                                                           com.aspose.barcode.internal.drawing.IntSize regionBounds) {
        com.aspose.barcode.internal.bitmap.MatrixBitmap grid = new com.aspose.barcode.internal.bitmap.MatrixBitmap(module.width, module.height, false);
        double half = size / 2;
        // Each cell is a square of side round(size) placed so its centre is the module point; here
        // right and bottom are exclusive. With size 5 and centre (10, 20): half 2.5, step 5, left
        // 8, top 18, and the rectangle covers x 8..12 and y 18..22. The (int) casts truncate
        // toward zero, so the +0.5 rounds only for non-negative values.
        int step = (int) (size + 0.5);

        for (int row = 0; row < grid.height; ++row) {
            for (int col = 0; col < grid.width; ++col) {
                com.aspose.barcode.internal.drawing.FloatPoint origin = module.get(col, row);
                int left = (int) (origin.getX() - half + 0.5);
                int top = (int) (origin.getY() - half + 0.5);
                int right = left + step;
                int bottom = top + step;

                // Right and bottom are clipped to regionBounds; left and top are left for
                // shrinkRegion to clamp against the photo.
                if (regionBounds.getWidth() < right) {
                    right = regionBounds.getWidth();
                }
                if (regionBounds.getHeight() < bottom) {
                    bottom = regionBounds.getHeight();
                }

                grid.set(col, row, new com.aspose.barcode.internal.drawing.IntRect(left, top, right - left, bottom - top));
            }
        }
        return grid;
    }

    // ----- Black matrix estimation -----

    public static com.aspose.barcode.internal.bitmap.ByteBitmap estimateBlackMatrix(com.aspose.barcode.internal.bitmap.MatrixBitmap grid,
                                                                                    com.aspose.barcode.internal.bitmap.ByteBitmap matrix,
                                                                                    int pixelMargin) {
        // A cell becomes 1 when at least half of its inner pixels are zero-valued.
        return thresholdRegions(grid, matrix, pixelMargin, 0.5);
    }

    public static com.aspose.barcode.internal.bitmap.ByteBitmap thresholdRegions(com.aspose.barcode.internal.bitmap.MatrixBitmap grid,
                                                                                 com.aspose.barcode.internal.bitmap.ByteBitmap photo,
                                                                                 int margin,
                                                                                 double majorityLimitF) {
        com.aspose.barcode.internal.bitmap.ByteBitmap result = new com.aspose.barcode.internal.bitmap.ByteBitmap(grid.width, grid.height);
        for (int j = 0; j < grid.height; ++j) {
            for (int i = 0; i < grid.width; ++i) {
                com.aspose.barcode.internal.drawing.IntRect blockBound = grid.get(i, j).copy();
                if (blockBound != null) {
                    com.aspose.barcode.internal.drawing.IntRect infield = shrinkRegion(blockBound, photo, margin);
                    com.aspose.barcode.internal.tuple.Pair<Integer, Integer> ppair = countBlackWhite(infield, photo);
                    int pTotal = ppair.first.intValue() + ppair.second.intValue();

                    // A cell with no pixels is skipped and keeps whatever value the new bitmap was
                    // created with.
                    if (0 == pTotal) {
                        continue;
                    }

                    // The comparison is inclusive: at limit 0.5, 4 black of 8 gives 0.5 and sets
                    // 1, while 4 of 9 (0.44) sets 0.
                    if (majorityLimitF <=
                            (double)(ppair.first).intValue() / pTotal) {
                        result.setValue(i, j, (byte) 1);
                    } else {
                        result.setValue(i, j, (byte) 0);
                    }
                }
            }
        }
        return result;
    }

    public static com.aspose.barcode.internal.bitmap.ByteBitmap averageRegions(com.aspose.barcode.internal.bitmap.MatrixBitmap grid,
                                                                          com.aspose.barcode.internal.bitmap.ByteBitmap photo,
                                                                          int margin) {
        com.aspose.barcode.internal.bitmap.ByteBitmap map = new com.aspose.barcode.internal.bitmap.ByteBitmap(grid.width, grid.height);
        for (int j = 0; j < grid.height; ++j) {
            for (int i = 0; i < grid.width; ++i) {
                com.aspose.barcode.internal.drawing.IntRect blockRegion = grid.get(i, j);
                if (blockRegion != null) {
                    com.aspose.barcode.internal.drawing.IntRect infield = shrinkRegion(blockRegion, photo, margin);
                    float mean = regionMean(infield, photo);
                    // Rounded half up by adding 0.5 and truncating, then clamped to the 0..255
                    // byte range.
                    int meanRound = (int) (mean + 0.5);
                    if (meanRound < 0) {
                        meanRound = 0;
                    }
                    if (255 < meanRound) {
                        meanRound = 255;
                    }
                    map.setValue(i, j, (byte) meanRound);
                }
            }
        }

        return map;
    }

    // ----- Region helpers -----

    public static com.aspose.barcode.internal.drawing.IntRect shrinkRegion(com.aspose.barcode.internal.drawing.IntRect blockBound,
                                                                             com.aspose.barcode.internal.bitmap.ByteBitmap photo,
                                                                             int borderPixels) {
        // Insets all four sides by borderPixels. If that leaves no width, the span collapses to
        // the single column at left + width / 2, and rows work the same way. With left 10 and
        // width 6, border 2 gives columns 12..13, while border 3 gives right 12 < left 13, so it
        // collapses to column 13. The result is then clamped to the photo: left and top to 0,
        // right and bottom to the last pixel.
        int left = blockBound.getLeft() + borderPixels;
        int right = blockBound.getLeft() + blockBound.getWidth() - 1 - borderPixels;
        if (right < left) {
            left = (blockBound.getLeft() + blockBound.getWidth() / 2);
            right = left;
        }
        if (left < 0) {
            left = 0;
        }
        if (photo.width <= right) {
            right = photo.width - 1;
        }
        int top = (blockBound.getTop() + borderPixels);
        int bottom = (blockBound.getTop() + blockBound.getHeight() - 1 - borderPixels);
        if (bottom < top) {
            top = (blockBound.getTop() + blockBound.getHeight() / 2);
            bottom = top;
        }
        if (top < 0) {
            top = 0;
        }
        if (photo.height <= bottom) {
            bottom = photo.height - 1;
        }
        return new com.aspose.barcode.internal.drawing.IntRect(left, top, right - left + 1, bottom - top + 1);
    }

    public static com.aspose.barcode.internal.tuple.Pair<Integer, Integer> countBlackWhite(com.aspose.barcode.internal.drawing.IntRect infield,
                                                                                         com.aspose.barcode.internal.bitmap.ByteBitmap map) {
        int black = 0;
        int white = 0;
        int bottom = infield.getTop() + infield.getHeight();
        int right = infield.getLeft() + infield.getWidth();

        byte[] data = map.data;

        // Reads data directly in row-major order (x + y * width) with no bounds check, so the
        // rectangle must lie within the bitmap.
        for (int i = infield.getTop(); i < bottom; ++i) {
            for (int j = infield.getLeft(); j < right; ++j) {
                // Only a value of exactly 0 is black; any non-zero value, however dark, counts as
                // white.
                if (0 == (data[j + i * map.width] & 0xff & 0xff)) {
                    ++black;
                } else {
                    ++white;
                }
            }
        }

        return new com.aspose.barcode.internal.tuple.Pair<Integer, Integer>(
                black,
                white
        );
    }

    public static float regionMean(com.aspose.barcode.internal.drawing.IntRect infield, com.aspose.barcode.internal.bitmap.ByteBitmap map) {
        float mean = 0.0f;
        float count = 0.0f;
        int bottom = infield.getTop() + infield.getHeight();
        int right = infield.getLeft() + infield.getWidth();
        byte[] data = map.data;
        for (int i = infield.getTop(); i < bottom; ++i) {
            for (int j = infield.getLeft(); j < right; ++j) {
                mean += data[j + i * map.width] & 0xFF & 0xFF;
                ++count;
            }
        }
        // An empty rectangle leaves count at 0, and the method returns 0.
        if (0.0f < count) {
            mean /= count;
        }
        return mean;
    }
}
