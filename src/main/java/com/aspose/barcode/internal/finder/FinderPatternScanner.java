/*
 * Finds dark blob-like regions in a grayscale bitmap by sampling the middle row of each
 * blockSize-high band, flood-tracing each dark run it meets into a CandidateRegion, and keeping
 * regions of usable size and shape. The constructor runs everything in a fixed order:
 * buildBlockMap marks solid dark blocks, then findRegions traces from light-to-dark edges. During
 * tracing, traceRegion, extendRun and scanColumnEdges share the blockMap, visited grid and
 * pendingSeeds stack. DataMatrixCornerDetector then filters the candidates, and each surviving
 * region is scored and possibly tightened. collectResults later turns unmarked candidates into
 * DetectionResults, and isLowScore judges the scan from the scores.
 */
package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.comparators.RegionSizeComparator;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.detection.DetectionResult;
import com.aspose.barcode.internal.collections.ObjectStack;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imagefilter.Binarizer;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FinderPatternScanner {
    /**
     * Gray level splitting dark (below) from light; set to 128 in the constructor and used by the
     * dark/light tests of the tracing code and by collectResults.
     */
    private int threshold;
    private final int height;
    // 1 marks a fully dark block, 2 marks a block surrounded by dark blocks
    private final byte[][] blockMap;
    /**
     * Band height and block width in pixels; static, so it is shared by all instances and read at
     * construction.
     */
    public static int blockSize = 20;
    // seed points still to be traced, packed as x << 16 | y
    private final ObjectStack<Integer> pendingSeeds = new ObjectStack<>();
    /**
     * One flag per pixel, set by extendRun; every trace start is checked against it, so a pixel
     * already placed in a region never seeds another trace.
     */
    private final byte[][] visited;
    private final int width;
    private final List<CandidateRegion> regions;
    private final List<CandidateRegion> candidates;
    private final ByteBitmap bitmap;
    /**
     * Null until collectResults runs; it then holds every located pattern, each scored over its
     * whole image.
     */
    public List<DetectionResult> results;
    private boolean refineEdges;

    public final List<CandidateRegion> getRegions() {
        return regions;
    }

    public FinderPatternScanner(ByteBitmap bitmap, TerminationCheck terminationCheck) {
        this(bitmap, false, terminationCheck);
    }

    public FinderPatternScanner(ByteBitmap bitmap, boolean refineEdges, TerminationCheck terminationCheck) {
        this.refineEdges = refineEdges;
        this.bitmap = bitmap;
        this.width = bitmap.width;
        this.height = bitmap.height;
        this.candidates = new ArrayList<>();
        // One block row per full band, but at least one. The extra row and column in blockMap
        // cover the partial band or column at the image edge, which extendRun reaches through y /
        // blockSize.
        int blocks = this.height / blockSize;
        if (blocks < 1) {
            blocks = 1;
        }
        this.blockMap = new byte[blocks + 1][(this.width / blockSize) + 1];
        this.threshold = 128;
        this.visited = new byte[this.height][];
        for (int rows = 0; rows < this.height; ++rows) {
            this.visited[rows] = new byte[this.width];
        }
        // The block map must exist before findRegions because extendRun stops at blocks marked 2;
        // the traced candidates then feed the corner filter.
        this.buildBlockMap(blocks, this.blockMap[0].length, terminationCheck);
        this.findRegions(blocks, terminationCheck);
        this.regions = DataMatrixCornerDetector.filterCorners(this.candidates, this.bitmap, this.refineEdges, terminationCheck);
        for (int regionCount = 0; regionCount < this.regions.size(); ++regionCount) {
            terminationCheck.checkTerminated(true);
            // Termination is polled once per region. Each score is the dominant fraction over the
            // region's bounds, and only regions scoring above 0.9 get their top, left and right
            // edges tightened.
            this.regions.get(regionCount).score = Binarizer.dominantFraction(bitmap, this.regions.get(regionCount).getBounds());
            if (!(this.regions.get(regionCount).score > 0.9)) continue;
            FinderPatternScanner.refineBounds(bitmap, this.regions.get(regionCount));
        }
    }

    /**
     * Binarizes the target once with the scanner threshold, then asks PatternLocator for patterns
     * in every unmarked candidate, iterating the sorted candidates rather than the filtered
     * regions. The results field is replaced, not appended to.
     */
    public final void collectResults(ByteBitmap targetMatrix, boolean filterNextLayer) {
        ByteBitmap matrix = ThresholdBinarizer.applyThreshold(targetMatrix, (byte)this.threshold);
        ArrayList<DetectionResult> detectionResults = new ArrayList<DetectionResult>();
        Iterator<CandidateRegion> iterator = this.candidates.iterator();
        while (iterator.hasNext()) {
            CandidateRegion region = iterator.next();
            if (region.isMarked()) continue;
            List<DetectionResult> results = PatternLocator.locateFromRegion(targetMatrix, matrix, region, filterNextLayer);
            detectionResults.addAll(results);
        }
        this.results = detectionResults;
        for (int i = 0; i < this.results.size(); ++i) {
            DetectionResult result = this.results.get(i);
            result.score = Binarizer.dominantFraction(result.image, new IntRect(0, 0, result.image.width, result.image.height));
        }
    }

    /**
     * Runs three profile searches starting five pixels inside the top, right and left edges and
     * takes the first position each reports. An edge only moves inward: top and left may grow,
     * right may shrink. A null or empty answer, or one pointing outward, leaves that edge
     * unchanged, and the bottom edge is never touched.
     */
    private static void refineBounds(final ByteBitmap source, final CandidateRegion region) {
        int left = region.left;
        int right = region.right;
        int top = region.top;
        final List<Integer> top2 = ImageOps.findProfileRuns(source, top + 5, top, left, right, -1, false, 235);
        final List<Integer> right2 = ImageOps.findProfileRuns(source, right - 5, right, region.top, region.bottom, 1, true, 235);
        final List<Integer> left2 = ImageOps.findProfileRuns(source, left + 5, left, region.top, region.bottom, -1, true, 235);
        if (top2 != null && top2.size() > 0 && top2.get(0) > top) {
            region.top = top2.get(0);
        }
        if (right2 != null && right2.size() > 0 && right2.get(0) < right) {
            region.right = right2.get(0);
        }
        if (left2 != null && left2.size() > 0 && left2.get(0) > left) {
            region.left = left2.get(0);
        }
    }

    /**
     * Scans row y for dark runs that begin under the span just traced and queues their start
     * pixels as seeds. The start first slides left while either of the two pixels to its left is
     * dark, so a run that began before startX is still reached. A seed is a dark pixel preceded by
     * two light ones; unvisited seeds are pushed, and every such edge is counted. A row outside
     * the image returns -1, which traceRegion treats as non-zero, so it never tries the row two
     * beyond the border.
     */
    private int scanColumnEdges(final int startX, final int endX, final int y) {
        int x = startX;
        if (y < 0 || y >= this.height) {
            return -1;
        }
        while ((this.bitmap.getSafe(x - 1, y) & 0xFF) < this.threshold || (this.bitmap.getSafe(x - 2, y) & 0xFF) < this.threshold) {
            --x;
        }
        int count = 0;
        if (x >= 0) {
            for (int i = x; i <= endX; ++i) {
                if ((this.bitmap.getSafe(i - 2, y) & 0xFF) >= this.threshold && (this.bitmap.getSafe(i - 1, y) & 0xFF) >= this.threshold && (this.bitmap.getSafe(i, y) & 0xFF) < this.threshold) {
                    if ((this.visited[y][i] & 0xFF) == 0x0) {
                        // x goes in the upper bits and y in the lower 16, so y must stay below
                        // 65536; for example, (300,45) packs to 300 * 65536 + 45.
                        this.pendingSeeds.push(i << 16 | y);
                    }
                    ++count;
                }
            }
        }
        return count;
    }

    /**
     * Samples the middle row of each band (y = 10 for band 0 at the default size) and splits it
     * into blockSize-wide pieces, marking with 1 any piece whose samples are all dark. Pixels
     * after the last full piece are never judged; for example, width 65 yields three pieces and
     * ignores five pixels.
     */
    private int buildBlockMap(int bm, int bn, final TerminationCheck terminationCheck) {
        int count = 0;
        for (int row = 0; row < bm; ++row) {
            terminationCheck.checkTerminated(true);
            int sy = row * FinderPatternScanner.blockSize + FinderPatternScanner.blockSize / 2;
            int end = 0;
            int col = 0;
            int black = 0;
            for (int x = 0; x < this.width; ++x) {
                if ((this.bitmap.getValue(x, sy) & 0xFF) < this.threshold) {
                    ++black;
                }
                ++end;
                if (end == FinderPatternScanner.blockSize) {
                    if (black == FinderPatternScanner.blockSize) {
                        this.blockMap[row][col] = 1;
                        ++count;
                    }
                    end = 0;
                    black = 0;
                    ++col;
                }
            }
        }
        // A 3x3 neighbourhood needs nine marked blocks, so with fewer this pass could mark nothing
        // and is skipped; border rows and columns are never marked 2.
        if (count >= 9) {
            for (int row2 = 1; row2 < bm - 1; ++row2) {
                for (int col2 = 1; col2 < bn - 1; ++col2) {
                    boolean ok = true;
                    for (int dr = -1; ok && dr <= 1; ++dr) {
                        for (int dc = -1; ok && dc <= 1; ++dc) {
                            if ((this.blockMap[row2 + dr][col2 + dc] & 0xFF) == 0x0) {
                                ok = false;
                            }
                        }
                    }
                    if (ok) {
                        this.blockMap[row2][col2] = 2;
                    }
                }
            }
        }
        return this.threshold;
    }

    /**
     * Walks right from startX, adding each pixel to the region and marking it visited while the
     * pixel or its right neighbour is dark, so a one-pixel light gap does not end the run. It
     * stops at the image width or on entering a block marked 2, which keeps large solid areas out
     * of the trace. Returns the last x covered, or startX - 1 if the first pixel already fails.
     */
    private int extendRun(final int startX, final int y, final CandidateRegion region) {
        int position = startX;
        this.visited[y][position] = 1;
        int bRow = y / FinderPatternScanner.blockSize;
        while (position < this.width && (this.blockMap[bRow][position / FinderPatternScanner.blockSize] & 0xFF) != 0x2 && ((this.bitmap.getValue(position, y) & 0xFF) < this.threshold || (this.bitmap.getSafe(position + 1, y) & 0xFF) < this.threshold)) {
            this.visited[y][position] = 1;
            region.addPoint(position, y);
            ++position;
        }
        return position - 1;
    }

    /**
     * The region is closed below this row when the run is shorter than 15 percent of the region
     * width, a near-full-width row was recorded one or two rows above in edgeX, and hasBorderAt
     * finds light rows below. The stored stopY then refuses any trace on the next row. Otherwise,
     * neighbouring seeds are queued. A run within 10 percent of the region width updates edgeX;
     * for example, width 100 and a run from 20 to 115 give 0.95.
     */
    private void traceRegion(final int startX, final int y, final CandidateRegion region, final int[] edgeX, final int[] stopY) {
        if ((this.visited[y][startX] & 0xFF) != 0x0 || y - 1 == stopY[0]) {
            return;
        }
        int leftLimit = this.extendRun(startX, y, region);
        final boolean drop = leftLimit - startX < 0.15f * region.getBounds().getWidth();
        boolean accept = edgeX[0] == y - 1 || edgeX[0] == y - 2;
        if (! (drop && accept && hasBorderAt(y, region, stopY))) {
            // With refineEdges on, the run end may first jump a short light gap before
            // neighbouring rows are scanned.
            if (this.refineEdges) {
                int[] edgeXHolder = new int[]{leftLimit};
                advanceEdge(edgeXHolder, y, region);
                leftLimit = edgeXHolder[0];
            }
            // queue run starts on the neighbouring rows, skipping one row if none is found
            int count = this.scanColumnEdges(startX, leftLimit, y - 1);
            if (count == 0) {
                this.scanColumnEdges(startX, leftLimit, y - 2);
            }
            if (this.scanColumnEdges(startX, leftLimit, y + 1) == 0) {
                this.scanColumnEdges(startX, leftLimit, y + 2);
            }
            if (MathUtils.abs((float) (leftLimit - startX) / region.getBounds().getWidth() - 1.0f) < 0.1f) {
                if (y > edgeX[0]) {
                    edgeX[0] = y;
                }
            }
        }
    }

    /**
     * True only when each of the five rows below y is more than 90 percent light across the
     * region's current width; in that case y becomes the stop row.
     */
    private boolean hasBorderAt(final int y, final CandidateRegion region, final int[] stopY) {
        int left = region.getBounds().getLeft();
        int right = left + region.getBounds().getWidth();
        boolean ok = false;
        for (int i = 1; i < 6; ++i) {
            if (!isLightColumn(left, right, y + i)) {
                ok = false;
                break;
            }
            if (i == 5) {
                ok = true;
            }
        }
        if (ok) {
            stopY[0] = y;
            return true;
        }
        return false;
    }

    /**
     * If the next pixels, up to 50, average dark, this looks at most ten pixels past the run end
     * for a dark pixel and resumes the run there. The new end is written back into edgeX[0]; for
     * example, an end at 100 and a dark pixel at 104 restart extendRun at 104.
     */
    private void advanceEdge(final int[] edgeX, final int y, final CandidateRegion region) {
        if (isDarkColumn(edgeX[0], com.aspose.barcode.internal.runtime.MathUtils.min(this.bitmap.width, edgeX[0] + 50), y)) {
            for (int i = 1; i <= 10; ++i) {
                if ((this.bitmap.getSafe(edgeX[0] + i, y) & 0xFF) < this.threshold) {
                    edgeX[0] = this.extendRun(edgeX[0] + i, y, region);
                    break;
                }
            }
        }
    }

    /**
     * Integer mean of the gray values over [x1, x2) on row y, compared with the threshold; an
     * empty span counts as not dark.
     */
    private boolean isDarkColumn(final int x1, final int x2, final int y) {
        if (x2 == x1) {
            return false;
        }
        int sum = 0;
        for (int x = x1; x < x2; ++x) {
            sum += (this.bitmap.getValue(x, y) & 0xFF);
        }
        return sum / (x2 - x1) < this.threshold;
    }

    /**
     * More than 90 percent of the pixels over [x1, x2) must be brighter than 200. A read that
     * throws is swallowed and that pixel counts as not light, and an empty span returns false.
     */
    private boolean isLightColumn(final int x1, final int x2, final int y) {
        if (x2 == x1) {
            return false;
        }
        int light = 0;
        for (int x = x1; x < x2; ++x) {
            try {
                if ((this.bitmap.getValue(x, y) & 0xFF) > 200) {
                    ++light;
                }
            } catch (Exception ex) {}
        }
        return light / (float)(x2 - x1) > 0.9f;
    }

    /**
     * bm is the band count, and the outer loop variable indexes bands. Each sampled row is scanned
     * for a light-to-dark step onto an unvisited pixel, with prev starting at 255 so a dark first
     * pixel also counts. The first trace and every popped seed carry the same edgeX and stopY from
     * call to call until the stack empties. The region is kept if valid, and a fresh one starts
     * either way.
     */
    private void findRegions(int bm, final TerminationCheck terminationCheck) {
        CandidateRegion current = new CandidateRegion();
        int stopY = -2;
        for (int x = 0; x < bm; ++x) {
            terminationCheck.checkTerminated(true);
            int sy = x * FinderPatternScanner.blockSize + FinderPatternScanner.blockSize / 2;
            int prev = 255;
            for (int sx = 0; sx < this.width; ++sx) {
                int cur = this.bitmap.getValue(sx, sy) & 0xFF;
                if (prev >= this.threshold && cur < this.threshold && (this.visited[sy][sx] & 0xFF) == 0x0) {
                    int[] edgeX = new int[]{-1};
                    int[] stopYHolder = new int[]{stopY};
                    this.traceRegion(sx, sy, current, edgeX, stopYHolder);
                    int edgeXVal = edgeX[0];
                    int stopYVal = stopYHolder[0];
                    while (this.pendingSeeds.size() != 0) {
                        int packed = this.pendingSeeds.pop();
                        int px = packed >> 16;
                        int py = packed & 0xFFFF;
                        edgeX[0] = edgeXVal;
                        stopYHolder[0] = stopYVal;
                        this.traceRegion(px, py, current, edgeX, stopYHolder);
                        edgeXVal = edgeX[0];
                        stopYVal = stopYHolder[0];
                    }
                    if (isValidRegion(current)) {
                        this.candidates.add(current);
                    }
                    current = new CandidateRegion();
                    // -2 never equals y - 1 for any row y of 0 or more, so a new region starts
                    // with no stop row.
                    stopY = -2;
                }
                prev = cur;
            }
        }
        // isLowScore reads the last candidate in the order this comparator produces.
        Collections.sort(this.candidates, new RegionSizeComparator());
    }

    /**
     * Swaps so w is the shorter side, then rejects an area under 36, an aspect ratio above 8 or a
     * short side under 15; for example, 20 by 150 passes at ratio 7.5, while 20 by 170 fails at
     * 8.5.
     */
    private boolean isValidRegion(final CandidateRegion region) {
        double w = com.aspose.barcode.internal.runtime.MathUtils.abs(region.right - region.left);
        double h = com.aspose.barcode.internal.runtime.MathUtils.abs(region.bottom - region.top);
        if (w > h) {
            double t = w;
            w = h;
            h = t;
        }
        if (w * h < 36.0) {
            return false;
        }
        final double ratio = h / w;
        if (ratio > 8.0) {
            return false;
        }
        if (w < 15.0 || h < 15.0) {
            return false;
        }
        return true;
    }

    public final ByteBitmap getMatrix() {
        return this.bitmap;
    }

    /**
     * With regions present, the scan is low when their mean score is under 0.45. With no regions
     * but some candidates, the last candidate's dominant fraction must lie strictly between 0.01
     * and 0.25. With neither, the result is false.
     */
    public final boolean isLowScore() {
        float totalScore = 0.0f;
        if (this.regions.size() != 0) {
            for (int i = 0; i < this.regions.size(); ++i) {
                totalScore += this.regions.get(i).score;
            }
            float avgScore = totalScore / (float)this.regions.size();
            return avgScore < 0.45f;
        }
        if (this.candidates.size() != 0) {
            float score = Binarizer.dominantFraction(this.bitmap, this.candidates.get(this.candidates.size() - 1).getBounds());
            return score < 0.25f && score > 0.01f;
        }
        return false;
    }
}
