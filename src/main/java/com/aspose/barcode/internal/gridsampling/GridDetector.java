/*
 * Turns a warped, thresholded symbol image into a matrix of module values in one of two ways.
 * sampleRows lays a uniform block grid from the settings' cell counts and scales. sampleColumns
 * instead derives cell edges from gradient profiles: each profile is peak-suppressed, cut below a
 * fraction of its typical peak, and split into runs inside borders found by scanning inward from
 * the image edges. Both paths end in sampleModules, which shrinks each cell rectangle and sets the
 * module from its two pixel counts.
 */
package com.aspose.barcode.internal.gridsampling;

import com.aspose.barcode.internal.datamatrix.Paths;
import com.aspose.barcode.internal.pattern.RunSpan;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.MatrixBitmap;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.imaging.Histogram;
import com.aspose.barcode.internal.grid.GridSamplingUtils;

public class GridDetector {
	
	public static ByteBitmap sampleRows(DetectionInput input, int clearance) {
        MatrixBitmap index = sampleGridFromCorners(input);
        ByteBitmap result = sampleModules(index, input.bits, clearance);
        return result;
    }

    /**
     * Samples grid aligned to columns using histogram analysis
     */
    public static ByteBitmap sampleColumns(DetectionInput input, int clearance) {
        MatrixBitmap index = detectCells(input);
        ByteBitmap result = sampleModules(index, input.bits, clearance);
        return result;
    }


    /**
     * Samples modules from detected grid
     */
    public static ByteBitmap sampleModules(MatrixBitmap index, ByteBitmap image, int threshold) {
        ByteBitmap result;
        result = new ByteBitmap(index.width, index.height);
        for (int y = 0; y < index.height; ++y) {
            for (int x = 0; x < index.width; ++x) {
                IntRect region = index.get(x, y).copy();
                if (region == null) {
                    continue;
                }
                // The shrunken area is written back into region, so the counts below use the
                // trimmed rectangle.
                IntRect area = GridSamplingUtils.shrinkRegion(region.copy(), image, threshold);
                area.copyTo(region);
                Pair<Integer, Integer> dist = GridSamplingUtils.countBlackWhite(region.copy(), image);
                // Since a + b <= 2a reduces to b <= a, a module becomes 1 when the first count is
                // at least the second: a 6/6 tie gives 1 and 5/7 gives 0.
                if (dist.first + dist.second <= dist.first * 2) {
                    result.setValue(x, y, (byte) 1);
                } else {
                    result.setValue(x, y, (byte) 0);
                }
            }
        }
        return result;
    }

    /**
     * Detects individual cells using histogram profiles
     */
    public static MatrixBitmap detectCells(DetectionInput input) {
        int[] gradientX = Histogram.verticalGradientSums(input.bits);
        int[] gradientY = Histogram.horizontalGradientSums(input.bits);
        // Edge scans stop at the first line whose first-count share reaches 0.3 (see
        // findVerticalBounds).
        double threshold = 0.3;
        Pair<Integer, Integer> rangeY = findVerticalBounds(input, threshold);
        Pair<Integer, Integer> rangeX = findHorizontalBounds(input, threshold);
        double noiseFactor = 0.4;
        int speckleSize = 2;
        // gradientX is paired with originY and scaleY, and gradientY with originX and scaleX. The
        // origin is how many top values feed the cutoff, and the scale sets the suppression
        // window; a value survives if it reaches 0.4 of the middle top value.
        gradientX = filterProfile(gradientX, input.transform.originY, input.transform.scaleY, noiseFactor);
        gradientY = filterProfile(gradientY, input.transform.originX, input.transform.scaleX, noiseFactor);
        // Runs must span at least half a cell: scaleY 7.0 gives 3.5, which rounds half-even to 4,
        // while 5.0 gives 2.5, which rounds to 2.
        ItemList<RunSpan> rows = findRuns(gradientX, rangeY, (int) MathUtils.roundHalfEven(input.transform.scaleY / speckleSize));
        ItemList<RunSpan> columns = findRuns(gradientY, rangeX, (int) MathUtils.roundHalfEven(input.transform.scaleX / speckleSize));
        MatrixBitmap result = buildCellGrid(rows, columns);
        return result;
    }

    /**
     * Filters noise from profile
     */
    protected static int[] filterProfile(int[] signal, int offset, double scale, double limit) {
        // The suppression half-width is a third of the cell size, at least 1: scale 7.0 gives 2,
        // and scale 2.0 gives 1.
        int span = MathUtils.max(1, (int) (scale / 3.0));
        int[] filtered = maxFilterProfile(signal, span);
        filtered = zeroBelowThreshold(filtered, offset, limit);
        return filtered;
    }

    /**
     * Zeros values below threshold
     */
    protected static int[] zeroBelowThreshold(int[] signal, int width, double limit) {
        int[] result = signal.clone();
        int[] medianSignal = computeMedianProfile(result, width);
        // With top values 90, 80, 60, 40, 20 and limit 0.4, the cutoff is round(60 × 0.4) = 24. A
        // width of 0 or an empty signal leaves an empty array, and this index then throws.
        int cutoff = (int) MathUtils.roundHalfEven(medianSignal[(medianSignal.length / 2)] * limit);
        for (int idx = 0; idx < result.length; ++idx) {
            if (result[idx] < cutoff) {
                result[idx] = 0;
            }
        }
        return result;
    }

    /**
     * Returns at most the given number of the largest values, in descending order
     */
    protected static int[] computeMedianProfile(int[] signal, int width) {

        // The sort works on a clone, so the caller's array keeps its order; sorting ascending and
        // then reversing yields descending order.
        int[] sorted = signal.clone();
        NetArray.sortAll(NetArray.wrap(sorted));
        NetArray.reverseAll(NetArray.wrap(sorted));

        int count = MathUtils.min(sorted.length, width);
        int[] top = new int[count];

        NetArray.copyPrefix(NetArray.wrap(sorted), NetArray.wrap(top), top.length);

        return top;
    }

    /**
     * Applies maximum filter to profile
     */
    protected static int[] maxFilterProfile(int[] signal, int span) {
        // Non-maximum suppression on one clone: for each position, the window pos ± span, clamped
        // to the array, is zeroed and only its largest value is put back at its own index.
        int[] result = signal.clone();
        for (int pos = 0; pos < result.length; ++pos) {
            int start = pos - span;
            int end = pos + span;
            if (start < 0) {
                start = 0;
            }
            if (result.length <= end) {
                end = result.length - 1;
            }
            // Because the comparison is strict, a tie with pos leaves the value at pos, and later
            // windows only see what earlier ones kept. With span 1, the values 1, 5, 3 become 0,
            // 5, 3 at pos 0 and 0, 5, 0 at pos 1, and pos 2 changes nothing.
            int maxPos = pos;
            int maxVal = result[pos];
            for (int x = start; x <= end; ++x) {
                int val = result[x];
                result[x] = 0;
                if (maxVal < val) {
                    maxVal = val;
                    maxPos = x;
                }
            }
            result[maxPos] = maxVal;
        }
        return result;
    }

    /**
     * Finds runs of cells in histogram
     */
    protected static ItemList<RunSpan> findRuns(int[] signal, Pair<Integer, Integer> range, int minSize) {
        ItemList<RunSpan> result = new ItemList<RunSpan>();
        // The first run starts at range.first; the loop scans up to range.second inclusive but
        // never past the end of signal.
        RunSpan current = new RunSpan(range.first, 1);
        result.addItem(current);
        // Each new nonzero peak starts a run only once the current run reaches minSize; otherwise
        // the peak joins the current run. RunSpan.xCoord holds the start and yCoord the length.
        for (int idx = range.first + 1; idx < signal.length && range.second >= idx; ++idx) {
            if (0 == signal[idx]) {
                ++current.yCoord;
            } else if (0 == signal[idx] || current.yCoord >= minSize) {
                current = new RunSpan(idx, 1);
                result.addItem(current);
            } else {
                ++current.yCoord;
            }
        }
        // A run ends only when a new one starts, which needs the current run to reach minSize, so
        // only the last run can be short, and it is dropped here.
        if (0 < result.size() && result.getItem(result.size() - 1).yCoord < minSize) {
            result.removeItemAt(result.size() - 1);
        }
        return result;
    }

    /**
     * Builds matrix of cells from detected runs
     */
    protected static MatrixBitmap buildCellGrid(ItemList<RunSpan> rows, ItemList<RunSpan> columns) {
        // Each cell is built from its column run's start, its row run's start, its column run's
        // length and its row run's length, in that order.
        MatrixBitmap result = new MatrixBitmap(columns.size(), rows.size(), false);
        for (int y = 0; y < result.height; ++y) {
            for (int x = 0; x < result.width; ++x) {
                RunSpan rData = rows.getItem(y);
                RunSpan cData = columns.getItem(x);
                result.set(x, y, new IntRect(cData.xCoord, rData.xCoord, cData.yCoord, rData.yCoord).copy());
            }
        }
        return result;
    }

    /**
     * Builds the cell grid from the grid settings
     */
    public static MatrixBitmap sampleGridFromCorners(DetectionInput input) {
        // The cell counts are passed Y first, then X, while the scales go X first.
        return GridSamplingUtils.buildBlockGridSized(
                input.transform.originY,
                input.transform.originX,
                input.transform.scaleX,
                input.transform.scaleY,
                new IntSize(input.bits.width, input.bits.height));
    }

    /**
     * Finds vertical bounds by scanning rows inward from the top and bottom edges
     */
    protected static Pair<Integer, Integer> findVerticalBounds(DetectionInput input, double separation) {
        int top = 0;
        int bottom = input.bits.height - 1;
        // At most limit + 1 rows are tried from the top, where limit is one more than the rounded
        // cell height, capped at height - 1; for example, scaleY 6.0 gives limit 7, so rows 0 to 7
        // are tried.
        int limit = MathUtils.min(input.bits.height - 1,
                (int) MathUtils.roundHalfEven(input.transform.scaleY) + 1);
        ByteBitmap binary = input.bits;
        for (int y = 0; y <= limit; ++y) {
            top = y;
            Pair<Integer, Integer> stats = Paths.countAlongLine(
                    new IntPoint(0, y),
                    new IntPoint(binary.width - 1, y),
                    binary);
            // max(1, ...) avoids division by zero when the line yields no counts. A row stops the
            // scan when it has fewer than 3 second-count pixels or its first-count share reaches
            // separation; if no row stops it, top ends at limit.
            double ratio = (double) stats.first / MathUtils.max(1, stats.first + stats.second);
            if (stats.second < 3 || separation <= ratio) {
                break;
            }
        }
        // The bottom scan tries rows height - 1 down to height - limit, which is one row fewer
        // than the top scan.
        for (int y = binary.height - 1; binary.height - limit <= y; --y) {
            bottom = y;
            Pair<Integer, Integer> stats = Paths.countAlongLine(
                    new IntPoint(0, y),
                    new IntPoint(binary.width - 1, y),
                    binary);
            double ratio = (double) stats.first / MathUtils.max(1, stats.first + stats.second);
            if (stats.second < 3 || separation <= ratio) {
                break;
            }
        }
        // Clamping keeps bottom >= top when the two scans cross on a short image.
        if (bottom < top) {
            bottom = top;
        }
        return new Pair<Integer, Integer>(top, bottom);
    }

    /**
     * Finds horizontal bounds by scanning columns inward from the left and right edges
     */
    protected static Pair<Integer, Integer> findHorizontalBounds(DetectionInput input, double separation) {
        int left = 0;
        int right = input.bits.width - 1;
        // The same rule as findVerticalBounds, applied to columns with scaleX; left and right are
        // clamped the same way.
        int limit = MathUtils.min(input.bits.width - 1,
                (int) MathUtils.roundHalfEven(input.transform.scaleX) + 1);
        ByteBitmap binary = input.bits;
        for (int x = 0; x <= limit; ++x) {
            left = x;
            Pair<Integer, Integer> stats = Paths.countAlongLine(
                    new IntPoint(x, 0),
                    new IntPoint(x, binary.height - 1),
                    binary);
            double ratio = (double) stats.first / MathUtils.max(1, stats.first + stats.second);
            if (stats.second < 3 || separation <= ratio) {
                break;
            }
        }
        for (int x = binary.width - 1; binary.width - limit <= x; --x) {
            right = x;
            Pair<Integer, Integer> stats = Paths.countAlongLine(
                    new IntPoint(x, 0),
                    new IntPoint(x, binary.height - 1),
                    binary);
            double ratio = (double) stats.first / MathUtils.max(1, stats.first + stats.second);
            if (stats.second < 3 || separation <= ratio) {
                break;
            }
        }
        if (right < left) {
            right = left;
        }
        return new Pair<Integer, Integer>(left, right);
    }
}
