/*
 * Finds candidate dark rectangular regions in a grayscale image. Rows sampled every lineInterval
 * pixels are scanned, and each light-to-dark transition on an unmarked pixel starts a flood fill.
 * fillRegion paints one horizontal run at a time and queues seeds, packed as x<<16 | y, from
 * nearby rows, while a marks array shared by the whole scan keeps pixels from being painted twice.
 * Regions passing the size and aspect checks are sorted largest first and filtered by
 * DataMatrixCornerDetector. Each survivor is scored with Binarizer.dominantFraction, and those
 * scoring above 0.9 get their edges tightened.
 */
package com.aspose.barcode.internal.regions;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.collections.ItemQueue;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.finder.DataMatrixCornerDetector;
import com.aspose.barcode.internal.imagefilter.Binarizer;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class RegionDetector {
    /**
     * Defaults to a 20-pixel row interval without strict gap bridging.
     */
    public static List<CandidateRegion> findRegions(ByteBitmap grayImage, TerminationCheck terminationCheck) {
        return findRegions(grayImage, 20, false, terminationCheck);
    }

    public static List<CandidateRegion> findRegions(ByteBitmap grayImage, boolean strict, TerminationCheck terminationCheck) {
        return findRegions(grayImage, 20, strict, terminationCheck);
    }

    public static List<CandidateRegion> findRegions(ByteBitmap grayImage, int lineInterval, boolean strict, TerminationCheck terminationCheck) {
        try {
            int width = grayImage.width, height = grayImage.height;

            // One scan row per full interval: height 130 with interval 20 gives 6 rows at y = 10,
            // 30, ..., 110, and an image shorter than the interval still gets one row at y =
            // interval/2.
            int blackLines = height / lineInterval;
            if (blackLines < 1)
                blackLines = 1;

            // 128 is the darkness threshold; a pixel below it counts as dark.
            List<CandidateRegion> candidates = floodRegions(grayImage, blackLines, 128,
                    lineInterval, strict, terminationCheck);

            List<CandidateRegion> confirmed = DataMatrixCornerDetector.filterCorners(candidates, grayImage, strict, terminationCheck);

            for (int i = 0; i < confirmed.size(); i++) {
                terminationCheck.checkTerminated(true);
                // The score is taken on the bounds before refinement; refineEdges may then move
                // top, left and right, never bottom.
                confirmed.get(i).score = Binarizer.dominantFraction(grayImage, confirmed.get(i).getBounds());
                if (confirmed.get(i).score > 0.9)
                    refineEdges(grayImage, confirmed.get(i));
            }

            return confirmed;
        } catch (RuntimeException e) {
            // Any runtime failure during detection gives an empty list instead of a partial one.
            return new ArrayList<CandidateRegion>();
        }
    }

    protected static List<CandidateRegion> floodRegions(ByteBitmap image, int rowCount, int markValue, int page, boolean strict, TerminationCheck terminationCheck) {
        int width = image.width, height = image.height;

        ItemList<CandidateRegion> regions = new ItemList<CandidateRegion>();
        CandidateRegion entry = new CandidateRegion();

        // filling is not started on the row right below nextLineY; -2 means no such row
        int nextLineY = -2;

        // Mark for already processed pixels. 0 - means "not marked" and 1 -
        // "marked"
        byte[][] marks = new byte[height][];
        for (int i = 0; i < height; i++)
            marks[i] = new byte[width];

        // Seeds are packed as x<<16 | y, so both coordinates must fit in 16 bits for the unpacking
        // below to recover them exactly.
        ItemQueue<Integer> set = new ItemQueue<Integer>();
        for (int line = 0; line < rowCount; line++) {
            terminationCheck.checkTerminated(true);
            // Row y sits in the middle of its interval; lastValue starts at 255, so a dark pixel
            // at x = 0 also starts a region.
            int y = line * page + page / 2;

            int lastValue = 255;
            for (int x = 0; x < width; x++) {
                int curValue = image.getValue(x, y) & 0xFF;
                if (lastValue >= markValue && curValue < markValue
                        && (marks[y][x] & 0xFF) == 0) {

                    // nextRow is shared by every fillRegion call for this region and holds the
                    // lowest row whose run spanned nearly the region's full extent; -1 means none
                    // yet.
                    int[] nextRow = new int[] { -1 };
                    // Single-element arrays serve as out parameters: fillRegion may set the
                    // forbidden row, and the value is read back after each call.
                    int[] xnextLineY = new int[] { nextLineY };
                    fillRegion(image, marks, set, x, y, entry, nextRow,
                            xnextLineY, markValue, page, strict);
                    nextLineY = xnextLineY[0];

                    while (set.size() != 0) {
                        terminationCheck.checkTerminated(true);
                        int packedXy = set.dequeue();
                        int xx = packedXy >> 16;
                        int yy = packedXy & 65535;
                        xnextLineY = new int[] { nextLineY };
                        fillRegion(image, marks, set, xx, yy, entry, nextRow,
                                xnextLineY, markValue, page, strict);
                        nextLineY = xnextLineY[0];
                    }

                    if (isValidRegion(entry))
                        regions.add(entry);
                    // A fresh region and a reset forbidden row follow every flood, whether or not
                    // the region was kept.
                    entry = new CandidateRegion();
                    nextLineY = -2;
                }
                lastValue = curValue;
            }
        }

        // Largest regions come first in the returned list.
        regions.sort((Comparator) (new RegionAreaComparator()));
        return regions;
    }


    /**
     * Searches brightness profiles starting 5 pixels inside the top, right and left edges at level
     * 235. An edge moves only inward: top and left can only increase and right can only decrease.
     */
    protected static void refineEdges(ByteBitmap grayImage, CandidateRegion region) {
        int left = region.left;
        int right = region.right;
        int top = region.top;
        int correction = 5;
        int brightMark = 235;

        List<Integer> tops = ImageOps.findProfileRuns(grayImage, top + correction, top, left,
                right, -1, false, brightMark);
        List<Integer> rights = ImageOps.findProfileRuns(grayImage, right - correction, right,
                region.top, region.bottom, 1, true, brightMark);
        List<Integer> lefts = ImageOps.findProfileRuns(grayImage, left + correction, left,
                region.top, region.bottom, -1, true, brightMark);

        if (tops != null && tops.size() > 0 && tops.get(0) > top) {
            region.top = tops.get(0);
        }
        if (rights != null && rights.size() > 0 && rights.get(0) < right) {
            region.right = rights.get(0);
        }
        if (lefts != null && lefts.size() > 0 && lefts.get(0) > left) {
            region.left = lefts.get(0);
        }
    }

    /**
     * The sides are swapped so h is the shorter one. For example, 20x200 passes the area test but
     * fails the ratio test (10 > 8), while 15x100 passes all three checks.
     */
    protected static boolean isValidRegion(CandidateRegion entry) {
        double h = MathUtils.abs(entry.right - entry.left);
        double v = MathUtils.abs(entry.bottom - entry.top);
        if (h > v) {
            double t = h;
            h = v;
            v = t;
        }
        if (h * v < 36) {
            return false;
        } else if (v / h > 8) {
            return false;
        } else if (h < 15 || v < 15) {
            return false;
        }
        return true;
    }

    /**
     * Processes one seed. It paints the dark run to the right of (x0, y0) and may end the fill at
     * a boundary. It then queues seeds from the rows above and below, trying two rows away when
     * the adjacent row yields none.
     */
    protected static void fillRegion(ByteBitmap grayImage, byte[][] marks, ItemQueue<Integer> set, int x0, int y0, CandidateRegion entry, int[] nextRow, int[] forbiddenRow, int markValue, int page, boolean strict) {
        // Don't bleed colored pixels
        if ((marks[y0][x0] & 0xFF) != 0)
            return;

        // Don't fill the row right below the forbidden row
        int py = y0;
        if (py - 1 == forbiddenRow[0])
            return;

        // Fill line by line.
        int paintedLength = traceRunEnd(grayImage, marks, x0, py, entry,
                markValue, page);

        // A run shorter than 15% of the bounds height, starting one or two rows below the last
        // fully filled row, is tested for a bright boundary; if one is found, this row becomes
        // forbidden and nothing is queued.
        boolean topLine = (paintedLength - x0) < 0.15f
                * entry.getBounds().getHeight();
        boolean closeRow = (nextRow[0] == py - 1) || (nextRow[0] == py - 2);
        if (topLine && closeRow
                && isRegionBoundary(grayImage, py, entry, forbiddenRow))
            return;

        // Strict mode lets a run bridge a gap of up to 10 light pixels when the following stretch
        // is dark on average.
        if (strict)
            paintedLength = findEdgeInRow(grayImage, marks, paintedLength, py,
                    entry, markValue, page);

        boolean detected = markRunSeeds(grayImage, marks, set, x0,
                paintedLength, py - 1, markValue) != 0;
        if (!detected)
            markRunSeeds(grayImage, marks, set, x0, paintedLength, py - 2,
                    markValue);

        detected = markRunSeeds(grayImage, marks, set, x0, paintedLength,
                py + 1, markValue) != 0;
        if (!detected)
            markRunSeeds(grayImage, marks, set, x0, paintedLength, py + 2,
                    markValue);

        // With a bounds height of 100, a 95-pixel run gives |0.95 - 1| = 0.05 < 0.1, so this row
        // becomes nextRow if it is lower than the stored one.
        boolean filledAll = MathUtils.abs(((float) (paintedLength - x0))
                / (entry.getBounds().getHeight()) - 1) < 0.1f;
        if (filledAll && py > nextRow[0])
            nextRow[0] = py;
    }

    /**
     * Checks whether the five rows below nextLineY are mostly bright over the
     * region's span; if so, stores nextLineY in edgeRow and returns true.
     */
    protected static boolean isRegionBoundary(ByteBitmap grayImage, int nextLineY, CandidateRegion region, int[] edgeRow) {
        // Rows nextLineY+1 to nextLineY+5 must all pass isMostlyBright; the first failing row ends
        // the loop, and isEdge is set only when the fifth row passes. The span uses the bounds' y
        // and height as horizontal limits.
        boolean isEdge = false;
        int left = region.getBounds().getY();
        int right = left + region.getBounds().getHeight();
        int i = 1;
        for (; i < 6; i++) {
            if (!isMostlyBright(grayImage, left, right, nextLineY + i))
                break;

            if (i == 5) {
                isEdge = true;
            }
        }

        if (isEdge) {
            edgeRow[0] = nextLineY;
            return true;
        }
        return false;
    }

    /**
     * Mark seeds for the row. Returns the number of seeds found in the row,
     * or -1 if the row is outside the image.
     */
    protected static int markRunSeeds(ByteBitmap image, byte[][] marks, ItemQueue<Integer> set, int x0, int x1, int y, int markValue) {
        int height = image.height;

        if (y < 0 || y >= height)
            return -1;

        int seedCount = 0;

        // Move left past dark pixels
        while ((image.getSafe(x0 - 1, y) & 0xFF) < markValue
                || (image.getSafe(x0 - 2, y) & 0xFF) < markValue) {
            if (1 < x0)
                x0 -= 1;
            else
                break;
        }

        if (x0 < 0)
            return seedCount;

        for (int x = x0; x <= x1; x++) {
            // A seed is a dark pixel preceded by two light ones; a seed that is already marked
            // still counts toward the result but is not queued again.
            if ((image.getSafe(x - 2, y) & 0xFF) >= markValue
                    && (image.getSafe(x - 1, y) & 0xFF) >= markValue
                    && (image.getValue(x, y) & 0xFF) < markValue) {
                if ((marks[y][x] & 0xFF) == 0)
                    set.enqueue((x << 16 | y));
                seedCount++;
            }
        }

        return seedCount;
    }

    /**
     * Tries to continue the run in the given row when the following pixels are
     * dark on average, looking up to 10 pixels further.
     */
    protected static int findEdgeInRow(ByteBitmap grayImage, byte[][] marks,
                                       int endPosition, int curRow, CandidateRegion region,
                                       int markValue, int pageStride) {
        // The dark test averages at most 50 pixels after the run end, clipped to the image; an end
        // of 200 in a 220-wide image averages only x = 200 to 219.
        int newLimit = MathUtils.min(grayImage.width, endPosition+50);
        if (isRowDarkEnough(grayImage, endPosition, newLimit, curRow, markValue)) {
            for (int i = 1; i <= 10; i++) {
                if (endPosition + i < grayImage.width
                        && (grayImage.getValue(endPosition + i, curRow) & 0xFF) < markValue) {
                    endPosition = traceRunEnd(grayImage, marks, endPosition + i, curRow, region,
                            markValue, pageStride);
                    break;
                }
            }
        }

        return endPosition;
    }

    /**
     * Check image row and return true if average value is lower than markValue.
     */
    protected static boolean isRowDarkEnough(ByteBitmap grayImage, int start, int finish, int row, int markValue) {
        if (finish == start)
            return false;

        int sum = 0;
        for (int x = start; x < finish; x++)
            sum += grayImage.getValue(x, row) & 0xFF;
        // Integer division truncates the average: a sum of 2550 over 20 pixels gives 127, which is
        // below 128, so the row counts as dark.
        sum /= finish - start;
        return sum < markValue;
    }

    /**
     * Check image row and return true if more than 90% of values are higher
     * than 200.
     */
    protected static boolean isMostlyBright(ByteBitmap grayImage, int start, int finish, int row) {
        if (finish == start)
            return false;

        int numBright = 0;
        for (int x = start; x < finish; x++)
            if ((grayImage.getSafe(x, row) & 0xFF) > 200)
                numBright++;
        // 19 bright pixels out of 20 give 0.95 and pass, while 18 out of 20 give exactly 0.9 and
        // fail.
        return (numBright / (float) (finish - start)) > 0.9f;
    }

    /**
     * Marks the dark run starting at x and adds its pixels to the region;
     * returns the last x of the run.
     */
    protected static int traceRunEnd(ByteBitmap grayImage, final byte[][] marks, int x, int y, CandidateRegion region, int markValue, int page) {
        int width = grayImage.width;
        // The start pixel is marked even when it is light. The loop also steps over one light
        // pixel when the next one is dark, so single-pixel gaps do not split a run.
        marks[y][x] = 1;
        int realLine = y / page;

        while (x < width
                && ((grayImage.getValue(x, y) & 0xFF) < markValue || (grayImage
                .getSafe(x + 1, y) & 0xFF) < markValue)) {
            marks[y][x] = 1;

            region.addPoint(x, y);

            x++;
        }

        // Returns the last painted column, or the start minus one when nothing was painted.
        return x - 1;
    }

    /**
     * Uses the same largest-area-first ordering as RegionSizeComparator, for sorting the flood
     * results.
     */
    private static class RegionAreaComparator implements Comparator {
        public final int compareRegions(CandidateRegion region1, CandidateRegion region2) {
            return (int) (region2.getArea() - region1.getArea());
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareRegions((CandidateRegion) obj1, (CandidateRegion) obj2);
        }
    }
}
