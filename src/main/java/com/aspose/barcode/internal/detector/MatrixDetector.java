package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.geometry.Quadrilateral;
import com.aspose.barcode.internal.grayscale.GrayscaleImage;
import com.aspose.barcode.internal.model.DetectionResult;
import com.aspose.barcode.internal.processing.ProcessingContext;
import com.aspose.barcode.internal.processing.ProcessingStep;
import com.aspose.barcode.internal.refinement.LineRefiner;
import com.aspose.barcode.internal.detector.GridSampler;
import com.aspose.barcode.internal.steps.GridSize;
import com.aspose.barcode.internal.steps.RegionInput;

/**
 * Processing step that samples a module grid once the grid size and region input are both in the
 * context; it adds a result but always reports no match.
 */
public class MatrixDetector implements ProcessingStep {

    private boolean tryHarder = false;

    public MatrixDetector() {

    }

    public MatrixDetector(boolean tryHarder) {
        this.tryHarder = tryHarder;
    }

    /**
     * Returns null instead of throwing: any RuntimeException during scanning or sampling is
     * swallowed.
     */
    public static DetectionResult detectBarcode(GrayscaleImage image, Quadrilateral region, int sourceWidth, int sourceHeight, boolean tryHarder) {
        try {
            if (sourceWidth <= 1 || sourceHeight <= 1)
                return null;

            // Only regions with a level top edge are handled; any vertical offset between the top
            // corners rejects the region.
            if (region.topLeft.getY() != region.topRight.getY()) {
                return null;
            }
            ObjectList vertical = null;
            ObjectList horizontal = null;
            ObjectList[] refVertical = { vertical };
            ObjectList[] refHorizontal = { horizontal };

            // scanLines fills both lists through the one-element arrays, so the values are read
            // back from the arrays afterwards.
            ModuleScanner.scanLines(image, region, sourceWidth, sourceHeight, refVertical, refHorizontal);

            vertical = refVertical[0];
            horizontal = refHorizontal[0];

            if (tryHarder) {
                // The horizontal refinement runs after and receives the already refined vertical
                // lines.
                vertical = LineRefiner.refineVertical(image, vertical, horizontal);
                horizontal = LineRefiner.refineHorizontal(image, vertical, horizontal);
            }

            // Adding 0.5 before the int cast rounds to the nearest pixel, so 25 pixels over 10
            // modules gives 3, unlike the truncation in BarcodeGridSampler.
            int yCellSize = (int) ((float) (region.bottomRight.getY() - region.topRight.getY()) / sourceHeight + 0.5f);
            int xCellSize = (int) ((float) (region.topRight.getX() - region.topLeft.getX()) / sourceWidth + 0.5f);
            GridSampler detector = new GridSampler();
            // A fixed threshold of 0x80 splits the 0 to 255 range in half.
            return detector.sample(image, sourceWidth, sourceHeight, 0x80, horizontal, vertical, false, xCellSize, yCellSize);
        } catch (RuntimeException ex) {
            return null;
        }
    }

    @Override
    public final boolean matches(ProcessingContext context) {
        // Reset comes first so isDone reflects only the instances looked up in this call.
        context.reset(this);
        GridSize step = (GridSize) context.findInstance(GridSize.class);
        RegionInput input = (RegionInput) context.findInstance(RegionInput.class);

        if (!context.isDone()) {
            return false;
        }

        GrayscaleImage image = input.image;
        int sourceWidth = step.x;
        int sourceHeight = step.y;

        DetectionResult result = detectBarcode(image, input.region, sourceWidth, sourceHeight, this.tryHarder);

        if (result == null) {
            return false;
        }

        context.add(result);

        // Returns false even on success; the result is handed on only through context.add.
        return false;
    }
}
