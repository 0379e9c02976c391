/*
 * Turns a located square region into candidate bit matrices by perspective sampling. detect
 * estimates an odd module count from the region's size and module size, maps it through
 * LayerTable.nearestWordSize, and calls decodeRegion once, or twice when the size is 11.
 * decodeRegion may resample large, coarse regions and re-estimate the count, measures a dominant
 * fraction, and keeps only the square candidates from buildCandidates. buildCandidates returns
 * GridDetector's reconstruction when there is one, then a grid sampled with edge-weighted
 * averages, and stores a confidence score in the inherited scale. decodeRegion reads the quad and
 * module size that detect stores, so detect must run first.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.aztec2.EdgeDetector;
import com.aspose.barcode.internal.aztec2.LayerTable;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.decoding.ClampedTransform;
import com.aspose.barcode.internal.decoding.PerspectiveTransform;
import com.aspose.barcode.internal.detector.GridDetector;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.imagefilter.Binarizer;
import com.aspose.barcode.internal.imaging.PerspectiveSampler;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.grid.Quad;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.termination.TerminationCheck;

public class PatternDetector extends Detector {
    private ByteBitmap image;
    /**
     * Grey level below which a pixel counts as dark; it also drives edge finding and the tolerance
     * of the confidence score.
     */
    private final int threshold;
    /**
     * Corners of the current region, set by detect; decodeRegion resamples from this quad, not
     * from its own argument.
     */
    private Quad quad;
    /**
     * Module size from the DetectionResult; it sets the module count estimate and decides when to
     * resample.
     */
    private float moduleSize;

    private Quad getQuad() {
        return this.quad;
    }

    private void setQuad(Quad value) {
        this.quad = value;
    }

    public PatternDetector(ByteBitmap image, int threshold) {
        this.image = image;
        this.threshold = threshold;
    }

    @Override
    public ItemList<BitMatrix> detect(DetectionResult region, TerminationCheck check) {
        ItemList<BitMatrix> matrices = new ItemList<BitMatrix>();
        this.setQuad(new Quad(region.getCorners()));
        this.moduleSize = region.getModuleSize();
        // Averages height and width in modules (each span counted inclusively, hence the +1), adds
        // one, halves, rounds half-even and doubles, which gives an even number; e.g. corners 20
        // pixels apart with module size 2 give 10.5 each way, (10.5 + 1) / 2 = 5.75, rounded 6,
        // doubled 12.
        double roundedSize = MathUtils.roundHalfEven(((MathUtils.abs(1 + this.getQuad().bottomRight.getY() - this.getQuad().topLeft.getY()) / this.moduleSize + MathUtils.abs(1 + this.getQuad().bottomRight.getX() - this.getQuad().topLeft.getX()) / this.moduleSize) / 2.0F + 1.0F) / 2.0F) * 2.0;
        // Subtracting one makes the estimate odd (12 becomes 11) before LayerTable chooses the
        // size that is used.
        int size = LayerTable.nearestWordSize(ObjectConverter.toInt(Double.valueOf(roundedSize), 14) - 1);
        boolean extend = false;
        // Only a size of 11 triggers the second attempt; the results of both attempts are returned
        // together.
        if (size == 11) {
            extend = true;
        }

        matrices.addRange((ItemCollection) this.decodeRegion(this.getQuad(), size, check));
        if (extend) {
            // Second attempt with the bottom edge moved down by one module.
            Quad extended = new Quad(region.getCorners());
            // The module size is converted to whole pixels before it is added to the Y of each
            // bottom corner.
            extended.bottomLeft.setY(this.getQuad().bottomLeft.getY() + ObjectConverter.toInt(Float.valueOf(region.getModuleSize()), 13));
            extended.bottomRight.setY(this.getQuad().bottomRight.getY() + ObjectConverter.toInt(Float.valueOf(region.getModuleSize()), 13));
            matrices.addRange((ItemCollection) this.decodeRegion(extended, size, check));
        }

        return matrices;
    }

    /**
     * Returns the square candidates for one quad. The region and size may be replaced when the
     * image is resampled, and check is polled before each costly step and for each candidate.
     */
    private ItemList<BitMatrix> decodeRegion(Quad region, int size, TerminationCheck check) {
        check.checkTerminated(true);
        ByteBitmap source = this.image;
        // Grids of more than 60 modules with modules larger than 12 pixels are resampled first;
        // region then refers to the resampled image, and the size is re-estimated from it.
        if (size > 60 && (double) this.moduleSize > 12.0) {
            check.checkTerminated(true);
            Quad sourceQuad = null;
            Quad sampledQuad = null;
            // The one-element arrays carry the source and sampled quads back from sampleGrid; only
            // the sampled quad is used afterwards.
            Quad[] sourceHolder = new Quad[]{sourceQuad};
            Quad[] sampledHolder = new Quad[]{sampledQuad};
            source = PerspectiveSampler.sampleGrid(this.image, this.getQuad(), 10, 0, sourceHolder, sampledHolder);
            sourceQuad = sourceHolder[0];
            sampledQuad = sampledHolder[0];
            // estimateModules returns 0 when the four directions disagree, and in that case the
            // earlier size is kept.
            int estimated = this.estimateModules(new IntPoint(source.width / 2, source.height / 2), source, 10);
            region = sampledQuad;
            if (estimated > 0) {
                size = estimated;
            }
        }

        // Width comes from the top edge and height from the left edge, giving an axis-aligned
        // rectangle anchored at the top-left corner.
        IntRect bounds = new IntRect(region.topLeft.getX(), region.topLeft.getY(), region.topRight.getX() - region.topLeft.getX(), region.bottomLeft.getY() - region.topLeft.getY());
        float fraction;
        // The fraction is measured over the rectangle only when the rectangle ends inside the
        // image; otherwise the whole image is measured.
        if (bounds.getRight() < this.image.width && bounds.getBottom() < this.image.height) {
            fraction = Binarizer.dominantFraction(this.image, bounds);
        } else {
            fraction = Binarizer.dominantFraction(this.image);
        }

        check.checkTerminated(true);
        ItemList<BitMatrix> candidates = this.buildCandidates(region, size, this.threshold, source, fraction);
        ItemList<BitMatrix> matrices = new ItemList<BitMatrix>();

        for (int index = 0; index < candidates.size(); ++index) {
            check.checkTerminated(true);
            // Non-square candidates are dropped; each square one is copied cell by cell into a new
            // BitMatrix of that size.
            if (candidates.get(index).getWidth() == candidates.get(index).getHeight()) {
                BitMatrix matrix = new BitMatrix(candidates.get(index).getHeight());

                for (int row = 0; row < candidates.get(index).getHeight(); ++row) {
                    for (int column = 0; column < candidates.get(index).getWidth(); ++column) {
                        matrix.setValue(row, column, candidates.get(index).get(row, column));
                    }
                }

                matrices.add(matrix);
            }
        }

        return matrices;
    }

    /**
     * Maps a modules-by-modules grid onto the quad with a perspective transform clamped to the
     * image, and returns up to two candidates: GridDetector's reconstruction when it succeeds,
     * then a directly sampled grid. Resets scale to 0 and finally sets it to the sampled grid's
     * confidence.
     */
    public ItemList<BitMatrix> buildCandidates(Quad region, int modules, int threshold, ByteBitmap image, float fraction) {
        this.setScale(0.0F);
        ClampedTransform transform = new ClampedTransform(PerspectiveTransform.quadToQuad(0.0F, 0.0F, modules, 0.0F, modules, modules, 0.0F, modules, region.topLeft.getX(), region.topLeft.getY(), region.topRight.getX(), region.topRight.getY(), region.bottomRight.getX(), region.bottomRight.getY(), region.bottomLeft.getX(), region.bottomLeft.getY()));
        transform.setSize(image.width, image.height);
        Object placeholder = null;
        ItemList<BitMatrix> candidates = new ItemList<BitMatrix>();
        BitMatrix reconstructed = GridDetector.reconstructGrid(image, region, modules, modules, threshold, transform, fraction);
        if (reconstructed != null) {
            candidates.add(reconstructed);
        }

        BitMatrix sampled = new BitMatrix(modules, modules);
        // Tolerance is half the larger distance from the threshold to either end of the 0 to 255
        // range; e.g. a threshold of 100 gives max(100, 155) / 2 = 77 in integer division.
        int tolerance = Math.max(threshold, 255 - threshold) / 2;
        // The score starts at 1, so the final scale is (1 + the sum of cell scores) / cells and
        // can exceed 1 slightly; e.g. 15 x 15 cells that are all far from the threshold give 226 /
        // 225.
        float score = 1.0F;

        for (int row = 0; row < modules; ++row) {
            for (int column = 0; column < modules; ++column) {
                // A cell's bounds are the transformed top-left and bottom-right grid points,
                // scanned as an axis-aligned box.
                FloatPoint cellStart = transform.transformPoint(column, row).copy();
                FloatPoint cellEnd = transform.transformPoint(column + 1, row + 1).copy();
                float weightSum = 0.0F;
                float valueSum = 0.0F;

                // Average the cell with weights that fall off towards its edges.
                for (int x = ObjectConverter.toInt(cellStart.getX(), 13); (float) x < cellEnd.getX(); ++x) {
                    // Weight is the distance to the nearer cell edge, so pixels on an edge get 0
                    // and are skipped; e.g. a cell from x 10.0 to 14.0 weights x = 11, 12 and 13
                    // as 1, 2 and 1.
                    float weightX = Math.min((float) x - cellStart.getX(), cellEnd.getX() - (float) x);
                    if (!(weightX <= 0.0F)) {
                        for (int y = ObjectConverter.toInt(cellStart.getY(), 13); (float) y < cellEnd.getY(); ++y) {
                            float weightY = Math.min((float) y - cellStart.getY(), cellEnd.getY() - (float) y);
                            if (!(weightY <= 0.0F)) {
                                float weight = weightX * weightY;
                                weightSum += weight;
                                valueSum += (float) (image.getValue(x, y) & 255) * weight;
                            }
                        }
                    }
                }

                float average = valueSum / weightSum;
                // A cell whose weighted average is darker than the threshold becomes a set bit.
                if (average < (float) threshold) {
                    sampled.set(row, column);
                }

                // A cell further than tolerance from the threshold adds a full point; a closer one
                // adds its distance as a fraction of tolerance, so ambiguous cells lower the
                // score.
                if (Math.abs(average - (float) threshold) > tolerance) {
                    ++score;
                } else {
                    score += Math.abs(average - (float) threshold) / (float) tolerance;
                }
            }
        }

        this.setScale(score / (float) (modules * modules));
        candidates.add(sampled);
        return candidates;
    }

    /**
     * Estimates the module count of a resampled image from its centre. It finds the edge in each
     * of four directions, steps one pixel past it, and collects run lengths from there out to
     * border pixels from the image edge, trimming a short last run. When all four directions give
     * the same number of runs n it returns 2n + 1 (5 runs give 11); otherwise it returns 0.
     */
    private int estimateModules(IntPoint center, ByteBitmap image, int border) {
        IntPoint top = EdgeDetector.findEdge(center.copy(), 1, image, this.threshold).copy();
        top.setY(top.getY() - 1);
        IntPoint bottom = EdgeDetector.findEdge(center.copy(), 3, image, this.threshold).copy();
        bottom.setY(bottom.getY() + 1);
        IntPoint left = EdgeDetector.findEdge(center.copy(), 0, image, this.threshold).copy();
        left.setX(left.getX() - 1);
        IntPoint right = EdgeDetector.findEdge(center.copy(), 2, image, this.threshold).copy();
        right.setX(right.getX() + 1);
        IntList topRuns = BinarizationUtils.collapseSingleRuns(image, top.copy(), new IntPoint(top.getX(), border));
        IntList bottomRuns = BinarizationUtils.collapseSingleRuns(image, bottom.copy(), new IntPoint(bottom.getX(), image.height - 1 - border));
        IntList leftRuns = BinarizationUtils.collapseSingleRuns(image, left.copy(), new IntPoint(border, left.getY()));
        IntList rightRuns = BinarizationUtils.collapseSingleRuns(image, right.copy(), new IntPoint(image.width - 1 - border, left.getY()));
        dropTrailingOutlier(topRuns);
        dropTrailingOutlier(bottomRuns);
        dropTrailingOutlier(leftRuns);
        dropTrailingOutlier(rightRuns);
        int count = 0;
        if (topRuns.size() == rightRuns.size() && topRuns.size() == leftRuns.size() && topRuns.size() == bottomRuns.size()) {
            count = topRuns.size() * 2;
        }

        if (count > 0) {
            ++count;
        }

        return count;
    }

    // Drops the last run when the average of the early runs is at least three times as long.
    private static void dropTrailingOutlier(IntList counts) {
        // Needs more than seven runs; e.g. if the summed runs total 42 their average is 6, so a
        // last run of 2 (ratio 3.0) is dropped and a last run of 3 (ratio 2.0) is kept.
        if (counts.size() > 7 && 1.0F * counts.range(1, 7).sum().intValue() / 7.0F / counts.get(counts.size() - 1).intValue() >= 3.0F) {
            counts.removeAt(counts.size() - 1);
        }

    }
}
