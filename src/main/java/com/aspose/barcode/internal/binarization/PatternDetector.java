/*
 * Finds candidate regions in a bitmap and groups them into scan regions. The constructors run
 * detection at once: detect calls scanScale, which runs one or more scanPass calls that each
 * append refined candidates to the shared candidates list. detect then filters that list and
 * merges it into segments. Each pass builds an orientation field, smooths it at most once per
 * detector, removes noise, computes and normalizes features, and then grows and refines regions.
 * terminationCheck is polled between costly steps, and result records intermediate data only when
 * it is set.
 */
package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.decoding.EdgeDetector;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class PatternDetector {
    
    /**
     * Non-null only when the debug constructor is given true.
     */
    public ScanOutput result;

    protected ByteBitmap bitmap;
    /**
     * Passed to each pass as the sampling factor, the radius and the threshold, in that order.
     */
    protected int blockSize = 5;
    protected int stride = 2;
    protected int threshold = 10;

    protected List<Candidate> candidates = new ArrayList<Candidate>();
    protected List<ScanOptions> segments = new ArrayList<ScanOptions>();

    /**
     * Cleared by the first pass with scale 2 or less, so smoothing runs at most once per detector.
     */
    private boolean firstPass = true;

    /**
     * The sampling factor and scale together map region coordinates back to source pixels (scale *
     * factor). window is a one-slot holder handed to refinement.
     */
    protected void scanPass(ByteBitmap source, int factor, int scale, int radius, float thresh, int width, int height, Window[] window, TerminationCheck terminationCheck) {
        OrientationField image;
        terminationCheck.checkTerminated(true);

        image = ImageThresholds.buildSampleGrid(source, factor, thresh, terminationCheck);
        if (result != null) {
            result.setImage(image);
        }

        terminationCheck.checkTerminated(true);
        
        image.resolveDirections();
        if (firstPass && scale <= 2) {
            firstPass = false;
            terminationCheck.checkTerminated(true);
            image = GradientSmoother.smooth(image);
            terminationCheck.checkTerminated(true);
            image.resolveDirections();
        }

        terminationCheck.checkTerminated(true);
        image = ImageThresholds.removeNoise(image, radius);
        terminationCheck.checkTerminated(true);
        ExtendedOrientationField lines = ImageThresholds.computeFeatures(image, radius, terminationCheck);

        terminationCheck.checkTerminated(true);
        lines = ImageThresholds.normalizeImage(lines, terminationCheck);
        terminationCheck.checkTerminated(true);
        lines.resolveDirections();
        if (result != null) {
            result.setLineMap(lines);
        }

        terminationCheck.checkTerminated(true);
        // The source is downscaled by the same factor as the sample grid so that region growing
        // sees matching coordinates.
        ByteBitmap resampled = ImageOps.downscaleSample(source, factor);
        terminationCheck.checkTerminated(true);
        List<Candidate> roughCandidates = RegionGrowing.findRegions(lines, resampled, scale * factor, scale);

        if (result != null) {
            result.getCandidates().addAll(roughCandidates);
        }

        terminationCheck.checkTerminated(true);
        List<Candidate> refined = RegionGrowing.refineRegions(roughCandidates, lines, resampled, scale * factor, scale, width, height, window);
        terminationCheck.checkTerminated(true);
        if (result != null) {
            result.getFiltered().addAll(refined);
        }

        candidates.addAll(refined);
    }

    /**
     * factor 0 means a single full-resolution pass. Otherwise the image is downscaled by 2 *
     * factor, scanned, possibly rescanned at full resolution, and possibly scanned again on an
     * edge map.
     */
    protected void scanScale(ByteBitmap source, int factor, TerminationCheck terminationCheck) {
        float minDim = MathUtils.min(source.width, source.height);
        // window[0] starts null and is dereferenced right after the first pass in the else branch.
        Window[] window = new Window[1];
        window[0] = null;
        if (factor == 0) {
            terminationCheck.checkTerminated(true);
            scanPass(source, blockSize, 1, stride, threshold, bitmap.width, bitmap.height, window, terminationCheck);
        } else {
            terminationCheck.checkTerminated(true);
            ByteBitmap resampled = ImageOps.downscaleSample(source, 2 * factor);
            terminationCheck.checkTerminated(true);
            scanPass(resampled, blockSize, 2 * factor, stride, threshold, bitmap.width, bitmap.height, window, terminationCheck);
            terminationCheck.checkTerminated(true);
            // Retries at full resolution get their own window holder so the first pass result is kept
            if (factor == 1 && window[0].matrix != null && window[0].matrix.height > 100 && window[0].area > 200 && window[0].getFillPercent() > 50.0f) {
                // Full-resolution retries run only when the longest run of rows with a dark pixel
                // is narrow (6 rows here, 7 in the small-image branch).
                int w = measureStripeWidth(window[0].matrix);
                if (w <= 6) {
                    scanPass(source, blockSize, 1, stride, threshold, bitmap.width, bitmap.height, new Window[1], terminationCheck);
                }
            } else if (minDim <= 100.0f && factor == 1 && window[0].matrix != null && window[0].matrix.height > 2 && window[0].minDim < 200) {
                int w = measureStripeWidth(window[0].matrix);
                if (w <= 7) {
                    terminationCheck.checkTerminated(true);
                    scanPass(source, blockSize, 1, stride, threshold, bitmap.width, bitmap.height, new Window[1], terminationCheck);
                }
            }

            terminationCheck.checkTerminated(true);
            if (isValidWindow(window[0])) {
                terminationCheck.checkTerminated(true);
                // Quantizes resampled in place; it is no longer needed as pass input, since the
                // pass takes the edge map.
                threshold(resampled);
                terminationCheck.checkTerminated(true);
                ByteBitmap edges = EdgeDetector.detectEdges(resampled);
                terminationCheck.checkTerminated(true);
                scanPass(edges, blockSize, 2 * factor, stride, threshold, bitmap.width, bitmap.height, window, terminationCheck);
                
            }
        }
    }

    /**
     * Treats a row as white when every pixel is 250 or above, and returns the longest run of
     * consecutive rows that have some darker pixel. Example: rows white, dark, dark, dark, white,
     * dark give 3, because the final single dark row starts a new run without beating the max.
     */
    private static int measureStripeWidth(ByteBitmap matrix) {
        int count = 0;
        int threshold = 250;
        boolean value;
        boolean last = false;
        int max = 0;
        for (int i = 0; i < matrix.height; i++) {
            value = true;
            for (int j = 0; j < matrix.width; j++) {
                int pixel = matrix.getValue(j, i) & 0xFF;
                if (pixel < threshold) {
                    value = false;
                    break;
                }
            }
            if (i != 0) {
                boolean isLast = i == matrix.height - 1;
                if (last == value && !isLast) {
                    count++;
                } else {
                    // A run is recorded only when it was a run of dark rows; white runs are
                    // dropped.
                    if (!last) {
                        if (isLast) {
                            count++;
                        }
                        if (count > max) {
                            max = count;
                        }
                    }
                    last = !last;
                    count = 1;
                }
            } else {
                last = value;
                count++;
            }
        }

        return max;
    }

    /**
     * Three-level quantization in place: below 10 becomes 0, below 120 becomes 120, and the rest
     * becomes the byte -1, which reads as 255 unsigned.
     */
    private static void threshold(ByteBitmap image) {
        for (int i = 0; i < image.width; i++) {
            for (int j = 0; j < image.height; j++) {
                if ((image.getValue(i, j) & 0xFF) < 10) {
                    image.setValue(i, j, (byte) 0);
                } else if ((image.getValue(i, j) & 0xFF) < 120) {
                    image.setValue(i, j, (byte) 120);
                } else {
                    image.setValue(i, j, (byte) -1);
                }
            }
        }
    }

    /**
     * Only areas strictly between 200 and 300 can return true, although the first check admits up
     * to 400.
     */
    private boolean isValidWindow(Window window) {
        if (window.area < 200 || window.area > 400) return false;
        if (window.matrix == null) return false;

        int threshold = 2;
        // k is the number of candidates per 100 units of window area; for example, 4 candidates in
        // area 250 give 1.6.
        float k = (100f * candidates.size() / window.area);
        if (window.area > 200 && window.area < 300) {
            float otsu = 100f * window.hits / (window.matrix.width * window.matrix.height);
            float minDimHit = 100f * window.minDim / (window.matrix.width * window.matrix.height);
            // Rejects windows where the hit share and the minDim share of the matrix pixels differ
            // by less than 9 percentage points.
            if (MathUtils.abs(otsu - minDimHit) < 9)
                return false;
            if (k < threshold  || (k < threshold + 1 && MathUtils.abs(otsu - minDimHit) > 35))
                return true;
        }
        return false;
    }

    protected void detect(ByteBitmap image, int factor, TerminationCheck terminationCheck) {
        terminationCheck.checkTerminated(true);
        scanScale(image, factor, terminationCheck);

        terminationCheck.checkTerminated(true);
        candidates = CandidateFilter.filter(candidates);

        terminationCheck.checkTerminated(true);
        // Segments are built in the coordinates of the full bitmap passed to the constructor.
        segments = RegionMerger.detectRegions(candidates, bitmap.width, bitmap.height);

        terminationCheck.checkTerminated(true);
        if (result != null) {
            result.getSegments().addAll(segments);
        }
    }

    /**
     * All work happens in the constructor, so getSegments is ready as soon as construction
     * returns.
     */
    public PatternDetector(ByteBitmap image, int factor, TerminationCheck terminationCheck) {
        this.bitmap = image;
        detect(this.bitmap, factor, terminationCheck);
    }

    public PatternDetector(ByteBitmap image, int factor, boolean debug, TerminationCheck terminationCheck) {
        if (debug) {
            this.result = new ScanOutput();
        }

        this.bitmap = image;
        detect(this.bitmap, factor, terminationCheck);
    }
    public List<ScanOptions> getSegments() {
        return segments;
    }
}
