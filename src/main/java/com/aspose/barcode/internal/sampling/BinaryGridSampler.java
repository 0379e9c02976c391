/*
 * Reads one dark-or-light bit per grid cell at the pixel where a column tick crosses a row tick,
 * producing a ScanFrame that also keeps the image, the tick grid and the cell size. matches is the
 * rule entry point: it takes the image and the IndexPointGrid from the context, derives the cell
 * size from the first two ticks on each axis, and calls sample with threshold 128 and no
 * mirroring. sampleValue is the hook that AdaptiveGridSampler overrides.
 */
package com.aspose.barcode.internal.sampling;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.matching.IndexPointGrid;
import com.aspose.barcode.internal.matching.ScanFrame;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.rules.Check;
import com.aspose.barcode.internal.rules.Context;

public class BinaryGridSampler implements Check {
    // A suitable threshold is around 128.
    public final ScanFrame sample(ByteBitmap image, int rows, int cols, int threshold, IntList column_ticks, IntList row_ticks, boolean mirror, int sampling_rows, int sampling_cols) {
        // Returns null unless column_ticks has rows entries and row_ticks has cols entries.
        // Mirroring applies only to square grids and reverses both indices, which turns the grid
        // 180 degrees.
        if ((column_ticks == null) || (row_ticks == null) || (column_ticks.size() != rows) || (row_ticks.size() != cols)) {
            return null;
        }
        // Mirror the decoded image if necessary, only if the decoded image is square.
        boolean rotate180 = mirror && rows == cols ? true : false;
        IndexPointGrid ipg = new IndexPointGrid();
        ipg.columnIndices = column_ticks;
        ipg.rowIndices = row_ticks;
        // create the sampled frame
        ScanFrame result = new ScanFrame(rows, cols);
        result.bitmap = image;
        result.grid = ipg;
        result.cellWidth = sampling_rows;
        result.cellHeight = sampling_cols;

        for (int xx = 0; xx < rows; xx++) {
            for (int yy = 0; yy < cols; yy++) {
                int tx = column_ticks.get(xx);
                int ty = row_ticks.get(yy);
                int mxx = xx, myy = yy;
                if (rotate180) {
                    mxx = rows - xx - 1;
                    myy = cols - yy - 1;
                }
                // The last argument flags cells on the grid's outer ring; the base sampleValue
                // does not read it, while AdaptiveGridSampler returns the raw pixel for those
                // cells. Results are stored row-first as (yy, xx).
                byte pixel = sampleValue(image, sampling_rows, sampling_cols, tx, ty, (xx == 0) || (yy == 0) || (xx == rows - 1) || (yy == cols - 1));
                boolean isDark = ((pixel) & 255) < threshold;
                if (isDark) {
                    result.set(myy, mxx);
                } else {
                    result.clear(myy, mxx);
                }
            }
        }
        return result;
    }

    protected byte sampleValue(ByteBitmap image, int sizeX, int sizeY, int x, int y, boolean threshold) {
        byte pixel;
        // Cells narrower than 3 pixels on either axis read the single pixel; larger cells use
        // ImageOps.medianPixel at that point.
        if (sizeX < 3 || sizeY < 3) {
            pixel = image.getValue(x, y);
        } else {
            pixel = ImageOps.medianPixel(image, x, y);
        }
        return pixel;
    }

    @Override
    public final boolean matches(Context context) {
        context.reset(this);
        DetectorContext detectorContext = (DetectorContext) context.findInstance(DetectorContext.class);
        IndexPointGrid grid = (IndexPointGrid) context.findInstance(IndexPointGrid.class);
        // Sampling proceeds only when isDone reports true and the grid has both tick lists.
        if (!context.isDone()) {
            return false;
        }
        if (grid == null || grid.columnIndices == null || grid.rowIndices == null) {
            return false;
        }

        ByteBitmap image = detectorContext.image;
        IntList xtics = grid.columnIndices;
        IntList ytics = grid.rowIndices;
        // Each tick list needs at least two entries, because the spacing of the first pair gives
        // the cell size; e.g. column ticks 10 and 18 give 8. The sizes passed to sample are the
        // list sizes, so its size check passes and a frame is added before returning true.
        int rowsz = ytics.get(1) - ytics.get(0);
        int colsz = xtics.get(1) - xtics.get(0);
        BinaryGridSampler sampler = this;

        ScanFrame result = sampler.sample(
                image, xtics.size(), ytics.size(), 128,
                xtics, ytics, false,
                colsz, rowsz);
        if (result != null) {
            context.add(result);
        }
        return true;
    }
}
