/*
 * Detects a grid barcode by scanning module lines inside a quad with a level top edge and sampling
 * the grid where those lines cross. It plugs into the rules engine as a Check. matches takes the
 * image and region from DetectorContext and the module counts from GridSize, and hands any sampled
 * frame back through the context.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.grid.Quad;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.matching.ScanFrame;
import com.aspose.barcode.internal.rules.Check;
import com.aspose.barcode.internal.rules.Context;
import com.aspose.barcode.internal.detect.EdgeRefiner;
import com.aspose.barcode.internal.sampling.BinaryGridSampler;
import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.detection.GridSize;

public class MatrixDetector implements Check {

    /**
     * When true, the scanned lines are refined with EdgeRefiner before sampling.
     */
    private boolean tryHarder = false;

    public MatrixDetector() {

    }

    public MatrixDetector(boolean tryHarder) {
        this.tryHarder = tryHarder;
    }

    /**
     * Returns null for module counts of one or less, a top edge that is not level, or any
     * RuntimeException raised during scanning or sampling.
     */
    public static ScanFrame detectBarcode(ByteBitmap image, Quad region, int sourceWidth, int sourceHeight, boolean tryHarder) {
        try {
            if (sourceWidth <= 1 || sourceHeight <= 1)
                return null;

            if (region.topLeft.getY() != region.topRight.getY()) {
                return null;
            }
            IntList vertical = null;
            IntList horizontal = null;
            IntList[] refVertical = { vertical };
            IntList[] refHorizontal = { horizontal };

            // The single-element arrays carry the two line lists out of scanLines.
            ModuleScanner.scanLines(image, region, sourceWidth, sourceHeight, refVertical, refHorizontal);

            vertical = refVertical[0];
            horizontal = refHorizontal[0];

            if (tryHarder) {
                // The vertical list is refined first, and the horizontal refinement then uses the
                // refined vertical list.
                vertical = EdgeRefiner.refineAlongX(image, vertical, horizontal);
                horizontal = EdgeRefiner.refineAlongY(image, vertical, horizontal);
            }

            // Module sizes round to the nearest pixel: a 95-pixel edge over 10 modules gives 9.5 +
            // 0.5, which truncates to 10.
            int yCellSize = (int) ((float) (region.bottomRight.getY() - region.topRight.getY()) / sourceHeight + 0.5f);
            int xCellSize = (int) ((float) (region.topRight.getX() - region.topLeft.getX()) / sourceWidth + 0.5f);
            BinaryGridSampler detector = new BinaryGridSampler();
            // A fixed threshold of 128 is used; horizontal goes in the x-points position and
            // vertical in the y-points position.
            return detector.sample(image, sourceWidth, sourceHeight, 0x80, horizontal, vertical, false, xCellSize, yCellSize);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    @Override
    public final boolean matches(Context context) {
        context.reset(this);
        GridSize step = (GridSize) context.findInstance(GridSize.class);
        DetectorContext input = (DetectorContext) context.findInstance(DetectorContext.class);

        if (!context.isDone()) {
            return false;
        }

        ByteBitmap image = input.image;
        int sourceWidth = step.x;
        int sourceHeight = step.y;

        ScanFrame result = detectBarcode(image, input.region, sourceWidth, sourceHeight, this.tryHarder);

        if (result == null) {
            return false;
        }

        context.add(result);

        // Returns false on every path; a found frame reaches callers only through context.add.
        return false;
    }
}
