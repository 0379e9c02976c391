/*
 * Reads a barcode from a single image row. Probe rows at a quarter, half and three quarters of the
 * height are Otsu-binarized, and the best one is kept as a reference pattern. Other rows are
 * thresholded with that row's threshold and compared column by column with the reference, and rows
 * with few mismatches count as carrying the same pattern, which gives the barcode's vertical
 * extent. Five such rows are merged by majority vote, rescaled, decoded through
 * BarcodeScanner.decodeLocated and mapped back to image coordinates, then filtered, validated and
 * extended vertically. ScanTask spreads the row comparisons over ParallelExecutor, and a
 * termination check comes before every stage.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Decodes the barcode from one row of the image.
 */
class LineScanner {
    /**
     * Tries to find and decode barcode from the image.
     *
     * @param image    Image to process
     * @param type     Decode types for decoding barcode.
     * @param settings Recognition process settings.
     * @return List with barcode decoding results. Can be empty.
     */

    public static List<RecognizedBarcode> detectBarcodes(ByteBitmap image, BaseDecodeType type, DecodeOptions settings) {
        // Any stage below may give up by returning this list while it is still empty; only the
        // later stages replace it.
        List<RecognizedBarcode> barcodes = new ArrayList<RecognizedBarcode>();

        // Pick the row that looks best for scanning.
        settings.analysisSettings.checkTerminated(true);
        // Each probe row must also match the rows three pixels above and below it, so a profile is
        // returned only where the pattern continues vertically.
        RowProfile profile = selectRowProfile(image, 3);
        if (null == profile)
            return barcodes;

        // Scan the row to find the span with barcode pattern.
        settings.analysisSettings.checkTerminated(true);
        // A divisor of 100 samples roughly one hundred rows: a 600-pixel image is scanned every 6
        // rows, and the step never falls below 3.
        Candidate candidate = findCandidate(image, profile, 100, settings.analysisSettings);
        if (null == candidate)
            return barcodes;

        // Extract candidate area
        settings.analysisSettings.checkTerminated(true);
        ScaledImage imgArea = extractCandidateImage(image, candidate);
        if (null == imgArea)
            return barcodes;

        // Try to decode.
        settings.analysisSettings.checkTerminated(true);
        // The scaled image's offset and scale map decoded x coordinates back to image columns.
        // candidate.start and candidate.end supply the y coordinates, because the decoded image is
        // just five copies of one row.
        barcodes = rescaleBarcodes(imgArea.matrix, imgArea.offset, imgArea.scale, candidate.start, candidate.end, type, settings);

        // Post-process decoded barcodes.
        settings.analysisSettings.checkTerminated(true);
        barcodes = RecognizedBarcodeFilter.recognize(barcodes, type, image, settings);

        // Check candidates.
        settings.analysisSettings.checkTerminated(true);
        // All or nothing: if any decoded barcode fails a check, none are returned.
        barcodes = validateCandidates(image, candidate, barcodes, type);

        // Try to increase vertical bounds of the barcodes
        settings.analysisSettings.checkTerminated(true);
        // Margin 3 is how far outside each barcode edge the first probe row lies. Divisor 30 gives
        // roughly thirty coarse rows on each side.
        refineBarcodes(image, barcodes, 3, 30, settings.analysisSettings);

        return barcodes;
    }

    /**
     * Accepts the decoded barcodes only as a whole. Each must have averageQuality of at least 0.95
     * and a height of at least a quarter of the image and 60% of the expected height. Together
     * they must span at least 70% of the image width; otherwise the result is empty.
     */
    protected static List<RecognizedBarcode> validateCandidates(ByteBitmap image, Candidate candidate, List<RecognizedBarcode> barcodes, BaseDecodeType type) {
        List<RecognizedBarcode> fBarcodes = new ArrayList<RecognizedBarcode>();

        if (barcodes.size() <= 0)
            return fBarcodes;

        // Measure density of the pattern
        // Estimate expected barcode height.
        double patternDensity = (double) selectByDensity(candidate.profile, candidate.patterns, 0.7).size() / (double) candidate.patterns.size();
        // Expected height is the image height times the share of first-pass rows whose black count
        // reaches 70% of the reference row's. For example, 60 dense rows out of 100 on a 600-pixel
        // image give 360.
        int barcodeHeight = (int) MathUtils.roundHalfEven(image.height * patternDensity);

        // Calculate bounds of all located barcodes.
        int left = image.width - 1;
        int right = 0;
        for (int ii = 0; ii < barcodes.size(); ii++) {
            RecognizedBarcode br = barcodes.get(ii);

            // Check that barcode seems good enough
            if (br.averageQuality < 0.95)
                return fBarcodes;

            // Check that all rows that comprise barcode are included into candidate
            // area.
            int rightY = MathUtils.min(MathUtils.min(br.location.topLeft.getY(),
                    br.location.topRight.getY()), MathUtils.min(br.location.bottomLeft.getY(),
                    br.location.bottomRight.getY()));
            int leftY = MathUtils.max(MathUtils.max(br.location.topLeft.getY(),
                    br.location.topRight.getY()), MathUtils.max(br.location.bottomLeft.getY(),
                    br.location.bottomRight.getY()));
            // rightY holds the smallest corner y and leftY the largest, so height is the inclusive
            // vertical extent of the quad.
            int height = leftY - rightY + 1;
            double partOfImg = (double) height / (double) image.height;
            double partOfCandidate = (double) height / (double) barcodeHeight;
            if (partOfImg < 0.25)
                return fBarcodes;
            if (partOfCandidate < 0.6)
                return fBarcodes;

            // Update bounds for all located barcodes.
            left = MathUtils.min(left,
                    MathUtils.min(MathUtils.min(br.location.topLeft.getX(),
                            br.location.topRight.getX()), MathUtils.min(br
                            .location.bottomLeft.getX(),
                            br.location.bottomRight.getX())));
            right = MathUtils.max(
                    right,
                    MathUtils.max(MathUtils.max(br.location.topLeft.getX(),
                            br.location.topRight.getX()), MathUtils.max(br
                            .location.bottomLeft.getX(),
                            br.location.bottomRight.getX())));
        }

        // Check that the area occupied by barcodes is wide enough.
        double occ = (double) (right - left + 1) / (double) image.width;
        // left and right start at the opposite image edges, so after the loop they hold the union
        // of all barcode x ranges. For example, 560 of 800 columns gives exactly 0.7 and passes.
        if (occ < 0.7)
            return fBarcodes;

        // By this point barcodes should be good enough.
        fBarcodes.addAll(barcodes);

        return fBarcodes;
    }

    /**
     * Extends each barcode in list order, changing its location in place; a termination check runs
     * before each one.
     */
    protected static void refineBarcodes(ByteBitmap image, List<RecognizedBarcode> barcodes, int margin, int maxDiv, TerminationCheck ct) {
        for (int ii = 0; ii < barcodes.size(); ii++) {
            ct.checkTerminated(true);
            refineBarcode(image, barcodes.get(ii), margin, maxDiv, ct);
        }
    }

    /**
     * Grows a barcode's top and bottom edges. The row through the quad's center becomes a fresh
     * reference, rows outside the current edges are compared with it over the barcode's columns,
     * and the outermost matching rows become the new edges. X coordinates are never changed, and
     * nothing changes unless the row margin pixels beyond at least one edge still matches.
     */
    protected static void refineBarcode(ByteBitmap image, RecognizedBarcode br, int margin, int maxDiv, TerminationCheck ct) {
        // The center row is the integer mean of the four corner y values.
        int y = ((br.location.topLeft.getY() + br.location.topRight.getY() + br.location.bottomLeft.getY() + br.location.bottomRight.getY()) / 4);

        // With the corner layout rescaleBarcodes writes, bottomRight shares the left column and
        // bottomLeft the right one, so these averages give the barcode's left and right columns.
        // The swap keeps leftX ≤ rightX.
        int leftX = ((br.location.topLeft.getX() + br.location.bottomRight.getX()) / 2);
        int rightX = ((br.location.topRight.getX() + br.location.bottomLeft.getX()) / 2);
        if (rightX < leftX) {
            int d = leftX;
            leftX = rightX;
            rightX = d;
        }

        // leftY is the mean top y and rightY the mean bottom y, swapped if needed so that leftY ≤
        // rightY.
        int leftY = ((br.location.topLeft.getY() + br.location.topRight.getY()) / 2);
        int rightY = ((br.location.bottomLeft.getY() + br.location.bottomRight.getY()) / 2);
        if (rightY < leftY) {
            int d = leftY;
            leftY = rightY;
            rightY = d;
        }

        // The reference is taken afresh at the barcode's center row, so its threshold and binary
        // pattern can differ from the ones used to find the candidate.
        RowProfile profile = extractRow(image, y);

        boolean foundTop = false;
        boolean foundBottom = false;
        // A probe is skipped when the edge lies within margin rows of the image border, so the max
        // and min clamps below never change the row.
        if (margin < leftY) {
            int yy = MathUtils.max(leftY - margin, 0);
            int cnt = findTransitionInRange(image, profile.binaryRow, profile.threshold, yy, leftX, rightX);
            foundTop = isValidRun(profile, cnt);
        }
        if (margin < (image.height - rightY)) {
            int yy = MathUtils.min(rightY + margin, image.height - 1);
            int cnt = findTransitionInRange(image, profile.binaryRow, profile.threshold, yy, leftX, rightX);
            foundBottom = isValidRun(profile, cnt);
        }

        if (!foundTop && !foundBottom)
            return;


        // Coarse pass: every step-th row from 0 to the top edge, and from the bottom edge to the
        // last row. For leftY 300 and maxDiv 30 the step is 10. minStep keeps the larger step for
        // the fine pass.
        List<Integer> lines = new ArrayList<Integer>();
        int minStep = 0;
        if (foundTop) {
            int step = MathUtils.max(leftY / maxDiv, 3);
            minStep = MathUtils.max(minStep, step);
            for (int ll = 0; ll <= leftY; ll += step) {
                lines.add(ll);
            }
        }
        if (foundBottom) {
            int step = MathUtils.max((image.height - rightY) / maxDiv, 3);
            minStep = MathUtils.max(minStep, step);
            for (int ll = rightY; ll < image.height; ll += step) {
                lines.add(ll);
            }
        }
        ScanTask sTask = new ScanTask(image, profile, lines, leftX, rightX, ct);
        sTask.findPatterns();

        // Valid rows need not touch the barcode; the most extreme valid rows, not the nearest
        // ones, set the new edges.
        List<Integer> positions = selectValid(profile, sTask.results);
        if (positions.size() <= 0)
            return;

        Collections.sort(positions);
        int topY = MathUtils.min(positions.get(0), leftY);
        int bottomY = MathUtils.max(positions.get(positions.size() - 1), rightY);

        // Fine pass around topY, one row at a time, reaching minStep + 4 rows below it. For
        // example, topY 50 and minStep 10 make the second loop scan rows 36 to 64.
        lines = new ArrayList<Integer>();
        int minY = MathUtils.max(topY - 1, 0); // Upper boundary of the top marker
        int maxY = MathUtils.max(minY - minStep - 4, 0); // Upper boundary of the quiet zone
        for (int ll = minY; ll <= maxY; ll++)
            lines.add(ll);

        minY = MathUtils.min(maxY + 1, image.height - 1); // Lower boundary of the quiet zone
        maxY = MathUtils.min(topY + minStep + 4, image.height - 1); // Lower
        // boundary of the
        // top marker
        for (int ll = minY; ll <= maxY; ll++)
            lines.add(ll);

        ScanTask out = new ScanTask(image, profile, lines, leftX, rightX, ct);
        out.findPatterns();
        positions = selectValid(profile, out.results);

        // Edges only widen here: topY can only decrease and bottomY can only increase.
        if (0 < positions.size()) {
            Collections.sort(positions);
            topY = MathUtils.min(positions.get(0), topY);
            bottomY = MathUtils.max(positions.get(positions.size() - 1), bottomY);
        }

        // Check orientation
        boolean orient;
        // Below 45 degrees either way, the top corners take topY. Otherwise the top corners take
        // bottomY and the bottom corners topY, the same orientation rule rescaleBarcodes applies.
        if (MathUtils.abs(br.rotationAngle) < Math.PI / 4) {
            orient = true;
        } else {
            orient = false;
        }

        // Update barcode
        Quad ql = br.location;
        // ql is br.location itself, so these assignments change the caller's barcode directly;
        // only the y coordinates are replaced.
        if (orient) {
            ql.topLeft = new IntPoint(ql.topLeft.getX(), topY);
            ql.topRight = new IntPoint(ql.topRight.getX(), topY);
            ql.bottomLeft = new IntPoint(ql.bottomLeft.getX(), bottomY);
            ql.bottomRight = new IntPoint(ql.bottomRight.getX(), bottomY);
        } else {
            ql.topLeft = new IntPoint(ql.topLeft.getX(), bottomY);
            ql.topRight = new IntPoint(ql.topRight.getX(), bottomY);
            ql.bottomLeft = new IntPoint(ql.bottomLeft.getX(), topY);
            ql.bottomRight = new IntPoint(ql.bottomRight.getX(), topY);
        }
    }

    /**
     * Decodes the scaled five-row image and maps each result back. x becomes xOffset + x *
     * patternWidth, and right-hand corners add patternWidth - 1 to reach the last image column of
     * that scaled pixel. With offset 10 and scale 2, scaled column 0 maps to 10 on the left and 11
     * on the right. moduleSize is scaled the same way.
     */
    protected static List<RecognizedBarcode> rescaleBarcodes(ByteBitmap image, double xOffset,
                                                             double patternWidth, int topLine, int bottomLine, BaseDecodeType type,
                                                             DecodeOptions settings) {
        List<RecognizedBarcode> barcodes = BarcodeScanner.decodeLocated(image, type, settings);

        for (int ii = 0; ii < barcodes.size(); ii++) {
            RecognizedBarcode br = barcodes.get(ii);

            boolean orient;
            if (MathUtils.abs(br.rotationAngle) < Math.PI / 4) {
                orient = true;
            } else {
                orient = false;
            }

            br.moduleSize *= patternWidth;

            Quad ql = br.location;
            // In the upright case, bottomLeft takes the right-edge formula and bottomRight the
            // left-edge one; the other case swaps every side, and y is set only from topLine and
            // bottomLine.
            if (orient) {
                ql.topLeft = new IntPoint((int) (xOffset + ql.topLeft.getX() * patternWidth), topLine);
                ql.topRight = new IntPoint((int) (xOffset + ql.topRight.getX() * patternWidth + patternWidth - 1), topLine);
                ql.bottomLeft = new IntPoint((int) (xOffset + ql.bottomLeft.getX() * patternWidth + patternWidth - 1), bottomLine);
                ql.bottomRight = new IntPoint((int) (xOffset + ql.bottomRight.getX() * patternWidth), bottomLine);
            } else {
                ql.topLeft = new IntPoint((int) (xOffset + ql.topLeft.getX() * patternWidth + patternWidth - 1), bottomLine);
                ql.topRight = new IntPoint((int) (xOffset + ql.topRight.getX() * patternWidth), bottomLine);
                ql.bottomLeft = new IntPoint((int) (xOffset + ql.bottomLeft.getX() * patternWidth), topLine);
                ql.bottomRight = new IntPoint((int) (xOffset + ql.bottomRight.getX() * patternWidth + patternWidth - 1), topLine);
            }
        }

        return barcodes;
    }

    /**
     * Builds the image handed to the decoder. Five candidate rows are Otsu-binarized together and
     * merged into one row by majority vote; with fewer than five rows the reference's binary row
     * is used instead. The row is then rescaled and repeated five times.
     */
    protected static ScaledImage extractCandidateImage(ByteBitmap image, Candidate item) {
        // Extract candidate image from 5 sampled rows
        ByteBitmap sample = sampleRows(image, item.candidateIndices);

            // Binarize candidate sampling and merge rows by majority vote.
            ByteBitmap candidateImg = item.profile.binaryRow;
            if (null != sample) {
                ByteBitmap binSample = ThresholdBinarizer.binarizeOtsu(sample);
                candidateImg = majorityVote(binSample);
            }

            // Scale candidate image to make processing more stable.
            ScaledImage scaled = buildScaledRow(candidateImg, 2);

            // Extend candidate to 5 lines.
            ByteBitmap img = new ByteBitmap(scaled.matrix.width, 5);
            for (int ii = 0; ii < img.height; ii++)
                copyRow(scaled.matrix, img, 0, ii);
            // The returned offset and scale still describe the single scaled row, which all five
            // copies share.
            scaled.matrix = img;

            return scaled;
    }

    /**
     * Rescales a binary row so its narrowest inner run is minSz pixels wide, dropping a leading
     * and trailing white run. Runs W10 B4 W8 B4 W12 with minSz 2 give B2 W4 B2, offset 10 and
     * scale 2. The row is returned unchanged, with offset 0 and scale 1, when it has fewer than
     * three runs, its narrowest run is under minSz, or any run is not a whole multiple of it.
     */
    protected static ScaledImage buildScaledRow(ByteBitmap row, int minSz) {
        ScaledImage imageItem = new ScaledImage(row, 0, 1);

        List<BitMatrixUtil.Run> runs = BitMatrixUtil.toRuns(row.data);
        if (runs.size() < 3) // At least qz + bc + qz
            return imageItem;

        int start = 0;
        // A non-zero first color is skipped as margin, and its length later becomes the offset.
        if ((runs.get(start).color & 0xFF) != 0)
            start += 1;

        int end = runs.size() - 1;
        if ((runs.get(end).color & 0xFF) != 0)
            end -= 1;

        // Find minimum run
        int min = runs.get(start).length;
        for (int kk = start; kk <= end; kk++) {
            if (runs.get(kk).length < min)
                min = runs.get(kk).length;
        }

        if (min < minSz) // Too blurred.
            return imageItem;

        boolean sclRow = true;
        for (int kk = start; kk <= end; kk++) {
            if (runs.get(kk).length % min != 0) {
                sclRow = false; // Scaling would spoil image
                break;
            }
        }
        if (!sclRow)
            return imageItem;

        int len = 0;
        for (int kk = start; kk <= end; kk++) {
            // Each length is an exact multiple k of min, so it becomes k * minSz. The runs list is
            // rewritten in place.
            runs.get(kk).length = (int) MathUtils.roundHalfEven((double) runs.get(kk).length / (double) min * (double) minSz);
            len += runs.get(kk).length;
        }

        ByteBitmap img = new ByteBitmap(len, 1);
        byte[] imgData = img.data;

        int pos = 0;
        for (int kk = start; kk <= end; kk++) {
            int sz = runs.get(kk).length;
            byte c = runs.get(kk).color;
            for (int ii = 0; ii < sz; ii++) {
                imgData[pos + ii] = c;
            }
            pos += sz;
        }

        imageItem.matrix = img;
        // When the first run was black nothing was dropped, and the offset stays 0.
        if (0 != start)
            imageItem.offset = runs.get(0).length;
        imageItem.scale = (double) min / (double) minSz;

        return imageItem;
    }

    /**
     * Collapses a binary image into one row: a column becomes black (0) only when more than half
     * the rows are black there. So 3 of 5 wins, and a 2-2 tie on four rows stays white. Counts are
     * kept in the output bytes and read unsigned, which holds for up to 255 rows.
     */
    protected static ByteBitmap majorityVote(ByteBitmap _image) {
        ByteBitmap line = new ByteBitmap(_image.width, 1);
        final byte[] data = _image.data;
        final byte[] lineData = line.data;
        final int width = _image.width;

        for (int ii = 0; ii < _image.height; ii++) {
            for (int jj = 0; jj < width; jj++)
                if (0 == (data[ii * width + jj] & 0xFF))
                    lineData[jj]++;
        }

        int th = _image.height / 2; // Emulate 50/50% for an even number.
        for (int jj = 0; jj < width; jj++) {
            int b = lineData[jj] & 0xFF;
            lineData[jj] = (byte) 0xFF;
            if (th < b)
                lineData[jj] = (byte) 0;
        }

        return line;
    }

    /**
     * Copies five rows chosen from lines: the middle entry, its two neighbours, and the entries at
     * one quarter and three quarters. For 9 lines that is indices 4, 3, 5, 2 and 6. Returns null
     * when fewer than five lines are given.
     */
    protected static ByteBitmap sampleRows(ByteBitmap source, List<Integer> lines) {
        ByteBitmap data = new ByteBitmap(source.width, 5);

        if (lines.size() < 5)
            return null;

        List<Integer> ys = new ArrayList<Integer>();
        ys.add(lines.get(lines.size() / 2));
        ys.add(lines.get(MathUtils.max(lines.size() / 2 - 1, 0)));
        ys.add(lines.get(MathUtils.min(lines.size() / 2 + 1, lines.size() - 1)));
        ys.add(lines.get(lines.size() / 4));
        ys.add(lines.get(lines.size() * 3 / 4));

        for (int ll = 0; ll < data.height; ll++) {
            copyRow(source, data, ys.get(ll), ll);
        }

        return data;
    }

    /**
     * Both row offsets use from.width, so the two bitmaps must have the same width.
     */
    protected static void copyRow(ByteBitmap from, ByteBitmap to, int fromRow, int toRow) {
        final byte[] fromData = from.data;
        final byte[] toData = to.data;
        final int width = from.width;

        for (int ii = 0; ii < width; ii++) {
            toData[toRow * width + ii] = fromData[fromRow * width + ii];
        }
    }

    /**
     * Finds the block of rows that repeat the reference pattern. A coarse pass samples rows every
     * step across the full width, a fine pass rescans every row just beyond the outermost matches,
     * and the union gives start and end. Returns null unless at least two coarse rows match, at
     * least five rows match overall and within the scanned range, and the block covers a quarter
     * of the image height.
     */
    protected static Candidate findCandidate(ByteBitmap image, RowProfile profile, int maxDiv, TerminationCheck ct) {
        // Decimate image
        // Select lines to process
        double step = MathUtils.max((double) image.height / (double) maxDiv, 3);

        List<Integer> lines = new ArrayList<Integer>();

        double pp = 0;
        // Casting pp on each pass keeps fractional steps from drifting: a height of 350 with
        // divisor 100 gives step 3.5 and rows 0, 3, 7, 10 and so on.
        while ((int) pp < image.height) {
            lines.add((int) pp);
            pp += step;
        }

        ScanTask fTask = new ScanTask(image, profile, lines, ct);
        // patterns holds this first, full-width pass and is kept for the density measure in
        // validateCandidates; fTask is replaced below.
        List<ColumnSpan> patterns = fTask.findPatterns();

        List<Integer> prevValid;
        List<Integer> valid;

        // Pick valid patterns and check limits
        valid = selectValid(profile, fTask.results);

        if (valid.size() <= 1)
            return null;

        Collections.sort(valid);
        int minY = valid.get(0);
        int maxY = valid.get(valid.size() - 1);

        // Make few rows above and below to check if they valid too.
        List<Integer> extraLines = new ArrayList<Integer>();
        double qzDiv = 3;

        // Fine pass above the top match. With minY 120 and step 6 it covers rows 109 to 119, one
        // row per pixel.
        int topRow = MathUtils.max(minY - 1, 0); // Upper boundary of the top marker
        int bottom = (int) MathUtils.max(topRow - step - qzDiv - 1, 0); // Upper
        // boundary of
        // the quiet
        // zone
        for (int ll = bottom; ll <= topRow; ll++)
            extraLines.add(ll);

        // Below the bottom match, the range runs from maxY + 1 for step + 4 further rows, clamped
        // to the last row. For example, maxY 400 and step 6 give rows 401 to 411.
        bottom = MathUtils.min(maxY + 1, image.height - 1); // Lower boundary of
        // the quiet zone
        topRow = MathUtils.min(bottom + (int) step + (int) qzDiv + 1, image.height - 1); // Lower boundary of the bottom marker
        for (int ll = bottom; ll <= topRow; ll++)
            extraLines.add(ll);

        // Scan rows above and below valid optical field.
        fTask = new ScanTask(image, profile, extraLines, ct);
        fTask.findPatterns();
        // prevValid is the same list as the first-pass matches and gains the fine-pass matches. A
        // row scanned in both passes can appear in it twice.
        prevValid = valid;

        // Select valid rows above and below valid block.
        valid = selectValid(profile, fTask.results);

        // Update field bounds using new data...
        prevValid.addAll(valid);
        Collections.sort(prevValid);
        minY = prevValid.get(0);
        maxY = prevValid.get(prevValid.size() - 1);

        // Calculate effective range of processed rows.
        List<Integer> rng = new ArrayList<Integer>();
        rng.addAll(lines);
        rng.addAll(extraLines);
        Collections.sort(rng);
        // effectiveRange is every scanned row, sorted, from the one nearest minY to the one
        // nearest maxY. It counts how many scans fell inside the matched block.
        List<Integer> effectiveRange = sublistBetween(rng, minY, maxY);

        // Check that valid block is wide enough.
        if (prevValid.size() < 5 || effectiveRange.size() < 5)
            return null;

        // Optical field should occupy at least 1/4 of the whole image.
        double coverage = (double) (maxY - minY + 1) / (double) image.height;
        if (coverage < 0.25)
            return null;

        // Effective range should be wider than valid and not too wide.
        int diff = (effectiveRange.size() - prevValid.size());
        double qq = (double) effectiveRange.size() / (double) prevValid.size();
        if (2 < diff && qq < 0.9)
            return null;

        // Well done. Create the candidate.
        Candidate item = new Candidate(profile);
        item.start = minY;
        item.end = maxY;
        item.foundIndices.addAll(effectiveRange);
        item.candidateIndices.addAll(prevValid);
        item.patterns.addAll(patterns);

        return item;
    }

    /**
     * Returns the inclusive slice between the entries closest to start and to end, taking the
     * first index on ties. An empty list, or a start entry after the end entry, gives an empty
     * result. For [0, 6, 12, 18] with start 5 and end 13 it returns [6, 12].
     */
    protected static List<Integer> sublistBetween(List<Integer> list, int start, int end) {
        List<Integer> sLst = new ArrayList<Integer>();

        int left = -1;
        int minDelta = Integer.MAX_VALUE;
        for (int ii = 0; ii < list.size(); ii++) {
            int dd = MathUtils.abs(list.get(ii) - start);
            if (dd < minDelta) {
                minDelta = dd;
                left = ii;
            }
        }

        int right = -1;
        minDelta = Integer.MAX_VALUE;
        for (int ii = 0; ii < list.size(); ii++) {
            int dd = MathUtils.abs(list.get(ii) - end);
            if (dd < minDelta) {
                minDelta = dd;
                right = ii;
            }
        }

        if (left < 0 || right < 0)
            return sLst;

        int ln = right - left;
        if (ln < 0)
            return sLst;
        for (int ii = left; ii <= right; ii++) {
            sLst.add(list.get(ii));
        }

        return sLst;
    }

    protected static List<Integer> selectByDensity(RowProfile profile, List<ColumnSpan> patterns, double score) {
        List<Integer> positions = new ArrayList<Integer>();
        // A span is dense when its black count reaches score times the reference row's. With 400
        // black reference pixels and score 0.7, 280 are needed.
        int minBlack = (int) MathUtils.roundHalfEven(profile.blackCount * score);
        for (int ii = 0; ii < patterns.size(); ii++) {
            ColumnSpan item = patterns.get(ii);
            if (minBlack <= item.blackCount)
                positions.add(item.position);
        }

        return positions;
    }

    /**
     * Returns the rows whose mismatch count passes isValidRun, in the order of found.
     */
    protected static List<Integer> selectValid(RowProfile profile, List<ColumnSpan> found) {
        List<Integer> valid = new ArrayList<Integer>();
        for (int ii = 0; ii < found.size(); ii++) {
            ColumnSpan item = found.get(ii);
            if (isValidRun(profile, item.mismatches))
                valid.add(item.position);
        }

        return valid;
    }

    /**
     * Judges a mismatch count against the reference. Fewer than 2 always passes; otherwise the
     * count must be at least 70% of the reference's transitions and at most 5. With a reference of
     * 6 transitions, 5 mismatches pass (0.83), while 2 to 4 fail.
     */
    protected static boolean isValidRun(RowProfile profile, int transitions) {
        if (transitions < 2) // There is no reason to try to find the pattern
            // interval.
            return true;

            // Assume pattern takes at least 70% of field.
        double coverage = (double) transitions / (double) profile.transitions;
        if (coverage < 0.70)
            return false;

            // Assume barcode is not too wide
        if (5 < transitions)
            return false;

            // Well, at least I cannot exclude...
        return true;
    }

    /**
     * Chooses the reference row among the quarter, half and three-quarter heights. A row needs at
     * least 30% black pixels, at least 10 transitions, and matching rows maxDiviation (at least 1)
     * above and below. Survivors are scored by black count times transitions, each relative to the
     * best survivor: rows with 400/40 and 500/30 score 0.8 and 0.75, so the first wins. The
     * earliest row wins ties, and null means no row qualified.
     */
    protected static RowProfile selectRowProfile(ByteBitmap data, int maxDiviation) {
        // Select rows (at 1/4, 1/2 and 3/4 heights) to process.
        int[] rows = new int[3];
        rows[0] = data.height / 4;
        rows[1] = data.height / 2;
        rows[2] = data.height * 3 / 4;

        List<RowProfile> items = new ArrayList<RowProfile>();
        for (int ii = 0; ii < rows.length; ii++) {
            int row = rows[ii];
            RowProfile item = extractRow(data, row);

            // Quick filtering
            // 1) Optical field should occupy at least 30% of the row.
            double coverage = (double) item.blackCount / (double) item.width;
            if (coverage < 0.3)
                continue;

            // 2) Row must have at least 10 transitions black <-> white
            if (item.transitions < 10)
                continue;

            // Check that optical field starts at maxDiviation above and below
            int above = findTransition(data, item.binaryRow, item.threshold,
                    MathUtils.max(row - MathUtils.max(maxDiviation, 1), 0));
            int below = findTransition(data, item.binaryRow, item.threshold,
                    MathUtils.min(row + MathUtils.max(maxDiviation, 1), data.height - 1));
            if (isValidRun(item, above) && isValidRun(item, below))
                items.add(item);
        }

        if (items.size() <= 0)
            return null;

        // Pick row with the best score of black pixels and transitions.
        double maxBlack = 0;
        double maxTransitions = 0;
        for (int ii = 0; ii < items.size(); ii++) {
            RowProfile item = items.get(ii);
            maxBlack = MathUtils.max(maxBlack, item.blackCount);
            maxTransitions = MathUtils.max(maxTransitions, item.transitions);
        }

        double score = 0;
        RowProfile processRow = items.get(0);
        for (int ii = 0; ii < items.size(); ii++) {
            RowProfile item = items.get(ii);
            double tScore = ((double) item.blackCount / maxBlack)
                    * ((double) item.transitions / maxTransitions);
            if (score < tScore) {
                score = tScore;
                processRow = item;
            }
        }

        return processRow;
    }

    /**
     * Copies one image row into a one-row bitmap and profiles it; index keeps the source row
     * number.
     */
    protected static RowProfile extractRow(ByteBitmap image, int row) {
        ByteBitmap rowImage = new ByteBitmap(image.width, 1);
        final byte[] bmpDt = image.data;
        final byte[] rowDt = rowImage.data;
        final int width = image.width;
        final int rowOfst = row * width;
        for (int ii = 0; ii < width; ii++) {
            rowDt[ii] = bmpDt[rowOfst + ii];
        }

        return new RowProfile(rowImage, row);
    }

    protected static int findTransition(ByteBitmap original, ByteBitmap thresholded,
                                        byte threshold, int row) {
        return scanRange(original, thresholded, threshold, row, 0, thresholded.width - 1).mismatches;
    }

    protected static int findTransitionInRange(ByteBitmap original, ByteBitmap thresholded,
                                               byte threshold, int row, int start, int end) {
        return scanRange(original, thresholded, threshold, row, start, end).mismatches;
    }

    /**
     * Thresholds a row of original with the reference threshold: pixels at or below it become
     * black 0, others 0xFF. Each column is compared with the same column of the one-row reference,
     * and the mismatch and black counts for columns start to end are returned. end is clamped to
     * the last column, and crossed bounds scan a single column.
     */
    protected static ColumnSpan scanRange(ByteBitmap original, ByteBitmap thresholded, byte thrshld,
                                          int row, int start, int end) {
        if (thresholded.width <= end)
            end = thresholded.width - 1;
        if (end < start)
            start = end;

        ColumnSpan val = new ColumnSpan(row, start, end);

        int mismatches = 0;
        int blackCount = 0;

        final byte[] bmpDt = original.data;
        final byte[] thrDt = thresholded.data;

        final int width = original.width;
        // original.width is the row stride and column indices are shared, so the reference row
        // must be as wide as the image.
        final int rowOfst = row * width;
        for (int ii = start; ii <= end; ii++) {
            byte prev = thrDt[ii];
            byte pixel;

            // Threshold original image
            if ((bmpDt[rowOfst + ii] & 0xFF) <= (thrshld & 0xFF)) {
                pixel = (byte) 0;
                blackCount++;
            } else {
                pixel = (byte) -1;
            }

            if ((pixel & 0xFF) != (prev & 0xFF))
                mismatches++;
        }

        val.mismatches = mismatches;
        val.blackCount = blackCount;

        return val;
    }


    /**
     * Result of one row comparison: position is the scanned image row, and start and end are the
     * columns compared.
     */
    protected static class ColumnSpan {
        public int position;
        public int start;
        public int end;
        public int mismatches = 0;
        public int blackCount = 0;

        public ColumnSpan(int position, int start, int end) {
            this.position = position;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * A row prepared for decoding; image x = offset + x * scale maps its columns back to the
     * source row.
     */
    protected static class ScaledImage {
        public ByteBitmap matrix;
        public double offset;
        public double scale;

        public ScaledImage(ByteBitmap matrix, double offset, double scale) {
            this.matrix = matrix;
            this.offset = offset;
            this.scale = scale;
        }
    }

    protected static class Candidate {
        public RowProfile profile;
        public int start = 0;
        public int end = 0;
        public List<Integer> foundIndices = new ArrayList<Integer>();
        public List<Integer> candidateIndices = new ArrayList<Integer>();
        public List<ColumnSpan> patterns = new ArrayList<ColumnSpan>();
        public List<RecognizedBarcode> barcodes = new ArrayList<RecognizedBarcode>();


        public Candidate(RowProfile profile) {
            this.profile = profile;
        }
    }

    /**
     * Otsu-binarized profile of a single row. transitions counts black/white changes as if the row
     * were bordered by white, so a row that starts and ends black gains a transition at each outer
     * edge.
     */
    protected static class RowProfile {
        public int index;
        public ByteBitmap rowData;
        public ByteBitmap binaryRow;
        public byte threshold;
        public int width;
        public int blackCount;
        public int transitions;

        public RowProfile(ByteBitmap rowData, int index) {
            this.rowData = rowData;
            this.index = index;
            analyze();
        }

        protected void analyze() {
            int ii = 0;

            width = rowData.width;
            threshold = ThresholdBinarizer.otsuThreshold(rowData);
            binaryRow = ThresholdBinarizer.applyThreshold(rowData, threshold);
            transitions = 0;
            blackCount = 0;

            byte[] binData = binaryRow.data;
            // Count number of transitions
            for (ii = 1; ii < width; ii++) {
                byte pixel = binData[ii];
                if (0 == (pixel & 0xFF)) // Black
                    blackCount += 1;
                if ((binData[ii - 1] & 0xFF) != (pixel & 0xFF))
                    transitions += 1;
            }

            // The loop skipped column 0, so a black pixel there adds its black count here, plus
            // one transition against the white border; a black last column adds one transition
            // too.
            if ((binData[0] & 0xFF) == 0) {
                blackCount += 1;
                transitions += 1;
            }
            if ((binData[width - 1] & 0xFF) == 0)
                transitions += 1;
        }

    }

    /**
     * Compares a list of image rows with the reference over columns startIndex to endIndex (the
     * full width by default), splitting the rows across work items. positions is copied on
     * construction. results is replaced on every findPatterns call, and the order across workers
     * is not fixed, so callers sort the positions they extract.
     */
    static protected class ScanTask implements WorkAction {
        protected ByteBitmap matrix;
        protected RowProfile row;
        protected List<Integer> positions;
        protected int startIndex;
        protected int endIndex;
        public List<ColumnSpan> results = new ArrayList<ColumnSpan>();

        protected TerminationCheck cancelToken;

        public ScanTask(ByteBitmap matrix, RowProfile row, List<Integer> positions,
                        TerminationCheck ct) {
            this.matrix = matrix;
            this.row = row;
            this.startIndex = 0;
            this.endIndex = matrix.width - 1;
            this.positions = new ArrayList<Integer>();
            this.positions.addAll(positions);
            cancelToken = ct;
        }

        public ScanTask(ByteBitmap matrix, RowProfile row, List<Integer> positions,
                        int startIndex, int endIndex, TerminationCheck ct) {
            this.matrix = matrix;
            this.row = row;
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.positions = new ArrayList<Integer>();
            this.positions.addAll(positions);
            cancelToken = ct;
        }

        /**
         * Work item count: one per 4000 pixels of total scanning, never more than the row count
         * and at least 1. 100 rows of 800 pixels give 20; 10 rows of 200 pixels give 1.
         */
        protected int computeStep() {
            final int dvs = 4000;
            return MathUtils.max(MathUtils.min(row.width * positions.size() / dvs, positions.size()), 1);
        }

        public List<ColumnSpan> findPatterns() {
            results = new ArrayList<ColumnSpan>();

            if (positions.size() <= 0)
                return results;

            cancelToken.checkTerminated(true);

            int numProcessors = computeStep();
            ParallelExecutor.defaultInstance.runParallel(numProcessors, this);

            cancelToken.checkTerminated(true);
            return results;
        }

        /**
         * A worker that sees termination returns without publishing anything, dropping its partial
         * results.
         */
        @Override
        public void execute(WorkItem wi) {
            List<ColumnSpan> internalRes = new ArrayList<ColumnSpan>();

            // Each worker scans every count-th position starting from its own index.
            for (int ii = wi.index; ii < positions.size(); ii += wi.count) {
                if (cancelToken.checkTerminated(false))
                    return;
                int row = positions.get(ii);

                // this.row is the reference profile, while the local row is the image row being
                // scanned.
                internalRes.add(scanRange(matrix, this.row.binaryRow, this.row.threshold, row,
                        startIndex, endIndex));
            }

            if (cancelToken.checkTerminated(false))
                return;

            // results is shared by all work items, so each one appends its whole batch under
            // syncRoot.
            synchronized (wi.syncRoot) {
                results.addAll(internalRes);
            }
        }
    }
}
