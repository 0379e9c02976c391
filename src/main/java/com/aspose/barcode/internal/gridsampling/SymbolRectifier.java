/*
 * Samples a symbol's module matrix through a perspective grid and builds such grids from a search
 * region's bounds. Both samplers read source at the grid's points, threshold with the region's
 * level computed with estimate off, and invert so zero samples become 1 and others 0; they differ
 * only in nearest versus bilinear sampling.
 */
package com.aspose.barcode.internal.gridsampling;

import com.aspose.barcode.internal.datamatrix.SearchRegion;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.VectorBitmap;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.grid.PerspectiveUtils;

public class SymbolRectifier {

	public static ByteBitmap sampleSymbolMatrix(SearchRegion region, VectorBitmap grid, ByteBitmap source) {
        ByteBitmap cells = PerspectiveUtils.sampleNearest(source, grid, (byte) -1);
        // The threshold comes from the region over the whole source image, not from the sampled
        // cells.
        ByteBitmap result = ThresholdBinarizer.applyThreshold(cells, region.computeThreshold(source, false));
        result = PatternValidator.invertMatrix(result);
        return result;
    }

    /**
     * Samples and binarizes the symbol matrix with the second sampler, then inverts it
     */
    public static ByteBitmap sampleSymbolMatrixInverse(SearchRegion region, VectorBitmap grid, ByteBitmap source) {
        ByteBitmap cells = PerspectiveUtils.sampleBilinear(source, grid, (byte) -1);
        ByteBitmap result = ThresholdBinarizer.applyThreshold(cells, region.computeThreshold(source, false));
        result = PatternValidator.invertMatrix(result);
        return result;
    }

    /**
     * Creates transformation with specified parameters
     */
    public static VectorBitmap createTransform(SearchRegion region, GridSettings config,
                                               double expansion, double shiftX, double shiftY) {
        // The cell counts go Y first, then X, matching the row-then-column order that
        // PatternValidator uses for its size tables.
        return PerspectiveUtils.buildTransformedGrid(
                region.getBounds(),
                config.originY,
                config.originX,
                expansion,
                shiftX,
                shiftY);
    }

    /**
     * Creates default transformation
     */
    public static VectorBitmap createDefaultTransform(SearchRegion region, GridSettings config) {
        // Gives the same result as createTransform with expansion 5.0 and both shifts 0.
        return PerspectiveUtils.buildTransformedGrid(
                region.getBounds(),
                config.originY,
                config.originX,
                5.0,
                0.0,
                0.0);
    }
}
