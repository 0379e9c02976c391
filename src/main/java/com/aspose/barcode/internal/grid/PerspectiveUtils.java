package com.aspose.barcode.internal.grid;

public class PerspectiveUtils {

    public static com.aspose.barcode.internal.bitmap.VectorBitmap buildTransformedGrid(com.aspose.barcode.internal.imaging.Quadrangle q, int matrixCols, int matrixRows, double physicalModuleSize, double phaseRow, double phaseCol) {
        // Width comes from matrixRows and height from matrixCols. This matches buildPointGrid,
        // which receives its arguments in the same swapped order.
        int totalWidth = (int) com.aspose.barcode.internal.runtime.MathUtils.roundHalfEven(physicalModuleSize * matrixRows);
        int totalHeight = (int) com.aspose.barcode.internal.runtime.MathUtils.roundHalfEven(physicalModuleSize * matrixCols);
        com.aspose.barcode.internal.imaging.Quadrangle renderedRectangle =
                new com.aspose.barcode.internal.imaging.Quadrangle(
                        new com.aspose.barcode.internal.drawing.FloatPoint(0.0F, 0.0F),
                        new com.aspose.barcode.internal.drawing.FloatPoint(totalWidth - 1, 0.0F),
                        new com.aspose.barcode.internal.drawing.FloatPoint(totalWidth - 1, totalHeight - 1),
                        new com.aspose.barcode.internal.drawing.FloatPoint(0.0F, totalHeight - 1)
                );
        com.aspose.barcode.internal.imaging.ImageWarper.PerspectiveTransform transformMtx =
                new com.aspose.barcode.internal.imaging.ImageWarper.PerspectiveTransform(renderedRectangle, q);
        com.aspose.barcode.internal.bitmap.VectorBitmap aggregateGrid = buildPointGrid(matrixCols, matrixRows, physicalModuleSize, phaseRow, phaseCol);
        // The output holds matrixRows columns and matrixCols rows, matching aggregateGrid's
        // dimensions.
        com.aspose.barcode.internal.bitmap.VectorBitmap transformedPoints = new com.aspose.barcode.internal.bitmap.VectorBitmap(matrixRows, matrixCols);
        for (int i = 0; i < aggregateGrid.height; ++i) {
            for (int j = 0; j < aggregateGrid.width; ++j) {
                transformedPoints.copyTo(j, i, (transformMtx
                        .transformPoint(aggregateGrid.
                                get(j, i).copy())).copy());
            }
        }
        return transformedPoints;
    }

    public static com.aspose.barcode.internal.bitmap.ByteBitmap sampleBilinear(com.aspose.barcode.internal.bitmap.ByteBitmap source, com.aspose.barcode.internal.bitmap.VectorBitmap points, byte defaultColor) {
        com.aspose.barcode.internal.bitmap.ByteBitmap matrix = new com.aspose.barcode.internal.bitmap.ByteBitmap(
                points.width, points.height);
        byte[] outputData = matrix.data;
        byte[] inputData = source.data;
        int inStride = source.width;
        int outStride = matrix.width;
        for (int outY = 0; outY < matrix.height; ++outY) {
            for (int outX = 0; outX < outStride; ++outX) {
                com.aspose.barcode.internal.drawing.FloatPoint floatPoint
                        = points.get(outX, outY).copy();
                // Points that fall outside the source keep defaultColor.
                outputData[outX + outY * outStride] = defaultColor;
                float sco0 = floatPoint.getX();
                float sli0 = floatPoint.getY();
                // Casting to int truncates toward zero, so coordinates in -1..0 become 0 and pass
                // the bounds check.
                int sco = (int) sco0;
                int sli = (int) sli0;
                if (sli < 0 || source.height <= sli || sco < 0 || source.width <= sco) {
                    continue;
                }
                // The last row and column have no right or lower neighbour, so the nearest pixel
                // is used there instead of interpolation.
                if (source.height - 1 <= sli || source.width - 1 <= sco) {
                    outputData[outX + outY * outStride]
                            = inputData[sco + sli * inStride];
                    continue;
                }
                int orig = sco + sli * inStride;
                float gray0 = (inputData[orig] & 0xFF);
                float gray1 = (inputData[orig + 1] & 0xFF);
                float gray2 = (inputData[orig + inStride] & 0xFF);
                float gray3 = (inputData[orig + inStride + 1] & 0xFF);
                // fx is the horizontal fraction and fy the vertical one. For example, at
                // (3.25, 7.5) the weights are 0.75 and 0.25 across x, and 0.5 and 0.5 down y.
                float fx = sco0 - sco;
                float fy = sli0 - sli;
                float fxBackward = 1f - fx;
                float fyBackward = 1f - fy;
                float newGrey = gray0 * fxBackward * fyBackward
                        + gray1 * fx * fyBackward
                        + gray2 * fy * fxBackward
                        + gray3 * fx * fy + 0.5f;
                if (newGrey < 0.0f) {
                    newGrey = 0.0f;
                }
                if (255.0f < newGrey) {
                    newGrey = 255.0f;
                }
                outputData[outX + outY * outStride] = (byte) newGrey;
            }
        }
        return matrix;
    }

    public static com.aspose.barcode.internal.bitmap.ByteBitmap sampleNearest(com.aspose.barcode.internal.bitmap.ByteBitmap source, com.aspose.barcode.internal.bitmap.VectorBitmap physicalCoords, byte defaultColor) {
        // The bitmap is pre-filled with defaultColor, so points outside the source are left at
        // that value.
        com.aspose.barcode.internal.bitmap.ByteBitmap matrix = new com.aspose.barcode.internal.bitmap.ByteBitmap(
                physicalCoords.width, physicalCoords.height, defaultColor);
        for (int y = 0; y < physicalCoords.height; ++y) {
            for (int x = 0; x < physicalCoords.width; ++x) {
                com.aspose.barcode.internal.drawing.FloatPoint p =
                        physicalCoords.get(x, y).copy();
                int nx = (int) p.getX();
                int ny = (int) p.getY();
                if (ny < 0 || source.height <= ny || nx < 0 || source.width <= nx) {
                    continue;
                }
                matrix.setValue(x, y, source.getValue(nx, ny));
            }
        }
        return matrix;
    }

    /**
     * Creates a VectorBitmap representing the physical coordinates of the center of each grid module,
     * offset by the given shifts.
     *
     * @param rows          number of rows in the matrix
     * @param cols          number of columns in the matrix
     * @param moduleSize    module size in pixels
     * @param rowShift      horizontal shift in pixels
     * @param colShift      vertical shift in pixels
     * @return a VectorBitmap with width = cols, height = rows
     */
    public static com.aspose.barcode.internal.bitmap.VectorBitmap buildPointGrid(int rows, int cols, double moduleSize,
                                                                               double rowShift, double colShift) {
        com.aspose.barcode.internal.bitmap.VectorBitmap pointGrid = new com.aspose.barcode.internal.bitmap.VectorBitmap(cols, rows);
        // Points sit at module centres. For example, with a module size of 4 and zero shifts,
        // column 2 maps to x = 2 * 4 + 2 = 10.
        double centerOffset = moduleSize / 2;
        for (int r = 0; r < pointGrid.height; ++r) {
            for (int c = 0; c < pointGrid.width; ++c) {
                pointGrid.copyTo(c, r,
                        new com.aspose.barcode.internal.drawing.FloatPoint((float) (c * moduleSize + centerOffset + rowShift),
                                (float) (r * moduleSize + centerOffset + colShift)));
            }
        }
        return pointGrid;
    }

    /**
     * Creates a VectorBitmap representing the physical coordinates of the center of each grid module,
     * offset by the given shifts; an odd half-module offset is rounded up to the next even value.
     *
     * @param rows          number of rows in the matrix
     * @param cols          number of columns in the matrix
     * @param moduleSize    module size in pixels
     * @param rowShift      horizontal shift in pixels
     * @param colShift      vertical shift in pixels
     * @return a VectorBitmap with width = cols, height = rows
     */
    public static com.aspose.barcode.internal.bitmap.VectorBitmap buildCenteredGrid(int rows, int cols, int moduleSize,
                                                                                   int rowShift, int colShift) {
        com.aspose.barcode.internal.bitmap.VectorBitmap pointGrid = new com.aspose.barcode.internal.bitmap.VectorBitmap(cols, rows);
        int offset = moduleSize / 2;
        // An odd offset is bumped to even. For example, with a module size of 6, the offset 3
        // becomes 4, and with 8 it stays 4.
        if (offset % 2 != 0) {
            ++offset;
        }
        for (int r = 0; r < pointGrid.height; ++r) {
            for (int c = 0; c < pointGrid.width; ++c) {
                pointGrid.copyTo(c, r,
                        new com.aspose.barcode.internal.drawing.FloatPoint(c * moduleSize + offset + rowShift,
                                r * moduleSize + offset + colShift));
            }
        }
        return pointGrid;
    }
}
