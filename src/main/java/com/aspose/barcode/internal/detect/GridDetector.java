package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.aztec2.LayerTable;
import com.aspose.barcode.internal.aztec2.LinePattern;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.grid.Quad;
import com.aspose.barcode.internal.termination.TerminationCheck;

/**
 * Samples the symbol on a regular grid measured from its bull's-eye: the rings around the centre
 * module give the module pitch along each axis, the bounds give the module count, and every
 * module is read at its centre as the mean of a small neighbourhood.
 */
public class GridDetector extends Detector {
    private final ByteBitmap image;
    private final int threshold;
    private final int mode;

    /**
     * mode is LinePattern.Mode.COMPACT or LinePattern.Mode.REGULAR, which sets how many rings the
     * bull's-eye has.
     */
    public GridDetector(ByteBitmap image, int threshold, int mode) {
        this.image = image;
        this.threshold = threshold;
        this.mode = mode;
    }

    @Override
    public ItemList<BitMatrix> detect(DetectionResult region, TerminationCheck check) {
        ItemList<BitMatrix> matrices = new ItemList<BitMatrix>();
        // Reset first, so every early return leaves a score of 0.
        this.setScale(0.0F);
        Quad quad = region.getCorners();
        int cx = (quad.topLeft.getX() + quad.topRight.getX() + quad.bottomLeft.getX() + quad.bottomRight.getX()) / 4;
        // Integer mean of the four corners, truncated.
        int cy = (quad.topLeft.getY() + quad.topRight.getY() + quad.bottomLeft.getY() + quad.bottomRight.getY()) / 4;
        // Rings on each side of the centre module inside the bull's-eye.
        int rings = this.mode == LinePattern.Mode.REGULAR ? 6 : 4;

        check.checkTerminated(true);
        float pitchX = this.ringPitch(cx, cy, 1, 0, rings);
        float pitchY = this.ringPitch(cx, cy, 0, 1, rings);
        if (pitchX <= 0 || pitchY <= 0) {
            // Without readable rings the pitch falls back to the measured module size.
            pitchX = region.getModuleSize();
            pitchY = region.getModuleSize();
        }
        // A pitch under one pixel cannot place modules, so an empty list is returned.
        if (pitchX < 1.0F || pitchY < 1.0F) {
            return matrices;
        }

        // The symbol is square and centred on the bull's-eye, so the larger measured extent in
        // modules, rounded to the nearest Aztec size, gives the module count.
        float modulesX = (Math.max(quad.topRight.getX(), quad.bottomRight.getX()) - Math.min(quad.topLeft.getX(), quad.bottomLeft.getX()) + 1) / pitchX;
        float modulesY = (Math.max(quad.bottomLeft.getY(), quad.bottomRight.getY()) - Math.min(quad.topLeft.getY(), quad.topRight.getY()) + 1) / pitchY;
        int size = LayerTable.nearestWordSize(Math.round(Math.max(modulesX, modulesY)));
        if (this.mode == LinePattern.Mode.COMPACT && size > 27) {
            size = 27;
        }

        check.checkTerminated(true);
        BitMatrix matrix = new BitMatrix(size);
        // Column and row half fall on cx and cy, so for an odd size the grid is centred on the
        // bull's-eye.
        int half = size / 2;
        // For threshold 128 the tolerance is 64: a mean of 150 adds 0.34 and one of 200 adds 1.
        // For thresholds in 0..255 it is at least 64, never 0.
        int tolerance = Math.max(this.threshold, 255 - this.threshold) / 2;
        float score = 0.0F;
        for (int row = 0; row < size; ++row) {
            for (int column = 0; column < size; ++column) {
                int x = Math.round(cx + (column - half) * pitchX);
                int y = Math.round(cy + (row - half) * pitchY);
                // The radius is a quarter of the smaller pitch; pitch 8 averages a 5 x 5 block,
                // and a pitch below 4 reads a single pixel.
                float mean = this.neighbourhoodMean(x, y, Math.max(0, (int) (Math.min(pitchX, pitchY) / 4)));
                if (mean < this.threshold) {
                    matrix.set(row, column);
                }
                // Modules well away from the threshold count fully, closer ones in proportion.
                score += Math.min(1.0F, Math.abs(mean - this.threshold) / tolerance);
            }
        }
        // Mean over all modules, in 0..1.
        this.setScale(score / (size * size));
        matrices.add(matrix);
        return matrices;
    }

    /**
     * Mean width of the centre run and the given number of runs on each side of it along the axis
     * (dx, dy), or 0 when the image ends before them or the widths disagree by more than half a
     * module.
     */
    private float ringPitch(int cx, int cy, int dx, int dy, int rings) {
        int[] forward = this.runs(cx, cy, dx, dy, rings + 1);
        int[] backward = this.runs(cx, cy, -dx, -dy, rings + 1);
        if (forward == null || backward == null) {
            return 0.0F;
        }
        // Both first runs hold the centre pixel, so it is subtracted once. Example: 3 + 3 - 1
        // gives a centre run of 5 pixels.
        int total = forward[0] + backward[0] - 1;
        for (int i = 1; i <= rings; ++i) {
            total += forward[i] + backward[i];
        }
        float pitch = total / (float) (2 * rings + 1);
        for (int i = 1; i <= rings; ++i) {
            // Each ring may differ from the mean by half a pitch plus one pixel, so pitch 4
            // accepts runs of 1..7.
            if (Math.abs(forward[i] - pitch) > pitch / 2 + 1 || Math.abs(backward[i] - pitch) > pitch / 2 + 1) {
                return 0.0F;
            }
        }
        return pitch;
    }

    /**
     * Lengths of the first count runs from (x, y) in direction (dx, dy), the first holding the
     * start pixel.
     */
    private int[] runs(int x, int y, int dx, int dy, int count) {
        int[] result = new int[count];
        int index = 0;
        boolean dark = this.isDark(x, y);
        // Reaching the image edge before count runs are complete gives null.
        while (x >= 0 && y >= 0 && x < this.image.width && y < this.image.height) {
            boolean d = this.isDark(x, y);
            if (d != dark) {
                dark = d;
                // A run ends only when the next value is seen, so the last of count runs is whole
                // when this returns.
                if (++index == count) {
                    return result;
                }
            }
            result[index]++;
            x += dx;
            y += dy;
        }
        return null;
    }

    private boolean isDark(int x, int y) {
        // The mask keeps the low 8 bits, so values compare as 0..255.
        return (this.image.getValue(x, y) & 0xFF) < this.threshold;
    }

    private float neighbourhoodMean(int x, int y, int radius) {
        int sum = 0;
        int count = 0;
        for (int j = y - radius; j <= y + radius; ++j) {
            for (int i = x - radius; i <= x + radius; ++i) {
                // Pixels outside the image are skipped, and the mean is taken over those inside.
                if (i >= 0 && j >= 0 && i < this.image.width && j < this.image.height) {
                    sum += this.image.getValue(i, j) & 0xFF;
                    ++count;
                }
            }
        }
        // A module entirely outside the image reads as white.
        return count == 0 ? 255.0F : sum / (float) count;
    }
}
