/*
 * Turns MicroPDF417 candidate regions into results. decode takes candidates from PatternLocator;
 * for each one, RowDetector builds a bit matrix and RssHelper reads codewords from it.
 * MicroPdf417Decoder then turns the codewords into text, using the matrix height and the count of
 * unit-length guard runs. A candidate is skipped when any of these steps fails or when isNoise
 * rejects it. Each success becomes a result with quality 100 and, when corners exist, a skew angle
 * and a bounding quad.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.SimpleBarcodeResult;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;

public class MicroPdfScanner {
    public static ItemList<BarcodeResult> decode(ByteBitmap bitmap, DecodeContext context) {
        ItemList results = new ItemList();
        Iterator iterator = PatternLocator.locatePatterns(bitmap, context.sampler).getEnumerator();

        while (iterator.hasNext()) {
            Candidate candidate = (Candidate)iterator.next();
            context.sampler.checkTerminated(true);
            BitMatrix matrix = RowDetector.detect(bitmap, candidate, context.sampler);
            if (matrix == null) {
                continue;
            }

            int matrixHeight = matrix.getHeight();
            // Counts guard runs exactly one unit long; this count feeds both the noise test and
            // the decoder, e.g. runs {1,1,2,3} give 2.
            int unitRuns = 0;

            for(int run : candidate.runs) {
                if (run == 1) {
                    ++unitRuns;
                }
            }

            context.sampler.checkTerminated(true);
            IntList codewords = RssHelper.decodeRow(matrix, candidate, context.sampler);
            // Codewords are read before the noise test. isNoise looks at candidate.values, and
            // when that list is empty it never rejects, since 0 repeats is not more than 0.
            if (codewords == null || codewords.size() == 0 || isNoise(candidate, matrixHeight, unitRuns)) {
                continue;
            }

            context.sampler.checkTerminated(true);
            String text = (new MicroPdf417Decoder(unitRuns, matrixHeight, codewords)).decode();
            if (StringUtil.isNullOrEmpty(text)) {
                continue;
            }

            SimpleBarcodeResult result = new SimpleBarcodeResult(DecodeType.MICRO_PDF_417, text);
            result.quality = 100.0F;
            if (!candidate.corners.isEmpty()) {
                ItemList points = candidate.corners.getPoints();
                result.rotationAngle = computeSkew(points);
                result.bounds = new Quad(new Quadrangle((IntPoint)points.getItem(0), (IntPoint)points.getItem(1), (IntPoint)points.getItem(2), (IntPoint)points.getItem(3)));
            }

            results.addItem(result);
        }

        return results;
    }

    // A candidate is rejected when it is flat, its row values mostly repeat and it has many extra runs.
    private static boolean isNoise(Candidate candidate, int matrixHeight, int unitRuns) {
        // Flat means the box is less than 3.5 pixels tall per matrix row; e.g. a bounds height of
        // 30 over 10 rows gives 3.0, which is flat.
        boolean isFlat = 1.0F * candidate.bounds.getHeight() / matrixHeight < 3.5F;
        int repeats = 0;
        int previous = -1;

        for(int index = 0; index < candidate.values.size(); ++index) {
            int value = candidate.values.getItem(index).intValue();
            if (previous == value) {
                ++repeats;
            }

            previous = value;
        }

        // For example, values {5,5,5,7} give 2 repeats; 2 is not more than 0.8·4 = 3.2, so the
        // list does not count as repetitive.
        boolean isRepetitive = repeats > 0.8F * candidate.values.size();
        // Extra runs means more than two runs besides the unit-length ones; e.g. 6 runs with 3
        // unit runs gives 6 > 5.
        boolean hasExtraRuns = candidate.runs.length > unitRuns + 2;
        return isFlat && isRepetitive && hasExtraRuns;
    }

    /**
     * Returns the skew in degrees: 0 or 90 for a quad that getAxisAngle accepts as axis-aligned,
     * otherwise an angle measured between corners 0 and 3.
     */
    private static float computeSkew(ItemList<IntPoint> corners) {
        float axisAngle = getAxisAngle(corners);
        if (axisAngle >= 0.0F) {
            return axisAngle;
        }

        IntPoint first = corners.getItem(0).copy();
        IntPoint last = corners.getItem(3).copy();
        // This helper point takes the first corner's x and the last corner's y, which forms a
        // right triangle whose hypotenuse is the diagonal from first to last.
        IntPoint corner = new IntPoint(first.getX(), last.getY());
        float diagonal = (float)MathUtils.sqrt((first.getX() - last.getX()) * (first.getX() - last.getX()) + (first.getY() - last.getY()) * (first.getY() - last.getY()));
        float vertical = (float)MathUtils.sqrt((first.getX() - corner.getX()) * (first.getX() - corner.getX()) + (first.getY() - corner.getY()) * (first.getY() - corner.getY()));
        float horizontal = (float)MathUtils.sqrt((last.getX() - corner.getX()) * (last.getX() - corner.getX()) + (last.getY() - corner.getY()) * (last.getY() - corner.getY()));
        // Law of cosines gives the angle between side h and diagonal d, which is reported as 90
        // minus that angle. For first (0,0) and last (3,4): d = 5, v = 4, h = 3, the cosine is
        // 0.6, the angle is 53.13° and the skew is 36.87. A zero h or d yields NaN, which is
        // returned as 0.
        float angle = (float)((float)Math.acos((vertical * vertical - horizontal * horizontal - diagonal * diagonal) / (-2.0F * horizontal * diagonal)) * 180.0F / 3.141592653589793);
        return FloatHelper.isNaN(angle) ? 0.0F : 90.0F - angle;
    }

    private static float getAxisAngle(ItemList<IntPoint> corners) {
        // The test requires items 0 and 1 to share y, items 2 and 3 to share y, items 0 and 3 to
        // share x, and items 1 and 2 to share x. If it passes, the result is 0 when the 0–3
        // vertical span is smaller than the 0–1 horizontal span and 90 otherwise. Any other shape
        // gives −1, which tells computeSkew to measure the angle.
        if (corners.getItem(0).getY() == corners.getItem(1).getY() && corners.getItem(2).getY() == corners.getItem(3).getY() && corners.getItem(0).getX() == corners.getItem(3).getX() && corners.getItem(1).getX() == corners.getItem(2).getX()) {
            return MathUtils.abs(corners.getItem(0).getY() - corners.getItem(3).getY()) < MathUtils.abs(corners.getItem(0).getX() - corners.getItem(1).getX()) ? 0.0F : 90.0F;
        } else {
            return -1.0F;
        }
    }
}
