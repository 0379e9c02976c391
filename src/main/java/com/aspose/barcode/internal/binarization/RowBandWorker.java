package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Parallel worker that processes one band of image rows and accumulates
 * neighbourhood difference scores per grid block.
 */
class RowBandWorker implements WorkAction {

    // =========================================================================
    // Fields
    // =========================================================================

    /** Source image for analysis */
    public ByteBitmap image;

    /** Maximum differences above this value are counted as 255 */
    public float threshold;

    /** Grid block size in pixels */
    public int blockSize;

    /** Width of the analysis grid in blocks */
    public int columns;

    /** Number of grid rows divided among the work items */
    public int width;

    /** Per-block sums of the largest opposite-pair difference */
    public float[] scoreA;

    /** Per-block sums of the top/bottom pair's excess over the left/right pair */
    public float[] scoreB;

    /** Per-block sums of the top-right/bottom-left pair's excess over the other diagonal */
    public float[] scoreC;

    /** Per-block sums of the left/right pair's excess over the top/bottom pair */
    public float[] scoreD;

    /** Per-block sums of the top-left/bottom-right pair's excess over the other diagonal */
    public float[] scoreE;

    /** Cancellation token */
    public TerminationCheck cancelToken;

    // =========================================================================
    // WorkAction Implementation
    // =========================================================================

    /**
     * Executes the band analysis work.
     * 
     * <p>For each inner pixel of the band, sums the absolute differences of
     * the centre to each pair of opposite neighbours and adds the results to
     * the block the pixel belongs to.</p>
     */
    @Override
    public void execute(WorkItem item) {
        byte[] pixels = image.data;
        int maxX = image.width - 1;
        // The band is split in grid rows, then converted to pixel rows by blockSize. Example:
        // width 10 and count 4 give scaleY 2.5, so item 1 covers grid rows 2..5, which is pixel
        // rows 2*blockSize..5*blockSize.
        double scaleY = width / (double) (item.count);
        int startRow = ObjectConverter.toInt(scaleY * item.index, 14) * blockSize;
        int endRow = ObjectConverter.toInt(scaleY * (item.index + 1), 14) * blockSize;
        // The last item always runs to the image bottom, so rows below the final full block are
        // still covered.
        if (item.index == item.count - 1) {
            endRow = image.height - 1;
        }
        // Row 0 and the last row are skipped because the 3x3 neighbourhood reads y-1 and y+1.
        int bandStart = MathUtils.max(startRow, 1);
        int bandEnd = MathUtils.min(endRow, image.height - 1);

        for (int y = bandStart; y < bandEnd; y++) {
            // Cancellation is checked once per row. Sums written so far stay in the score arrays.
            if (cancelToken.checkTerminated(true)) {
                return;
            }
            // Columns 0 and width-1 are skipped for the same 3x3 reason.
            for (int x = 1; x < maxX; x++) {
                // Top row of the 3x3 neighbourhood
                int index = (y - 1) * image.width + x - 1;
                // The & 255 reads the signed byte as 0..255.
                int p0 = pixels[index] & 255;
                index++;
                int p1 = pixels[index] & 255;
                index++;
                int p2 = pixels[index] & 255;

                // Middle row: left neighbour and centre
                index += image.width - 2;
                int p3 = pixels[index] & 255;
                index++;
                int p4 = pixels[index] & 255;

                int topDiff = p1 > p4 ? p1 - p4 : p4 - p1;
                int topRightDiff = p2 > p4 ? p2 - p4 : p4 - p2;
                int leftDiff = p3 > p4 ? p3 - p4 : p4 - p3;
                int topLeftDiff = p0 > p4 ? p0 - p4 : p4 - p0;

                // Left + right differences
                index++;
                int rightVal = pixels[index] & 255;
                // Each grad sums two centre differences, so its range is 0..510.
                int gradH = rightVal > p4 ? leftDiff + (rightVal - p4) : leftDiff + (p4 - rightVal);

                // Bottom row: top-right + bottom-left differences
                index += image.width - 2;
                int bottomLeftVal = pixels[index] & 255;
                int gradDL = bottomLeftVal > p4 ? topRightDiff + (bottomLeftVal - p4)
                        : topRightDiff + (p4 - bottomLeftVal);

                // Top + bottom differences
                index++;
                int bottomVal = pixels[index] & 255;
                int gradV = bottomVal > p4 ? topDiff + (bottomVal - p4) : topDiff + (p4 - bottomVal);

                // Top-left + bottom-right differences
                index++;
                int bottomRightVal = pixels[index] & 255;
                int gradDR = bottomRightVal > p4 ? topLeftDiff + (bottomRightVal - p4)
                        : topLeftDiff + (p4 - bottomRightVal);

                // Find maximum score
                int maxScore = gradV;
                if (maxScore < gradDL) maxScore = gradDL;
                if (maxScore < gradH) maxScore = gradH;
                if (maxScore < gradDR) maxScore = gradDR;
                // The threshold compares against the 0..510 maximum. Above it, the score counts as
                // 255; at or below, the raw sum of up to 510 is kept.
                if (threshold < maxScore) {
                    maxScore = 255;  // Saturate at max value
                }

                // Calculate directional strengths
                int priDiff = MathUtils.min(gradV, gradH);
                // Exactly one of secStrength and triStrength is non-zero; example: gradV 30 and
                // gradH 10 give 20 and 0.
                int secStrength = gradV - priDiff;
                int triStrength = gradH - priDiff;
                int maxDiff = MathUtils.min(gradDL, gradDR);
                int quaStrength = gradDL - maxDiff;
                int penStrength = gradDR - maxDiff;

                // Grid position
                int blockY = y / blockSize;
                int blockX = x / blockSize;
                // Bins are shared across bands. Two workers whose bands split inside one block row
                // add to the same bins without synchronisation.
                int bin = columns * blockY + blockX;

                scoreA[bin] += maxScore;
                scoreB[bin] += secStrength;
                scoreC[bin] += quaStrength;
                scoreD[bin] += triStrength;
                scoreE[bin] += penStrength;
            }
        }
    }
}
