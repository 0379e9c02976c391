/*
 * Converts module matrices between ByteBitmap and BitMatrix and judges whether a sampled matrix
 * looks like a symbol. A matrix passes when its size is in the version table (or, for the Alt
 * variants, the square size table), 40 to 80 percent of its modules are nonzero, at least 70
 * percent of the left column and bottom row are nonzero, and at least 70 percent of the top row
 * and right column alternate. The same size tables also check GridSettings, and createInput builds
 * the warped, thresholded DetectionInput that GridDetector samples.
 */
package com.aspose.barcode.internal.gridsampling;

import com.aspose.barcode.internal.datamatrix.SymbolSize;
import com.aspose.barcode.internal.aztec.DataMatrixVersion;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.datamatrix.SearchRegion;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.decoding.BitMatrix;

public class PatternValidator {
    public static ByteBitmap invertMatrix(ByteBitmap mat) {
        ByteBitmap result = new ByteBitmap(mat.width, mat.height);
        for (int row = 0; row < result.height; ++row) {
            for (int col = 0; col < result.width; ++col) {
                // Zero becomes 1 and any nonzero byte becomes 0; the 0xFF mask reads the byte as
                // unsigned, which does not change the zero test.
                if (0 == (mat.getValue(col, row) & 0xFF)) {
                    result.setValue(col, row, (byte) 1);
                } else {
                    result.setValue(col, row, (byte) 0);
                }
            }
        }
        return result;
    }

    public static BitMatrix toBoolMatrix(ByteBitmap mat) {
        BitMatrix result = new BitMatrix(mat.width, mat.height);
        for (int row = 0; row < mat.height; ++row) {
            for (int col = 0; col < mat.width; ++col) {
                if (0 != (mat.getValue(col, row) & 0xFF)) {
                    // BitMatrix is addressed as (row, col) here and in toBitMatrix, so a round
                    // trip keeps each module in place.
                    result.set(row, col);
                } else {
                    result.clear(row, col);
                }
            }
        }
        return result;
    }

    public static ByteBitmap toBitMatrix(BitMatrix mat) {
        ByteBitmap result = new ByteBitmap(mat.getWidth(), mat.getHeight());
        for (int row = 0; row < mat.getHeight(); ++row) {
            for (int col = 0; col < mat.getWidth(); ++col) {
                result.setValue(col, row, (byte) 0);
                if (mat.get(row, col)) {
                    result.setValue(col, row, (byte) 1);
                }
            }
        }
        return result;
    }

    public static boolean isValidBoolMatrix(BitMatrix mat) {
        return isValidBitMatrix(toBitMatrix(mat));
    }

    public static boolean isValidBitMatrix(ByteBitmap mat) {
        if (!hasAlternatePattern(mat)) {
            return false;
        }
        // The size test runs first and && short-circuits, so the count-based checks only run on
        // matrices of a listed size.
        return hasBalancedRatio(mat) && isEdgeDominant(mat) && hasDominantAlternation(mat);
    }

    public static boolean isValidBoolMatrixAlt(BitMatrix mat) {
        return isValidBitMatrixAlt(toBitMatrix(mat));
    }

    public static boolean isValidBitMatrixAlt(ByteBitmap mat) {
        if (!hasDetectedPattern(mat)) {
            return false;
        }
        return hasBalancedRatio(mat) && isEdgeDominant(mat) && hasDominantAlternation(mat);
    }

    /**
     * A grid of originX columns by originY rows passes when it is a symbol size of the version table.
     */
    public static boolean isValid(GridSettings grid) {
        // The (rows, columns) order matches hasAlternatePattern's (height, width), so a
        // GridSettings and the matrix sampled from it are judged alike.
        return null != DataMatrixVersion.findVersion(grid.originY, grid.originX);
    }

    /**
     * A grid passes when it is one of the square symbol sizes.
     */
    public static boolean isValidAlt(GridSettings grid) {
        return null != SymbolSize.of(grid.originY, grid.originX);
    }

    /**
     * The region warped upright to originX by originY cells of scaleX by scaleY pixels and
     * thresholded at the level around its finder sides, so dark modules read 0. estimate picks the
     * midpoint level instead of Otsu's, smooth the bilinear warp instead of the nearest pixel.
     */
    public static DetectionInput createInput(SearchRegion region, ByteBitmap bitmap, GridSettings grid, boolean estimate, boolean smooth) {
        IntSize size = new IntSize(
                MathUtils.max(1, (int) MathUtils.roundHalfEven(grid.originX * grid.scaleX)),
                MathUtils.max(1, (int) MathUtils.roundHalfEven(grid.originY * grid.scaleY)));
        Quadrangle bounds = region.getBounds();
        ByteBitmap warped = smooth
                ? ImageWarper.warpBilinearToRect(bitmap, size, bounds, (byte) -1)
                : ImageWarper.warpNearestToRect(bitmap, size, bounds, (byte) -1);
        ByteBitmap bits = ThresholdBinarizer.applyThreshold(warped, region.computeThreshold(bitmap, estimate));
        // The settings are copied field by field into a new GridSettings, so later changes to
        // grid's fields leave the input's transform unchanged.
        return new DetectionInput(new GridSettings(grid), bits, new Quad(bounds));
    }

    protected static boolean hasDetectedPattern(ByteBitmap mat) {
        return null != SymbolSize.of(mat.height, mat.width);
    }

    protected static boolean hasAlternatePattern(ByteBitmap mat) {
        return null != DataMatrixVersion.findVersion(mat.height, mat.width);
    }

    protected static boolean hasBalancedRatio(ByteBitmap mat) {
        Pair<Integer, Integer> counts = countBlackWhite(mat);
        int total = counts.first + counts.second;
        // An empty matrix gives 0/0 = NaN, which fails both comparisons and is rejected. For
        // example, 60 nonzero modules of 100 give 0.6 and pass, while 85 give 0.85 and fail.
        double blackRatio = (double) counts.first / total;
        double blackThreshold = 0.4;
        double whiteThreshold = 0.8;
        return blackThreshold <= blackRatio && blackRatio <= whiteThreshold;
    }

    protected static Pair<Integer, Integer> countBlackWhite(ByteBitmap mat) {
        int countBlack = 0;
        int countWhite = 0;
        for (int y = 0; y < mat.height; ++y) {
            for (int x = 0; x < mat.width; ++x) {
                if (0 != (mat.getValue(x, y) & 0xFF)) {
                    ++countBlack;
                } else {
                    ++countWhite;
                }
            }
        }
        return new Pair<Integer, Integer>(countBlack, countWhite);
    }

    protected static boolean isEdgeDominant(ByteBitmap mat) {
        Pair<Integer, Integer> counts = countEdgeModules(mat);
        int total = counts.first + counts.second;
        // As in hasBalancedRatio, zero counted modules give NaN, and the check fails.
        double blackRatio = (double) counts.first / total;
        double blackThreshold = 0.7;
        return blackThreshold <= blackRatio;
    }

    /**
     * The whole left column is counted, then the bottom row from x = 1, so the bottom-left corner
     * counts once. A 10 by 10 matrix gives 19 modules, and isEdgeDominant needs 14 of them
     * nonzero, since 13/19 is about 0.68.
     */
    protected static Pair<Integer, Integer> countEdgeModules(ByteBitmap mat) {
        int countBlack = 0;
        int countWhite = 0;
        for (int y = 0; y < mat.height; ++y) {
            if (0 != (mat.getValue(0, y) & 0xFF)) {
                ++countBlack;
            } else {
                ++countWhite;
            }
        }
        for (int x = 1; x < mat.width; ++x) {
            if (0 != (mat.getValue(x, mat.height - 1) & 0xFF)) {
                ++countBlack;
            } else {
                ++countWhite;
            }
        }
        return new Pair<Integer, Integer>(countBlack, countWhite);
    }

    protected static boolean hasDominantAlternation(ByteBitmap mat) {
        Pair<Integer, Integer> counts = countAlternation(mat);
        // With no modules counted, the ratio would divide by zero, so the check fails outright.
        if (0 == counts.second) {
            return false;
        }
        double dominantRatio = (double) counts.first / counts.second;
        double threshold = 0.7;
        return threshold <= dominantRatio;
    }

    /**
     * The top row is read left to right, expecting nonzero at even x and zero at odd x. The right
     * column is then read from the bottom row upward, stopping below the top row so the top-right
     * corner is not counted twice, and expects nonzero at even steps. A 10 by 10 matrix checks 19
     * modules and needs 14 matches.
     */
    protected static Pair<Integer, Integer> countAlternation(ByteBitmap mat) {
        int totalCount = 0;
        int alternateCount = 0;

        for (int x = 0; x < mat.width; x++) {
            totalCount++;
            byte value = mat.getValue(x, 0);
            if (0 == x % 2 && 0 != (value & 0xFF)) {
                alternateCount++;
            }
            if (0 != x % 2 && 0 == (value & 0xFF)) {
                alternateCount++;
            }
        }

        for (int y = 0; y < mat.height - 1; ++y) {
            totalCount++;
            byte value = mat.getValue(mat.width - 1, mat.height - 1 - y);
            if (0 == y % 2 && 0 != (value & 0xFF)) {
                alternateCount++;
            }
            if (0 != y % 2 && 0 == (value & 0xFF)) {
                alternateCount++;
            }
        }
        return new Pair<Integer, Integer>(alternateCount, totalCount);
    }
}
