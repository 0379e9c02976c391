/*
 * Finds and decodes postal bar codes in a grayscale bitmap by casting scan lines along every
 * second row and every second column. Each line is sampled, binarized with an Otsu threshold
 * floored at 20 and cut into run lengths; a run of at least ten regular bars after a wide run
 * starts refineScanLine, which follows bar ends to fit the tilt and passes a border-to-border
 * segment to decodeSegment. decodeSegment rebuilds the runs on the bitmap, requires a wide closing
 * run and tries the enabled decode types in a fixed order, keeping the first result. The type
 * decoders measure bars across the scan line, turn them into letter patterns and retry swapped or
 * reversed readings; a reversed reading sets the result's flag, which the scan loops turn into 180
 * extra degrees. The direction integer, 0 for rows and 1 for columns, is passed down every call
 * and picks which axis is traced.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.collections.PointList;
import com.aspose.barcode.internal.numerics.Statistics;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.ExtendedBarcodeResult;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.ObjectComparer;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Holds only static methods, which share data through arguments and returned results and keep no
 * state between calls.
 */
class PostalBarcodeDecoder {
    /**
     * Runs the row pass before the column pass, joins their candidates and returns one result per
     * candidate. Duplicates are not merged, so a symbol decoded by several scan lines appears once
     * per such line. options.binarizer.checkAbort(true) is called before, between and after the
     * two passes.
     */
    public static ItemList<BarcodeResult> detectSymbols(ByteBitmap bitmap, DecodeOptions options) {
        ItemList results = new ItemList<>();
        ItemList candidates = new ItemList<>();
        options.binarizer.checkAbort(true);
        candidates.addAll((ItemCollection) scanTopRows(bitmap, options));
        options.binarizer.checkAbort(true);
        candidates.addAll((ItemCollection) scanBottomRows(bitmap, options));
        options.binarizer.checkAbort(true);

        for (int i = 0; i < candidates.size(); i++) {
            // The candidate is copied before its angle is adjusted, so the adjustment changes only
            // the new object's field.
            ExtendedBarcodeResult result = new ExtendedBarcodeResult((ExtendedBarcodeResult) candidates.get(i));
            // Negative angles are folded into the 0 to 360 range; a candidate at -15 degrees is
            // reported as 345.
            if (result.rotationAngle < 0.0) {
                result.rotationAngle += 360.0;
            }

            results.add(result);
        }

        return results;
    }

    /**
     * Casts a horizontal chord across the full width at rows y = 0, 2, 4 and so on, with direction
     * 0. Each row adds at most one result, because traceScanLine returns on its first success.
     */
    private static ItemList<ExtendedDecodeResult> scanTopRows(ByteBitmap bitmap, DecodeOptions options) {
        int width = bitmap.width;
        int height = bitmap.height;
        int step = 2;
        ItemList results = new ItemList<>();

        for (int y = 0; y < height; y += 2) {
            options.binarizer.checkAbort(true);
            ExtendedDecodeResult result = traceScanLine(new Chord(0, y, width - 1, y), bitmap, options, 0);
            if (result != null) {
                // A reversed reading turns the angle by half a turn: 3 degrees becomes 183.
                if (result.flagged) {
                    result.rotationAngle += 180.0;
                }

                results.add(result);
            }
        }

        return results;
    }

    /**
     * Casts vertical chords from the top row to the bottom row at columns width - 1, width - 3 and
     * so on, moving leftwards, with direction 1. Each column adds at most one result.
     */
    private static ItemList<ExtendedDecodeResult> scanBottomRows(ByteBitmap bitmap, DecodeOptions options) {
        int width = bitmap.width;
        int height = bitmap.height;
        int step = 2;
        ItemList results = new ItemList<>();

        for (int x = width - 1; x >= 0; x -= 2) {
            options.binarizer.checkAbort(true);
            ExtendedDecodeResult result = traceScanLine(new Chord(x, 0, x, height - 1), bitmap, options, 1);
            if (result != null) {
                // Column angles come from atan and lie between -90 and 90; negative ones move into
                // 0 to 180, so -80 becomes 100. A vertical segment already gives 90.
                if (result.rotationAngle < 0.0) {
                    result.rotationAngle += 180.0;
                }

                // The reversal half turn is applied after the fold, so a reversed column read at
                // -80 degrees ends at 280.
                if (result.flagged) {
                    result.rotationAngle += 180.0;
                }

                results.add(result);
            }
        }

        return results;
    }

    /**
     * Searches one chord for a run index that opens a regular bar train and returns the first
     * decoded result refined from such an index, or null when none decodes or the abort check ends
     * the search.
     */
    private static ExtendedDecodeResult traceScanLine(Chord line, ByteBitmap bitmap, DecodeOptions options, int direction) {
        options.binarizer.checkAbort(true);
        // The chord's pixels are gathered into their own bitmap, so the threshold below is
        // computed from this line alone.
        ByteBitmap sampled = BresenhamSampler.sampleLine(bitmap, line.start.copy(), line.end.copy(), (byte) -1);
        options.binarizer.checkAbort(true);
        // The Otsu value is converted to an int and masked to 0 to 255. Values below 20 are raised
        // to 20, and the result is the threshold every later trace for this chord uses.
        int threshold = ObjectConverter.toInt(ThresholdBinarizer.otsuThreshold(sampled), 6) & 0xff;
        if (threshold < 20) {
            threshold = 20;
        }

        options.binarizer.checkAbort(true);
        ByteBitmap binary = ThresholdBinarizer.applyThreshold(sampled, (byte) threshold);
        options.binarizer.checkAbort(true);
        // Run i and run i + 2 have the same colour, which is why countMatchingRuns and the
        // decoders step through runs by two.
        IntList runs = BitMatrixUtil.runLengths(binary.data);

        // checkAbort(false) is polled once per run, and the search ends when it returns true.
        for (int i = 0; i < runs.size() && !options.binarizer.checkAbort(false); i++) {
            int minRuns = 10;
            // Asks for ten bars of similar width. countMatchingRuns returns 0 when i + 19 exceeds
            // the number of runs.
            int matching = countMatchingRuns(runs, i, 10);
            if (matching < 10) {
                // Runs already shown to open too short a train are skipped. With matching = 4 at i
                // = 7, i becomes 10 and the loop step moves on to 11.
                if (matching > 1) {
                    i += matching - 1;
                }
            } else if (i < 2 || runs.get(i - 1).intValue() > (runs.get(i)).intValue() * 3) {
                ExtendedDecodeResult result = refineScanLine(line, runs, i, bitmap, options, direction, threshold);
                if (result != null) {
                    return result;
                }
            }
        }

        return null;
    }

    /**
     * Estimates the train's tilt from traced ends of successive bars, extends a line from the
     * train's first pixel to the image border and decodes along it. Returns null when no second
     * traced point is accepted, when the slope cannot be formed, or when decoding fails.
     */
    private static ExtendedDecodeResult refineScanLine(Chord line, IntList runs, int start, ByteBitmap bitmap,
            DecodeOptions options, int direction, int threshold) {
        int width = bitmap.width;
        int height = bitmap.height;
        // The chord is rebuilt as a point list, so a run offset can be turned into image
        // coordinates.
        ItemList linePoints = BresenhamSampler.bresenhamLine(line.start, line.end);
        int offset = 0;

        // Adding up the runs before start gives the point index where run start begins.
        for (int i = 0; i < start; i++) {
            offset += runs.get(i).intValue();
        }

        IntPoint origin = ((IntPoint) linePoints.get(offset)).copy();
        IntPoint first = new IntPoint();
        IntPoint last = new IntPoint();
        if (direction == 0) {
            // first and last start as the same traced point; only last moves, to traced points of
            // later bars.
            first = PointMath.traceVertical(origin, 1, bitmap, threshold);
            last = PointMath.traceVertical(origin, 1, bitmap, threshold);
            // matching is the number of similar bars counted from start; it is 0 when start + 49
            // exceeds the run count. The loop then takes at most matching + 2 bar samples.
            int matching = countMatchingRuns(runs, start, 25);
            int count = 0;

            for (int i = start; i < runs.size(); i++) {
                offset += runs.get(i).intValue();
                // After run i is added, with i an odd distance from start, offset points at the
                // first pixel of the next run with start's parity. The sample is taken one pixel
                // after that.
                if ((i - start) % 2 != 0 && linePoints.size() > offset + 1) {
                    IntPoint next = PointMath.traceVertical((IntPoint) linePoints.get(offset + 1), 1, bitmap,
                            threshold);
                    // A new trace is accepted only within 2 pixels of the last accepted one on the
                    // traced axis. A step from y 40 to y 48 is ignored, while a slow drift along a
                    // tilted edge is followed.
                    if (MathUtils.abs(next.getY() - last.getY()) < 3) {
                        last = next;
                    }

                    count++;
                    // count rises for every sampled bar, whether or not it was accepted, so the
                    // loop ends after matching + 2 samples.
                    if (count == matching + 2) {
                        break;
                    }
                }
            }
        } else {
            first = PointMath.traceHorizontal(origin, -1, bitmap, threshold);
            last = PointMath.traceHorizontal(origin, -1, bitmap, threshold);
            int matching = countMatchingRuns(runs, start, 25);
            int count = 0;

            for (int i = start; i < runs.size(); i++) {
                offset += runs.get(i).intValue();
                if ((i - start) % 2 != 0 && linePoints.size() > offset + 1) {
                    IntPoint next = PointMath.traceHorizontal((IntPoint) linePoints.get(offset + 1), -1, bitmap,
                            threshold);
                    if (MathUtils.abs(next.getX() - last.getX()) < 3) {
                        last = next;
                    }

                    count++;
                    if (count == matching + 2) {
                        break;
                    }
                }
            }
        }

        // Without an accepted later trace there is no second point to define a slope.
        if (first.equals(last)) {
            return null;
        }

        IntPoint from = origin.copy();
        IntPoint to = new IntPoint(width, height);
        // With equal x there is no slope along x to fit, so rows run straight to the right border
        // and columns straight to the bottom row.
        if (first.getX() == last.getX()) {
            if (direction == 0) {
                to = new IntPoint(width - 1, origin.getY());
            } else if (direction == 1) {
                to = new IntPoint(origin.getX(), height - 1);
            }
        } else {
            int dy = last.getY() - first.getY();
            int dx = last.getX() - first.getX();
            if (dx == 0) {
                return null;
            }

            // The slope is taken from first to last, but the line is anchored at from, the train's
            // first pixel, not at first.
            double slope = dy * 1.0 / dx;
            double intercept = from.getY() - slope * from.getX();
            // extend the fitted line to the image border
            if (direction == 0) {
                // Rows end on the right border unless the line leaves through the top or bottom
                // first. For example, from (10, 50) with slope 0.1 gives an intercept of 49, and a
                // width of 200 gives x = 199 and y = (int)(19.9 + 49 + 0.5) = 69.
                int x = width - 1;
                int y = (int) (slope * x + intercept + 0.5);
                // When y falls outside the image, it is pinned to that edge and x is solved again
                // from the line.
                if (y < 0) {
                    y = 0;
                    x = (int) ((y - intercept) / slope + 0.5);
                } else if (y > height - 1) {
                    y = height - 1;
                    x = (int) ((y - intercept) / slope + 0.5);
                }

                int clampedX = x < width ? x : width - 1;
                to = new IntPoint(clampedX, y);
            } else if (direction == 1) {
                // Columns end on the bottom row. x is solved from y = height - 1 and, when it lies
                // outside, is pinned to the side while y is recomputed.
                int y = height - 1;
                int x = (int) ((y - intercept) / slope + 0.5);
                if (x < 0) {
                    x = 0;
                    y = (int) (slope * x + intercept + 0.5);
                } else if (x > width - 1) {
                    x = width - 1;
                    y = (int) (slope * x + intercept + 0.5);
                }

                int clampedY = y < height ? y : height - 1;
                to = new IntPoint(x, clampedY);
            } else {
                // Any other direction value ends the segment on the top row by the same
                // pin-and-recompute rule.
                int y = 0;
                int x = (int) ((y - intercept) / slope + 0.5);
                if (x < 0) {
                    x = 0;
                    y = (int) (slope * x + intercept + 0.5);
                } else if (x > width - 1) {
                    x = width - 1;
                    y = (int) (slope * x + intercept + 0.5);
                }

                int clampedY = y < 0 ? 0 : y;
                to = new IntPoint(x, clampedY);
            }
        }

        // Copies are passed, so from and to stay as they are for the angle computed below.
        ExtendedDecodeResult result = decodeSegment(from.copy(), to.copy(), bitmap, options, direction, threshold);
        // The angle uses the final segment. The numerator is cast to double, so a vertical segment
        // running downwards divides to positive infinity and atan gives 90 degrees.
        if (result != null) {
            // angle of the scan line in degrees
            result.rotationAngle = (float) (Math.atan((double) (to.getY() - from.getY()) / (to.getX() - from.getX()))
                    * 180.0 / 3.141592653589793);
            return result;
        }

        return null;
    }

    /**
     * Re-reads the runs along the final segment on the full bitmap with the scan line's threshold.
     * It then checks that the train is long and ends in a wide run, tries each enabled decode type
     * and scores the result's spacing.
     */
    private static ExtendedDecodeResult decodeSegment(IntPoint from, IntPoint to, ByteBitmap bitmap,
            DecodeOptions options, int direction, int threshold) {
        LinePointIterator iterator = new LinePointIterator(from.copy(), to.copy());
        // The segment must begin on a pixel no brighter than the threshold, because the decoders
        // take the runs at even indices as bars.
        if ((bitmap.getSafe(from.getX(), from.getY()) & 0xff) > threshold) {
            return null;
        }

        // When the first pixel is below the threshold, run 0 is dark, so even runs are bars and
        // odd runs are gaps for all the decoders.
        int dark = (bitmap.getSafe(from.getX(), from.getY()) & 0xff) < threshold ? 1 : 0;
        IntList runs = new IntList();
        // The first pixel opens run 0 with length 1. runStarts and runEnds keep each run's first
        // and last point, so the decoders can trace bars from the image.
        runs.add(Integer.valueOf(1));
        int runIndex = 0;
        PointList runStarts = new PointList();
        PointList runEnds = new PointList();
        runStarts.add(from.copy());
        if (iterator.hasNext()) {
            while (iterator.hasNext()) {
                IntPoint point = iterator.getPoint();
                int pixelDark = (bitmap.getSafe(iterator.getPoint().getX(), iterator.getPoint().getY()) & 0xff)
                        < threshold ? 1 : 0;
                // A pixel of the same class lengthens the current run. A change opens a new run of
                // length 1 and records a start for it and an end for the previous run.
                if (dark == pixelDark) {
                    runs.set(runIndex, Integer.valueOf(runs.get(runIndex).intValue() + 1));
                    continue;
                }

                runIndex++;
                runs.add(Integer.valueOf(1));
                dark = pixelDark;
                runStarts.add(iterator.getPoint().copy());
                runEnds.add(point.copy());
            }

            // The last visited point closes the final run, so runEnds ends with as many entries as
            // runStarts whenever the iterator produced points.
            runEnds.add(iterator.getPoint().copy());
        }

        // At least 32 runs, about 16 bars, are needed before any decode type is tried.
        if (isTooShort(runs)) {
            return null;
        }

        // boundary is the index of the first gap that breaks from the running mean of the gaps
        // before it. A regular stretch shorter than 32 runs rejects the segment.
        int boundary = findRunBoundary(runs);
        if (isShortRun(boundary)) {
            return null;
        }

        // The boundary run must be more than 1.65 times run 2, a bar. With 6-pixel bars, a
        // boundary run of 10 passes and one of 9 fails. boundary is also passed to the decoders as
        // the limit on runs they read.
        boolean hasQuietZone = runs.get(boundary).intValue() > (runs.get(2)).intValue() * 1.65;
        ExtendedDecodeResult result = null;
        // Decode types are tried in this order: POSTNET, PLANET, ONE_CODE, AUSTRALIA_POST,
        // RM_4_SCC, DUTCH_KIX. Each later one runs only while result is null, so a train that
        // decodes as two types is reported as the earlier one.
        if (options.type.containsAny(DecodeType.POSTNET) && hasQuietZone) {
            ExtendedDecodeResult candidate = decodePostnet(runStarts, boundary, threshold, bitmap, options, direction,
                    runEnds);
            if (candidate != null) {
                result = candidate;
            }
        }

        if (options.type.containsAny(DecodeType.PLANET) && hasQuietZone && result == null) {
            ExtendedDecodeResult candidate = decodePlanet(runStarts, boundary, threshold, bitmap, options, direction,
                    runEnds);
            if (candidate != null) {
                result = candidate;
            }
        }

        if (options.type.containsAny(DecodeType.ONE_CODE) && hasQuietZone && result == null) {
            ExtendedDecodeResult candidate = decodeOneCode(runStarts, boundary, threshold, bitmap, options, direction);
            if (candidate != null) {
                result = candidate;
            }
        }

        if (options.type.containsAny(DecodeType.AUSTRALIA_POST) && hasQuietZone && result == null) {
            ExtendedDecodeResult candidate = decodeAustraliaPost(runStarts, boundary, threshold, bitmap, options,
                    direction);
            if (candidate != null) {
                result = candidate;
            }
        }

        // RM_4_SCC and DUTCH_KIX share one decoder, and the last argument selects the Dutch KIX
        // rules.
        if (options.type.containsAny(DecodeType.RM_4_SCC) && hasQuietZone && result == null) {
            ExtendedDecodeResult candidate = decodeDutchKix(runStarts, boundary, threshold, bitmap, options, direction,
                    false);
            if (candidate != null) {
                result = candidate;
            }
        }

        if (options.type.containsAny(DecodeType.DUTCH_KIX) && hasQuietZone && result == null) {
            ExtendedDecodeResult candidate = decodeDutchKix(runStarts, boundary, threshold, bitmap, options, direction,
                    true);
            if (candidate != null) {
                result = candidate;
            }
        }

        if (result == null) {
            return null;
        }

        // Confidence is scored on run start coordinates along whichever axis they spread over
        // more.
        IntList xs = new IntList();
        IntList ys = new IntList();
        for (IntPoint point : runStarts) {
            xs.add(Integer.valueOf(point.getX()));
            ys.add(Integer.valueOf(point.getY()));
        }

        result.quality = calcConfidence(
                xs.max().intValue() - xs.min().intValue() > ys.max().intValue() - ys.min().intValue() ? xs : ys);
        return result;
    }

    /**
     * Measures each bar before limit twice: at its centre to assign a letter, and at its first
     * pixel for the bounding box. Lengths become F, T, A or D, and the letters are decoded by
     * DutchKixCodec with swapped and reversed retries. For RM_4_SCC with validation on, a trailing
     * check character is also verified.
     */
    private static ExtendedDecodeResult decodeDutchKix(PointList runStarts, int limit, int threshold,
            ByteBitmap bitmap, DecodeOptions options, int direction, boolean dutchKix) {
        PointList centers = new PointList();
        // For rows, a run's centre is the x midpoint between its start and the next run's start,
        // and the last run reuses the midpoint of the last two starts. Columns use the run starts
        // unchanged.
        if (direction == 0) {
            for (int i = 0; i < runStarts.size() - 1; i++) {
                centers.add(new IntPoint((runStarts.get(i).getX() + runStarts.get(i + 1).getX()) / 2,
                        runStarts.get(i).getY()));
            }

            centers.add(new IntPoint(
                    (runStarts.get(runStarts.size() - 1).getX() + runStarts.get(runStarts.size() - 2).getX()) / 2,
                    runStarts.get(runStarts.size() - 1).getY()));
        } else {
            for (int i = 0; i < runStarts.size(); i++) {
                centers.add(runStarts.get(i).copy());
            }
        }

        IntList barLengths = new IntList();
        IntList ascenders = new IntList();
        IntList descenders = new IntList();
        PointList tops = new PointList();
        PointList bottoms = new PointList();
        PointList outerTops = new PointList();
        PointList outerBottoms = new PointList();

        // Only even runs, the bars, are measured, and only those before the boundary run.
        for (int i = 0; i < centers.size() && i < limit; i += 2) {
            IntPoint top = new IntPoint();
            IntPoint bottom = new IntPoint();
            IntPoint outerTop = new IntPoint();
            IntPoint outerBottom = new IntPoint();
            if (direction == 0) {
                top = PointMath.traceVertical(centers.get(i), -1, bitmap, threshold);
                bottom = PointMath.traceVertical(centers.get(i), 1, bitmap, threshold);
                outerTop = PointMath.traceVertical(runStarts.get(i), -1, bitmap, threshold);
                outerBottom = PointMath.traceVertical(runStarts.get(i), 1, bitmap, threshold);
            } else {
                top = PointMath.traceHorizontal(centers.get(i), -1, bitmap, threshold);
                bottom = PointMath.traceHorizontal(centers.get(i), 1, bitmap, threshold);
                outerTop = PointMath.traceHorizontal(runStarts.get(i), -1, bitmap, threshold);
                outerBottom = PointMath.traceHorizontal(runStarts.get(i), 1, bitmap, threshold);
            }

            // For columns both traced pairs are exchanged, so top, and with it the ascender, comes
            // from the end traced with +1, not -1.
            if (direction == 1) {
                IntPoint swap = top.copy();
                bottom.copyTo(top);
                swap.copyTo(bottom);
                outerTop.copyTo(swap);
                outerBottom.copyTo(outerTop);
                swap.copyTo(outerBottom);
            }

            tops.add(top.copy());
            bottoms.add(bottom.copy());
            outerTops.add(outerTop.copy());
            outerBottoms.add(outerBottom.copy());
            // The ascender gets one pixel beyond rounding, so a bar whose two halves measure the
            // same is read as A, not D.
            int ascender = (int) (PointMath.distance(top, centers.get(i)) + 0.5 + 1.0);
            int descender = (int) (PointMath.distance(bottom, centers.get(i)) + 0.5);
            barLengths.add(Integer.valueOf((int) (PointMath.distance(top, bottom) + 0.5)));
            ascenders.add(Integer.valueOf(ascender));
            descenders.add(Integer.valueOf(descender));
        }

        Integer[] levels = estimateBarWidths(barLengths);
        // Three length levels are needed, with full at most 3 × middle, 3 × short at most full,
        // and short + middle at most full. Levels 6, 12, 20 pass; 8, 12, 20 fail because 24 > 20.
        if (levels != null && levels[2].intValue() <= 3 * levels[1].intValue()
                && levels[0].intValue() * 3 <= levels[2].intValue()
                && levels[0].intValue() + levels[1].intValue() <= levels[2].intValue()) {
            DecodedText symbols = new DecodedText();
            // The tolerance is half the shortest level. For 6, 12, 20 it is 3, so a length of 19
            // is F, 7 is T, and 13 becomes A or D by comparing ascender with descender.
            int tolerance = levels[0].intValue() / 2;

            for (int i = 0; i < barLengths.size(); i++) {
                if (MathUtils.abs(levels[2].intValue() - barLengths.get(i).intValue()) < tolerance) {
                    symbols.append("F");
                } else if (MathUtils.abs(levels[0].intValue() - barLengths.get(i).intValue()) < tolerance) {
                    symbols.append("T");
                } else {
                    symbols.append(ascenders.get(i).intValue() > (descenders.get(i)).intValue()
                            ? "A" : "D");
                }
            }

            String pattern = symbols.toString();
            // Readings are tried in this order until one has a valid check digit: as read, then
            // A/D swapped and reversed, then as read and reversed, then A/D swapped forwards. Only
            // the two reversed readings set reversed.
            boolean reversed = false;
            String decoded = DutchKixCodec.decodeKix(pattern, dutchKix);
            String best = decoded;
            if (!DutchKixCodec.hasValidCheckDigit(decoded)) {
                DecodedText swapped = new DecodedText(pattern);

                for (int i = 0; i < swapped.length(); i++) {
                    if (swapped.charAt(i) == 'A') {
                        swapped.setCharAt(i, 'D');
                    } else if (swapped.charAt(i) == 'D') {
                        swapped.setCharAt(i, 'A');
                    }
                }

                String retry = DutchKixCodec.decodeKix(swapped.toString(), dutchKix, true);
                if (DutchKixCodec.hasValidCheckDigit(retry)) {
                    reversed = true;
                    best = retry;
                }
            }

            if (!DutchKixCodec.hasValidCheckDigit(best)) {
                String retry = DutchKixCodec.decodeKix(pattern, dutchKix, true);
                if (DutchKixCodec.hasValidCheckDigit(retry)) {
                    reversed = true;
                    best = retry;
                } else {
                    DecodedText swapped = new DecodedText(pattern);

                    for (int i = 0; i < swapped.length(); i++) {
                        if (swapped.charAt(i) == 'A') {
                            swapped.setCharAt(i, 'D');
                        } else if (swapped.charAt(i) == 'D') {
                            swapped.setCharAt(i, 'A');
                        }
                    }

                    String swappedRetry = DutchKixCodec.decodeKix(swapped.toString(), dutchKix);
                    if (DutchKixCodec.hasValidCheckDigit(swappedRetry)) {
                        best = swappedRetry;
                    }
                }
            }

            String text = best;
            // Dutch KIX texts shorter than five characters are dropped unless incorrect barcodes
            // are allowed.
            if (dutchKix && text.length() < 5 && !options.allowIncorrectBarcodes) {
                text = null;
            }

            if (text != null && !"".equals(StringUtil.trim(text))) {
                String value = text;
                String checksum = null;
                // For RM_4_SCC with validation on, the last character is split off as the checksum
                // and must equal computeCheckDigit of the rest. A one-character text leaves
                // checksum null and is rejected.
                if (options.checksumValidation != ChecksumValidation.OFF && !dutchKix) {
                    value = text.length() > 1 ? StringUtil.substring(text, 0, text.length() - 1) : text;
                    checksum = text.length() > 1 ? CharHelper.toString(text.charAt(text.length() - 1)) : null;
                    char expected = DutchKixCodec.computeCheckDigit(value);
                    if (checksum == null || checksum.length() != 1 || checksum.charAt(0) != expected) {
                        return null;
                    }
                }

                // The box uses the traces from run starts. A pattern with no F bar gives height 0
                // and no result.
                IntRect box = findFinderBox(pattern, outerTops, outerBottoms, runStarts, bitmap, direction);
                if (box.getHeight() == 0) {
                    return null;
                }

                SingleDecodeType type = dutchKix ? DecodeType.DUTCH_KIX : DecodeType.RM_4_SCC;
                ExtendedDecodeResult result = new ExtendedDecodeResult(type, value);
                // description holds the checksum character. It is null for Dutch KIX or when
                // validation is off.
                result.description = checksum;
                result.flagged = reversed;
                result.bounds = new Quad(box.getLocation(), new IntPoint(box.getRight(), box.getY()),
                        new IntPoint(box.getRight(), box.getBottom()), new IntPoint(box.getX(), box.getBottom()));
                return result;
            }

            return null;
        }

        return null;
    }

    /**
     * Traces each bar before limit from its first pixel and accepts only 37, 52 or 67 bars. It
     * maps lengths to F, T, A or D and passes the letters to Gs1Decoder.parseCustomerInformation,
     * which also returns customer information through a one-element array.
     */
    private static ExtendedDecodeResult decodeAustraliaPost(PointList runStarts, int limit, int threshold,
            ByteBitmap bitmap, DecodeOptions options, int direction) {
        IntList barLengths = new IntList();
        IntList ascenders = new IntList();
        IntList descenders = new IntList();
        PointList tops = new PointList();
        PointList bottoms = new PointList();

        for (int i = 0; i < runStarts.size() && i < limit; i += 2) {
            IntPoint top = new IntPoint();
            IntPoint bottom = new IntPoint();
            if (direction == 0) {
                top = PointMath.traceVertical(runStarts.get(i), -1, bitmap, threshold);
                bottom = PointMath.traceVertical(runStarts.get(i), 1, bitmap, threshold);
            } else {
                top = PointMath.traceHorizontal(runStarts.get(i), -1, bitmap, threshold);
                bottom = PointMath.traceHorizontal(runStarts.get(i), 1, bitmap, threshold);
            }

            tops.add(top.copy());
            bottoms.add(bottom.copy());
            // The bar length is the sum of the two rounded halves plus one pixel, not a direct
            // top-to-bottom distance as in decodeDutchKix.
            int ascender = (int) (PointMath.distance(top, runStarts.get(i)) + 0.5 + 1.0);
            int descender = (int) (PointMath.distance(bottom, runStarts.get(i)) + 0.5);
            barLengths.add(Integer.valueOf(ascender + descender));
            ascenders.add(Integer.valueOf(ascender));
            descenders.add(Integer.valueOf(descender));
        }

        // Any other bar count rejects the train before the levels are estimated.
        if (barLengths.size() != 67 && barLengths.size() != 37 && barLengths.size() != 52) {
            return null;
        }

        Integer[] levels = estimateBarWidths(barLengths);
        if (levels == null) {
            return null;
        }

        DecodedText symbols = new DecodedText();
        int tolerance = levels[0].intValue() / 2;

        for (int i = 0; i < barLengths.size(); i++) {
            if (MathUtils.abs(levels[2].intValue() - barLengths.get(i).intValue()) < tolerance) {
                symbols.append("F");
            } else if (MathUtils.abs(levels[0].intValue() - barLengths.get(i).intValue()) < tolerance) {
                symbols.append("T");
            } else {
                symbols.append(ascenders.get(i).intValue() > (descenders.get(i)).intValue()
                        ? "A" : "D");
            }
        }

        String pattern = symbols.toString();
        String customerInfo = "";
        boolean reversed = false;
        String[] customerInfoRef = {customerInfo};
        // Readings are tried in this order: forwards; reversed if the text lacks a digit prefix;
        // A/D swapped forwards if that gave null; then swapped reversed. customerInfo is passed
        // through customerInfoRef on each call, so any call can replace it.
        String decoded = Gs1Decoder.parseCustomerInformation(pattern, false, options, customerInfoRef);
        customerInfo = customerInfoRef[0];
        if (!Gs1Decoder.hasDigitPrefix(decoded)) {
            customerInfoRef[0] = customerInfo;
            decoded = Gs1Decoder.parseCustomerInformation(pattern, true, options, customerInfoRef);
            customerInfo = customerInfoRef[0];
            if (decoded != null) {
                reversed = true;
            }
        }

        if (decoded == null) {
            DecodedText swapped = new DecodedText(pattern);

            for (int i = 0; i < swapped.length(); i++) {
                if (swapped.charAt(i) == 'A') {
                    swapped.setCharAt(i, 'D');
                } else if (swapped.charAt(i) == 'D') {
                    swapped.setCharAt(i, 'A');
                }
            }

            // pattern itself is replaced, so the finder box below is located with the swapped
            // letters.
            pattern = swapped.toString();
            customerInfoRef[0] = customerInfo;
            decoded = Gs1Decoder.parseCustomerInformation(pattern, false, options, customerInfoRef);
            customerInfo = customerInfoRef[0];
            if (decoded == null) {
                customerInfoRef[0] = customerInfo;
                decoded = Gs1Decoder.parseCustomerInformation(pattern, true, options, customerInfoRef);
                customerInfo = customerInfoRef[0];
                if (decoded != null) {
                    reversed = true;
                }
            }
        }

        if (decoded != null && !"".equals(StringUtil.trim(decoded))) {
            // Only a decoded text that passes hasDigitPrefix is reported; anything else ends in
            // null.
            if (Gs1Decoder.hasDigitPrefix(decoded)) {
                IntRect box = findFinderBox(pattern, tops, bottoms, runStarts, bitmap, direction);
                if (box.getHeight() == 0) {
                    return null;
                }

                ExtendedDecodeResult result = new ExtendedDecodeResult(DecodeType.AUSTRALIA_POST, decoded);
                // For this type, description carries the customer information, not a checksum.
                result.description = customerInfo;
                result.flagged = reversed;
                result.bounds = new Quad(box.getLocation(), new IntPoint(box.getRight(), box.getY()),
                        new IntPoint(box.getRight(), box.getBottom()), new IntPoint(box.getX(), box.getBottom()));
                return result;
            }

            return null;
        }

        return null;
    }

    /**
     * Classifies each bar before limit as tall or short by comparing its full height with the
     * mean. It decodes the resulting L/H string with ParityDigitCodec, trying swapped and reversed
     * readings, and validates the trailing check digit.
     */
    private static ExtendedDecodeResult decodePostnet(PointList runStarts, int limit, int threshold, ByteBitmap bitmap,
            DecodeOptions options, int direction, PointList runEnds) {
        IntList heights = new IntList();
        int total = 0;
        int last = 0;

        // last ends at the index of the last measured bar.
        for (int i = 0; i < runStarts.size() && i < limit; i += 2) {
            last = i;
            int height = measureModule(runStarts.get(i), bitmap, direction, threshold);
            total += height;
            heights.add(Integer.valueOf(height));
        }

        // When run last + 2 exists, end becomes that run's recorded end point; otherwise the last
        // measured bar's end is used.
        if (last + 2 < runStarts.size()) {
            last += 2;
        }

        IntPoint end = runStarts.get(last);
        if (last < runEnds.size()) {
            end = runEnds.get(last);
        }

        // Heights below the mean are L and the rest H. Heights 10, 22, 10, 22 have a mean of 16
        // and give LHLH.
        float average = total * 1.0F / heights.size();
        DecodedText levels = new DecodedText();

        for (int i = 0; i < heights.size(); i++) {
            levels.append(heights.get(i).intValue() < average ? 'L' : 'H');
        }

        String decoded = ParityDigitCodec.decodeDigits(levels.toString(), false);
        String best = decoded;
        boolean reversed = false;
        // Same order of retries as decodeDutchKix, with L and H swapped instead of A and D; only
        // the reversed readings set reversed.
        if (!ParityDigitCodec.hasValidCheckDigit(decoded)) {
            DecodedText swapped = new DecodedText(levels.toString());

            for (int i = 0; i < swapped.length(); i++) {
                if (swapped.charAt(i) == 'L') {
                    swapped.setCharAt(i, 'H');
                } else if (swapped.charAt(i) == 'H') {
                    swapped.setCharAt(i, 'L');
                }
            }

            String retry = ParityDigitCodec.decodeDigits(swapped.toString(), true);
            if (ParityDigitCodec.hasValidCheckDigit(retry)) {
                reversed = true;
                best = retry;
            }
        }

        if (!ParityDigitCodec.hasValidCheckDigit(best)) {
            String retry = ParityDigitCodec.decodeDigits(levels.toString(), true);
            if (ParityDigitCodec.hasValidCheckDigit(retry)) {
                reversed = true;
                best = retry;
            } else {
                DecodedText swapped = new DecodedText(levels.toString());

                for (int i = 0; i < swapped.length(); i++) {
                    if (swapped.charAt(i) == 'L') {
                        swapped.setCharAt(i, 'H');
                    } else if (swapped.charAt(i) == 'H') {
                        swapped.setCharAt(i, 'L');
                    }
                }

                String swappedRetry = ParityDigitCodec.decodeDigits(swapped.toString(), false);
                if (ParityDigitCodec.hasValidCheckDigit(swappedRetry)) {
                    best = swappedRetry;
                }
            }
        }

        if (best != null && !"".equals(StringUtil.trim(best))) {
            String text = best.toString();
            String value = text;
            String checksum = null;
            if (options.checksumValidation != ChecksumValidation.OFF) {
                // With validation on, fewer than five digits are rejected, and the last digit must
                // equal computeCheckDigit of the rest. Subtracting 48, the code of '0', turns the
                // character into its digit value.
                if (text.length() < 5) {
                    return null;
                }

                value = text.length() > 1 ? StringUtil.substring(text, 0, text.length() - 1) : text;
                checksum = text.length() > 1 ? CharHelper.toString(text.charAt(text.length() - 1)) : null;
                int expected = ParityDigitCodec.computeCheckDigit(value);
                if (checksum == null || checksum.length() != 1 || checksum.charAt(0) - 48 != expected) {
                    return null;
                }
            }

            // The box runs from the first run start to end, with its extent across the scan line
            // traced at the first bar.
            IntRect box = computeBox(runStarts.get(0), end, bitmap, direction, threshold);
            ExtendedDecodeResult result = new ExtendedDecodeResult(DecodeType.POSTNET, value);
            result.description = checksum;
            result.flagged = reversed;
            result.bounds = new Quad(box.getLocation(), new IntPoint(box.getRight(), box.getY()),
                    new IntPoint(box.getRight(), box.getBottom()), new IntPoint(box.getX(), box.getBottom()));
            return result;
        }

        return null;
    }

    /**
     * Measures bars from run 2 onwards and decides orientation from how far the bars extend on the
     * low side of the scan line. It decodes groups of five heights through
     * ParityDigitCodec.oddPatterns and checks a mod-10 check digit.
     */
    private static ExtendedDecodeResult decodePlanet(PointList runStarts, int limit, int threshold, ByteBitmap bitmap,
            DecodeOptions options, int direction, PointList runEnds) {
        IntList heights = new IntList();
        int total = 0;
        int offsetSum = 0;
        int last = 0;

        // Starts at run 2 and stops before runStarts.size() - 2, so the first bar and the runs in
        // the last two places are not measured.
        for (int i = 2; i < runStarts.size() - 2 && i < limit; i += 2) {
            last = i;
            IntPoint start = runStarts.get(i).copy();
            IntPoint low = new IntPoint();
            IntPoint high = new IntPoint();
            IntPoint[] lowRef = {low};
            IntPoint[] highRef = {high};
            int height = measureEdges(start, bitmap, direction, threshold, lowRef, highRef);
            lowRef[0].copyTo(low);
            highRef[0].copyTo(high);
            // offsetSum adds, for each bar, the distance from the scan point to the edge traced
            // with -1 on the traced axis.
            if (ObjectComparer.areEqual(Integer.valueOf(0), Integer.valueOf(direction))) {
                offsetSum += start.getY() - low.getY();
            } else if (ObjectComparer.areEqual(Integer.valueOf(1), Integer.valueOf(direction))) {
                offsetSum += start.getX() - low.getX();
            }

            total += height;
            heights.add(Integer.valueOf(height));
        }

        if (last + 2 < runStarts.size()) {
            last += 2;
        }

        IntPoint end = runStarts.get(last);
        if (last < runEnds.size()) {
            end = runEnds.get(last);
        }

        // When the loop stopped at the boundary limit, end moves back to the end of run limit - 1,
        // the run just before the boundary.
        if (limit <= last && 0 < last) {
            end = runEnds.get(limit - 1);
        }

        // For example, heights averaging 20 with an average offset of 10 give a ratio of 0.5: rows
        // keep that order and columns reverse it. A ratio of 0.3 does the opposite.
        float average = total * 1.0F / heights.size();
        float averageOffset = offsetSum * 1.0F / heights.size();
        boolean reversed = false;
        // bars hanging from the other side mean the symbol is read backwards
        if (averageOffset / average > 0.4 && ObjectComparer.areEqual(Integer.valueOf(1), Integer.valueOf(direction))
                || averageOffset / average <= 0.4
                        && ObjectComparer.areEqual(Integer.valueOf(0), Integer.valueOf(direction))) {
            reversed = true;
            // heights itself is reversed, so the grouping below starts from the other end of the
            // train.
            heights.reverse();
        }

        DecodedText digits = new DecodedText();
        DecodedText group = new DecodedText();

        // Reversed reads skip heights.size() % 5 leading values, so leftover bars are dropped from
        // the front. 27 heights give groups 0 to 24 normally and 2 to 26 when reversed, five
        // digits either way.
        for (int i = reversed ? heights.size() % 5 : 0; i <= heights.size() - 5; i += 5) {
            for (int j = i; j < heights.size() && j < i + 5; j++) {
                group.append(heights.get(j).intValue() < average ? 'L' : 'H');
            }

            String pattern = group.toString();
            // Every group must be a known pattern; one unknown group rejects the whole train.
            if (!ParityDigitCodec.oddPatterns.containsKey(pattern)) {
                return null;
            }

            digits.append(ParityDigitCodec.oddPatterns.get(pattern));
            group.setLength(0);
        }

        if ("".equals(StringUtil.trim(digits.toString()))) {
            return null;
        }

        // At least five digits are required, whether or not checksum validation is on.
        if (digits.length() < 5) {
            return null;
        }

        String text = digits.toString();
        String value = text;
        String checksum = null;
        if (options.checksumValidation != ChecksumValidation.OFF) {
            value = text.length() > 1 ? StringUtil.substring(text, 0, text.length() - 1) : text;
            checksum = text.length() > 1 ? CharHelper.toString(text.charAt(text.length() - 1)) : null;
            int sum = 0;

            for (int i = 0; i < value.length(); i++) {
                sum += value.charAt(i) - 48;
            }

            // The check digit brings the digit sum up to a multiple of 10. Value 12345 sums to 15,
            // so 5 is expected; a sum of 20 expects 0.
            int expected = (10 - sum % 10) % 10;
            if (checksum == null || checksum.length() != 1 || checksum.charAt(0) - 48 != expected) {
                return null;
            }
        }

        IntRect box = computeBox(runStarts.get(0), end, bitmap, direction, threshold);
        ExtendedDecodeResult result = new ExtendedDecodeResult(DecodeType.PLANET, value);
        result.description = checksum;
        result.flagged = reversed;
        result.bounds = new Quad(box.getLocation(), new IntPoint(box.getRight(), box.getY()),
                new IntPoint(box.getRight(), box.getBottom()), new IntPoint(box.getX(), box.getBottom()));
        return result;
    }

    /**
     * Measures and letters bars the same way as decodeAustraliaPost, but requires exactly 65 bars
     * and decodes with BitPatternDecoder, which returns its checksum through checksumRef.
     */
    private static ExtendedDecodeResult decodeOneCode(PointList runStarts, int limit, int threshold,
            ByteBitmap bitmap, DecodeOptions options, int direction) {
        IntList barLengths = new IntList();
        IntList ascenders = new IntList();
        IntList descenders = new IntList();
        PointList tops = new PointList();
        PointList bottoms = new PointList();

        for (int i = 0; i < runStarts.size() && i < limit; i += 2) {
            IntPoint top = new IntPoint();
            IntPoint bottom = new IntPoint();
            if (direction == 0) {
                top = PointMath.traceVertical(runStarts.get(i), -1, bitmap, threshold);
                bottom = PointMath.traceVertical(runStarts.get(i), 1, bitmap, threshold);
            } else {
                top = PointMath.traceHorizontal(runStarts.get(i), -1, bitmap, threshold);
                bottom = PointMath.traceHorizontal(runStarts.get(i), 1, bitmap, threshold);
            }

            tops.add(top.copy());
            bottoms.add(bottom.copy());
            int ascender = (int) (PointMath.distance(top, runStarts.get(i)) + 0.5 + 1.0);
            int descender = (int) (PointMath.distance(bottom, runStarts.get(i)) + 0.5);
            barLengths.add(Integer.valueOf(ascender + descender));
            ascenders.add(Integer.valueOf(ascender));
            descenders.add(Integer.valueOf(descender));
        }

        if (barLengths.size() != 65) {
            return null;
        }

        Integer[] levels = estimateBarWidths(barLengths);
        if (levels == null) {
            return null;
        }

        DecodedText symbols = new DecodedText();
        int tolerance = levels[0].intValue() / 2;

        for (int i = 0; i < barLengths.size(); i++) {
            if (MathUtils.abs(levels[2].intValue() - barLengths.get(i).intValue()) < tolerance) {
                symbols.append("F");
            } else if (MathUtils.abs(levels[0].intValue() - barLengths.get(i).intValue()) < tolerance) {
                symbols.append("T");
            } else {
                symbols.append(ascenders.get(i).intValue() > (descenders.get(i)).intValue()
                        ? "A" : "D");
            }
        }

        if ("".equals(StringUtil.trim(symbols.toString()))) {
            return null;
        }

        String pattern = symbols.toString();
        String[] checksumRef = {""};
        // Readings are tried in this order: forwards; reversed if the length is invalid; A/D
        // swapped forwards if that returned null; then swapped reversed if that length is invalid
        // too. Only the reversed readings set reversed.
        String decoded = BitPatternDecoder.decode(pattern, false, options.checksumValidation, checksumRef);
        String checksum = checksumRef[0];
        boolean reversed = false;
        if (!BitPatternDecoder.isValidLength(decoded)) {
            checksumRef[0] = checksum;
            decoded = BitPatternDecoder.decode(pattern, true, options.checksumValidation, checksumRef);
            checksum = checksumRef[0];
            if (decoded != null) {
                reversed = true;
            }
        }

        if (decoded == null) {
            DecodedText swapped = new DecodedText(pattern);

            for (int i = 0; i < swapped.length(); i++) {
                if (swapped.charAt(i) == 'A') {
                    swapped.setCharAt(i, 'D');
                } else if (swapped.charAt(i) == 'D') {
                    swapped.setCharAt(i, 'A');
                }
            }

            pattern = swapped.toString();
            checksumRef[0] = checksum;
            decoded = BitPatternDecoder.decode(pattern, false, options.checksumValidation, checksumRef);
            checksum = checksumRef[0];
            if (!BitPatternDecoder.isValidLength(decoded)) {
                checksumRef[0] = checksum;
                decoded = BitPatternDecoder.decode(pattern, true, options.checksumValidation, checksumRef);
                checksum = checksumRef[0];
                if (decoded != null) {
                    reversed = true;
                }
            }
        }

        if (decoded != null && !"".equals(StringUtil.trim(decoded))) {
            // The final text must still pass isValidLength; an invalid length gives null even when
            // text was decoded.
            if (BitPatternDecoder.isValidLength(decoded)) {
                IntRect box = findFinderBox(pattern, tops, bottoms, runStarts, bitmap, direction);
                if (box.getHeight() == 0) {
                    return null;
                }

                ExtendedDecodeResult result = new ExtendedDecodeResult(DecodeType.ONE_CODE, decoded);
                result.description = checksum;
                result.flagged = reversed;
                result.bounds = new Quad(box.getLocation(), new IntPoint(box.getRight(), box.getY()),
                        new IntPoint(box.getRight(), box.getBottom()), new IntPoint(box.getX(), box.getBottom()));
                return result;
            }

            return null;
        }

        return null;
    }

    /**
     * Builds the box from the first F bar. Its traced top-to-bottom distance gives the bar extent,
     * and the distance from run 0's start to the start of run 2n - 1, the run after the n-th bar,
     * gives the span along the train.
     */
    private static IntRect findFinderBox(String pattern, PointList tops, PointList bottoms, PointList runStarts,
            ByteBitmap bitmap, int direction) {
        int first = -1;

        for (int i = 0; i < pattern.length(); i++) {
            if (pattern.charAt(i) == 'F') {
                first = i;
                break;
            }
        }

        // With no F bar, an empty rectangle is returned, which every caller treats as failure.
        if (first == -1) {
            return new IntRect(0, 0, 0, 0);
        }

        IntPoint top = tops.get(first).copy();
        int barLength = (int) (PointMath.distance(top, bottoms.get(first).copy()) + 0.5);
        int span = (int) (PointMath.distance(runStarts.get(0), runStarts.get(pattern.length() * 2 - 1)) + 0.5);
        IntPoint corner = tops.get(first).copy();
        // When the pattern does not open with an F bar and the first bar's traced ends differ, the
        // corner is replaced by SegmentRefiner built on those ends and applied to the F bar's top.
        if (pattern.charAt(0) != 'F' && IntPoint.areNotEqual(tops.get(0), bottoms.get(0))) {
            new SegmentRefiner(tops.get(0).copy(), bottoms.get(0).copy()).projectOntoLine(top.copy())
                    .copyTo(corner);
        }

        // The corner is clamped into the bitmap; the width and height are not.
        int maxY = bitmap.height - 1;
        int maxX = bitmap.width - 1;
        if (corner.getX() < 0) {
            corner.setX(0);
        }

        if (corner.getX() > maxX) {
            corner.setX(maxX);
        }

        if (corner.getY() < 0) {
            corner.setY(0);
        }

        if (corner.getY() > maxY) {
            corner.setY(maxY);
        }

        // For columns the bar extent becomes the width and the span the height.
        if (direction == 1) {
            return new IntRect(corner.getX(), corner.getY(), barLength, span);
        }

        return new IntRect(corner.getX(), corner.getY(), span, barLength);
    }

    /**
     * For rows, the corner is the edge traced with -1 from start, the height is the bar measured
     * at start, and the width is the distance to end. Columns exchange width and height. Any other
     * direction measures the bar at end instead of start.
     */
    private static IntRect computeBox(IntPoint start, IntPoint end, ByteBitmap bitmap, int direction, int threshold) {
        IntPoint corner = new IntPoint();
        int height;
        int width;
        if (direction == 0) {
            corner = PointMath.traceVertical(start, -1, bitmap, threshold);
            height = (int) (PointMath.distance(corner, PointMath.traceVertical(start, 1, bitmap, threshold)) + 0.5);
            width = (int) (PointMath.distance(start, end) + 0.5);
        } else if (direction == 1) {
            corner = PointMath.traceHorizontal(start, -1, bitmap, threshold);
            width = (int) (PointMath.distance(corner, PointMath.traceHorizontal(start, 1, bitmap, threshold)) + 0.5);
            height = (int) (PointMath.distance(start, end) + 0.5);
        } else {
            corner = PointMath.traceHorizontal(end, -1, bitmap, threshold);
            width = (int) (PointMath.distance(corner, PointMath.traceHorizontal(end, 1, bitmap, threshold)) + 0.5);
            height = (int) (PointMath.distance(start, end) + 0.5);
        }

        return new IntRect(corner.getX(), corner.getY(), width, height);
    }

    /**
     * Returns the rounded distance between the two edges traced with -1 and +1 from point, across
     * the scan direction.
     */
    private static int measureModule(IntPoint point, ByteBitmap bitmap, int direction, int threshold) {
        if (direction == 0) {
            return (int) (PointMath.distance(PointMath.traceVertical(point, -1, bitmap, threshold),
                    PointMath.traceVertical(point, 1, bitmap, threshold)) + 0.5);
        }

        return (int) (PointMath.distance(PointMath.traceHorizontal(point, -1, bitmap, threshold),
                PointMath.traceHorizontal(point, 1, bitmap, threshold)) + 0.5);
    }

    /**
     * Measures the same distance as measureModule and also hands back both edges through low and
     * high. copyTo writes into the points already held there, so each array must hold a point.
     */
    private static int measureEdges(IntPoint point, ByteBitmap bitmap, int direction, int threshold, IntPoint[] low,
            IntPoint[] high) {
        if (direction == 0) {
            IntPoint lowEdge = PointMath.traceVertical(point, -1, bitmap, threshold);
            IntPoint highEdge = PointMath.traceVertical(point, 1, bitmap, threshold);
            lowEdge.copyTo(low[0]);
            highEdge.copyTo(high[0]);
            return (int) (PointMath.distance(lowEdge, highEdge) + 0.5);
        }

        IntPoint lowEdge = PointMath.traceHorizontal(point, -1, bitmap, threshold);
        IntPoint highEdge = PointMath.traceHorizontal(point, 1, bitmap, threshold);
        lowEdge.copyTo(low[0]);
        highEdge.copyTo(high[0]);
        return (int) (PointMath.distance(lowEdge, highEdge) + 0.5);
    }

    /**
     * Reduces bar lengths to three levels sorted ascending (shortest, middle, longest), or returns
     * null when exactly three cannot be formed.
     */
    private static Integer[] estimateBarWidths(IntList lengths) {
        Dictionary counts = new Dictionary<>();
        int deviationSum = 0;

        for (int i = 0; i < lengths.size(); i++) {
            int deviation = 0;
            // counts tallies each length, but only its keys, the distinct lengths, are used below.
            if (!counts.containsKey(lengths.get(i))) {
                counts.put(lengths.get(i), Integer.valueOf(1));
            } else {
                int count = (Integer) counts.get(lengths.get(i));
                count++;
                counts.remove(lengths.get(i));
                counts.put(lengths.get(i), Integer.valueOf(count));
            }

            // deviation is this length's summed distance to all lengths. Its truncated mean is
            // added per length, and the truncated mean of those sums is meanDeviation. Lengths 6,
            // 12, 20, 6, 12, 20 give means 6, 4 and 7 (each twice), a sum of 34 and a
            // meanDeviation of 5.
            for (int j = 0; j < lengths.size(); j++) {
                deviation += MathUtils.abs(lengths.get(i).intValue() - lengths.get(j).intValue());
            }

            deviationSum += (int) (deviation * 1.0 / lengths.size());
        }

        int meanDeviation = (int) (deviationSum * 1.0 / lengths.size());
        int[] distinct = new int[counts.size()];
        int index = 0;
        Iterator iterator = counts.keys().iterator();
        while (iterator.hasNext()) {
            distinct[index] = (Integer) iterator.next();
            index++;
        }

        Arrays.sort(distinct);
        // merge neighbouring lengths closer than a third of the mean deviation
        IntList clusters = new IntList();
        int i = 0;
        while (i < distinct.length) {
            int sum = distinct[i];
            int count = 1;
            i++;
            // A value joins the current cluster while it lies less than meanDeviation / 3 (integer
            // division) above its predecessor. In the example the step is 1, so 6, 12 and 20 stay
            // apart and are returned. Clusters are rounded means of distinct values, not weighted
            // by how often each occurs.
            for (; i < distinct.length && distinct[i - 1] + meanDeviation / 3 > distinct[i]; i++) {
                sum += distinct[i];
                count++;
            }

            clusters.add(Integer.valueOf((int) (sum * 1.0 / count + 0.5)));
        }

        IntList selected = new IntList();
        // For example, clusters 4, 9, 12, 20 have gaps 5, 3 and 8. The largest two, 8 and 5, keep
        // 4 and 9 and also 12 and 20.
        if (clusters.size() > 3) {
            int[] sorted = new int[clusters.size()];
            // gaps and sortedGaps have one slot more than there are gaps. That slot stays 0 and
            // sorts to the front, so the last two sorted entries are real gaps.
            int[] gaps = new int[clusters.size()];
            int[] sortedGaps = new int[clusters.size()];
            clusters.copyTo(NetArray.wrap(sorted), 0);
            Arrays.sort(sorted);

            for (int j = 0; j < sorted.length - 1; j++) {
                gaps[j] = MathUtils.abs(sorted[j] - sorted[j + 1]);
                sortedGaps[j] = gaps[j];
            }

            NetArray.sortAll(NetArray.wrap(sortedGaps));

            // keep the clusters on both sides of the two largest gaps
            for (int j = 0; j < gaps.length - 1; j++) {
                if (gaps[j] == sortedGaps[sortedGaps.length - 1] || gaps[j] == sortedGaps[sortedGaps.length - 2]) {
                    selected.add(Integer.valueOf(sorted[j]));
                    selected.add(Integer.valueOf(sorted[j + 1]));
                }

                // Scanning stops once two qualifying gaps have added four values; when gaps tie,
                // the earliest ones are used.
                if (selected.size() >= 3) {
                    break;
                }
            }

            clusters.clear();

            for (int j = 0; j < selected.size(); j++) {
                int value = selected.get(j);
                if (!clusters.contains(Integer.valueOf(value))) {
                    clusters.add(Integer.valueOf(value));
                }
            }

            // With 4, 9, 12, 20 the differences are 5, 3 and 8, so 9 and 12 become (int)(10.5 +
            // 0.5) = 11, and the final sort gives 4, 11, 20.
            if (clusters.size() != 3) {
                // merge the closest pair of the four values
                Integer[] values = new Integer[4];
                clusters.copyTo(values);
                NetArray.sortAllGeneric(values);
                int[] differences = new int[3];
                differences[0] = MathUtils.abs(values[0].intValue() - values[1].intValue());
                differences[1] = MathUtils.abs(values[1].intValue() - values[2].intValue());
                differences[2] = MathUtils.abs(values[2].intValue() - values[3].intValue());
                NetArray.sortAll(NetArray.wrap(differences));
                clusters.clear();
                if (differences[0] == MathUtils.abs(values[0].intValue() - values[1].intValue())) {
                    clusters.add(values[2]);
                    clusters.add(values[3]);
                    clusters.add(Integer.valueOf(
                            (int) (1.0 * (values[1].intValue() + values[0].intValue()) / 2.0 + 0.5)));
                } else if (differences[0] == MathUtils.abs(values[1].intValue() - values[2].intValue())) {
                    clusters.add(values[0]);
                    clusters.add(values[3]);
                    clusters.add(Integer.valueOf(
                            (int) (1.0 * (values[1].intValue() + values[2].intValue()) / 2.0 + 0.5)));
                } else if (differences[0] == MathUtils.abs(values[2].intValue() - values[3].intValue())) {
                    clusters.add(values[0]);
                    clusters.add(values[1]);
                    clusters.add(Integer.valueOf(
                            (int) (1.0 * (values[2].intValue() + values[3].intValue()) / 2.0 + 0.5)));
                }
            }
        }

        // Fewer than three or more than three levels both give null.
        if (clusters.size() < 3) {
            return null;
        }

        if (clusters.size() > 3) {
            return null;
        }

        Integer[] result = new Integer[3];
        clusters.copyTo(result);
        NetArray.sortAllGeneric(result);
        return result;
    }

    /**
     * Sets the minimum run count of 32, used by decodeSegment and by findRunBoundary.
     */
    private static boolean isTooShort(IntList runs) {
        return runs.size() < 32;
    }

    /**
     * A boundary index below 32 means the regular part of the train covers fewer than 32 runs.
     */
    private static boolean isShortRun(int index) {
        return index < 32;
    }

    /**
     * Walks the gap runs at odd indices while each stays within 1.25 × half of min(gap, running
     * mean) of the running mean. It returns the first index that breaks this rule, or the index
     * where the walk ran out. For gaps 4, 4, 5, 4, 9, the 9 lies 4.75 from a mean of 4.25, beyond
     * the allowed 2.66, so index 9 is returned.
     */
    private static int findRunBoundary(IntList runs) {
        if (isTooShort(runs)) {
            return -1;
        }

        int sum = 0;
        int count = 0;
        // The mean is seeded with the first gap, so that gap always passes.
        float average = runs.get(1).intValue();
        int i;
        // The walk stops before runs.size() - 2, so the last two runs are never tested.
        for (i = 1; i < runs.size() - 2; i += 2) {
            float tolerance = MathUtils.min(runs.get(i).intValue(), average) / 2.0F;
            if (!(MathUtils.abs(runs.get(i).intValue() - average) <= tolerance * 1.25)) {
                break;
            }

            sum += runs.get(i).intValue();
            count++;
            average = sum * 1.0F / count;
        }

        return i;
    }

    /**
     * Counts how many bars in a row from run start have similar widths, checking each bar, gap and
     * next-bar triple. It returns 0 if start + 2 × minCount - 1 exceeds the run count, and at
     * least 1 otherwise; minCount only gates the call and does not cap the count.
     */
    private static int countMatchingRuns(IntList runs, int start, int minCount) {
        if (start + 2 * minCount - 1 > runs.size()) {
            return 0;
        }

        float sum = runs.get(start).intValue();
        float average = runs.get(start).intValue();
        int count = 1;

        for (int i = start; i + 2 < runs.size(); i += 2) {
            int bar = runs.get(i);
            int gap = runs.get(i + 1);
            int nextBar = runs.get(i + 2);
            // Both bars must be within a factor of three of the gap between them: a bar of 4 with
            // a gap of 13 fails, since 12 < 13.
            if (bar * 3 < gap || bar > gap * 3 || nextBar * 3 < gap || nextBar > gap * 3) {
                break;
            }

            // Neighbouring bars may differ by at most half the smaller bar and half the running
            // mean. Bars 4 and 5 with a mean of 4 allow 2 and match; 4 and 7 do not.
            float tolerance = MathUtils.min(MathUtils.min(bar, nextBar) / 2.0F, average / 2.0F);
            if (!(MathUtils.abs(bar - nextBar) <= tolerance)) {
                break;
            }

            count++;
            // Only the later bar of each accepted pair enters the mean, which was seeded with the
            // first bar.
            sum += (float) nextBar;
            average = sum / count;
        }

        return count;
    }

    /**
     * Scores how evenly the bars are spaced, where 100 means a perfectly even pitch. It takes the
     * steps between every second position, drops the two outer steps when more than two exist, and
     * subtracts the summed absolute deviation divided by the total from 1. Steps 10, 10, 12, 10, 8
     * keep 10, 12, 10: the total is 32, the deviations sum to 2.67, and the score is about 91.7.
     */
    private static float calcConfidence(IntList positions) {
        if (positions.size() < 3) {
            return 0.0F;
        }

        IntList steps = new IntList();
        // Positions two apart are the starts of consecutive bars, so each step is one bar pitch.
        for (int i = 2; i < positions.size(); i += 2) {
            steps.add(Integer.valueOf(positions.get(i).intValue() - positions.get(i - 2).intValue()));
        }

        if (steps.size() > 2) {
            steps.removeAt(0);
            steps.removeAt(steps.size() - 1);
        }

        int total = steps.sum();
        // A total of zero or less scores 0, which also keeps the division below from using a zero
        // total.
        if (total <= 0) {
            return 0.0F;
        }

        float mean = (float) total / steps.size();
        ItemList deviations = new ItemList<>();
        for (int i = 0; i < steps.size(); i++) {
            // The square root of the square is the absolute deviation of the step from the mean.
            deviations.add(Float.valueOf(
                    (float) MathUtils.sqrt((float) MathUtils.pow(steps.get(i).intValue() - mean, 2.0))));
        }

        return (1.0F - Statistics.sum(deviations) / total) * 100.0F;
    }

    /**
     * Names the direction values used in this class: 0, registered as Left2Right, for the row
     * scans, and 1, registered as Top2Down, for the column scans.
     */
    private static final class Direction extends EnumBase {
        public static final int LEFT_TO_RIGHT = 0;
        public static final int TOP_TO_DOWN = 1;

        static {
            EnumBase.register(new EnumBase.SimpleInfo(Direction.class, Integer.class) {
                {
                    addValue("Left2Right", 0L);
                    addValue("Top2Down", 1L);
                }
            });
        }
    }
}
