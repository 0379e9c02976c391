/*
 * Decodes a Data Matrix candidate found by earlier detection steps into a BarcodeResult. As a
 * Check, matches pulls the scan settings, the result list, the detector data, the candidate region
 * and the sampled frame from the shared Context. It then builds a Match and a DecodeParams and
 * hands them to decodeRegion. decodeRegion picks a decoder by grid size. Even widths go through
 * MatrixDataDecoder and fillResult, which set the text, GS1 type, corners and rotation. Odd square
 * grids go to the datamatrix package decoder and get only a type and text. isEvenSized and
 * fillResult are shared with SymbolDecodeStep.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.detect.ScanlineDetector;
import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.detection.DetectionContext;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.gs1.Gs1Table;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.matching.Match;
import com.aspose.barcode.internal.matching.ScanFrame;
import com.aspose.barcode.internal.matrixdecode.MatrixDataDecoder;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.rules.Check;
import com.aspose.barcode.internal.rules.Context;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.tuple.Pair;

import java.util.ArrayList;
import java.util.List;

class DataMatrixDecoder implements Check {

    @Override
    public boolean matches(Context context) {
        context.reset(this);

        ScanContext ctx = context.findInstance(ScanContext.class);
        List<BarcodeResult> many = (List<BarcodeResult>) context.findInstance(List.class);

        DetectorContext decodeContext = context.findInstance(DetectorContext.class);
        CandidateRegion candidate = context.findInstance(CandidateRegion.class);
        ScanFrame matrixc = context.findInstance(ScanFrame.class);

        // Every lookup happens before isDone; when it reports false, nothing is decoded and the
        // check fails.
        boolean isDone = context.isDone();

        if (!isDone)
            return false;


        // One-element array used as an out-parameter: getRotatedQuad writes the skew angle into
        // slot 0.
        float[] skw = {0};

        com.aspose.barcode.internal.grid.Quad input = candidate.getRotatedQuad(skw);
        float skew = skw[0];

        // The skew travels inside the Match and is read back by decodeRegion from match.score.
        Match match = new Match(matrixc, input, skew);

        // Arguments map in order to padding, stripFnc1, drawOverlay and parseGs1: the detector
        // step becomes padding, mirrored controls FNC1 stripping, tryHarder turns on bar alignment
        // and multipleResults turns on GS1 parsing.
        DecodeParams params = new DecodeParams(candidate, decodeContext.step,
                ctx.mirrored, ctx.decodeType,
                ctx.tryHarder, ctx.multipleResults);

        // decodeRegion receives its own shallow copy of the parameters.
        BarcodeResult result = decodeRegion(ctx.getBitmap(), match, params.copy());

        if (result != null) {
            // With a null DetectionContext, applyTransform returns the same result object, so the
            // corners stay in the coordinates decodeRegion gave them.
            BarcodeResult res = applyTransform(null, result);

            // Marking the candidate and storing the result happen only on success; once the
            // context is done the check returns true either way.
            candidate.setMarked(true);
            many.add(res);
        }

        return true;
    }

    public BarcodeResult decodeRegion(ByteBitmap image, Match match, DecodeParams params) {

        // Returns null when there is no match, no sampled grid, no decoded data, or a grid that
        // fits neither size rule.
        if (match == null)
            return null;

        BitMatrix bitCodDescription = match.region;

        if (bitCodDescription == null)
            return null;

        IntPoint[] corners = match.points;
        float skew = match.score;


        // Bar alignment runs only when drawOverlay is set, and works on a copy of the candidate's
        // rectangle.
        if (params.drawOverlay) {
            // aligning
            IntRect rc = params.bounds.getBounds().copy();
            ScanlineDetector.alignBars(image, rc, bitCodDescription);
        }


        // Even widths from 10 to 144 take this path; the result carries corners and, when known, a
        // rotation angle.
        if (isEvenSized(bitCodDescription)) {
            List[] segmentChain = {null};
            DecodedText dataBlock = MatrixDataDecoder.decode(bitCodDescription, segmentChain);
            List points = segmentChain[0];

            // The segment list is stored on a ScanFrame grid before the null check, so it is kept
            // even when decoding produced no text.
            if (ObjectConverter.isInstanceOf(bitCodDescription, ScanFrame.class))
                ((ScanFrame) bitCodDescription).segments = points;

            if (dataBlock == null)
                return null;

            String[] str = {null};
            SingleDecodeType[] ts = {null};
            fillResult(dataBlock, params.symbolType, params.stripFnc1, str, ts, params.parseGs1);

            BarcodeResult result = new BarcodeResult(ts[0], str[0]);
            // Without matched points, the corners fall back to the axis-aligned candidate
            // rectangle.
            if (corners == null && params.bounds != null)
                corners = getCornersFromParams(params.copy());

            setCorners(corners, result);

            // A non-negative match score is taken as the angle. Otherwise the angle is estimated
            // from corners 0 and 3, which are top-left and bottom-right in getCorners order, and
            // it stays unset if still negative.
            if (skew >= 0)
                result.rotationAngle = skew;
            else {
                if (corners.length > 3)
                    skew = computeSkewAngle(corners[0].copy(), corners[3].copy());

                if (skew >= 0)
                    result.rotationAngle = skew;
            }

            return result;
        }

        // Odd path: square grids from 9x9 to 49x49 with an odd side that MatrixDataDecoder also
        // accepts as valid.
        if (!isSquareOdd(bitCodDescription) || !MatrixDataDecoder.isValidMatrix(bitCodDescription, false))
            return null;

        // A RuntimeException from this decoder becomes a null result; a successful result has no
        // bounds or angle set.
        try {
            String value = com.aspose.barcode.internal.datamatrix.DataMatrixDecoder.decode(bitCodDescription);

            if (value == null)
                return null;

            return new BarcodeResult(DecodeType.DATA_MATRIX, value);
        } catch (RuntimeException ignored) {
            return null;
        }

    }

    public static void fillResult(DecodedText chunk, BaseDecodeType symbolType, boolean stripReadableFormatString,
                                  String[] resultText, SingleDecodeType[] symbologyByMask, boolean parseGs1) {

        // Stays false unless GS1 parsing runs and reports FNC1, so the type defaults to
        // DATA_MATRIX.
        boolean containsFnc1 = false;


        // GS1 handling is attempted only when the requested types include GS1 Data Matrix; the
        // parsed text then replaces the chunk.
        if (symbolType.containsAny(DecodeType.GS_1_DATA_MATRIX)) {
            Pair<String, Boolean> pair = parseFnc1(chunk.toString(), parseGs1);
            chunk = new DecodedText(pair.first);
            containsFnc1 = pair.second;
        }


        resultText[0] = chunk.toString();

        // Stripping removes the <FNC1> marker text from the output only; the symbology chosen
        // below is unaffected.
        if (stripReadableFormatString)
            resultText[0] = chunk.replace("<FNC1>", "").toString();

        symbologyByMask[0] = (containsFnc1 ? DecodeType.GS_1_DATA_MATRIX : DecodeType.DATA_MATRIX);

    }

    /**
     * When parseGs1 is set, replaces the FNC1 markers with the 0xE8 codeword
     * and parses the text as GS1 data.
     */
    private static Pair<String, Boolean> parseFnc1(String dataStr, boolean parseGs1) {

        // With parseGs1 false, the text passes through with the flag false, so fillResult reports
        // plain DATA_MATRIX.
        return parseGs1 ? Gs1Table.parse(StringUtil.replace(dataStr, "<FNC1>", CharHelper.toString((char) 0xE8))) :
                (new Pair<String, Boolean>(dataStr, false));
    }


    private static boolean isSquareOdd(BitMatrix bitCodDescription) {
        // Example: 9x9, 11x11 up to 49x49 pass, while 10x10, 51x51 or 9x11 fail.
        return bitCodDescription.getWidth() == bitCodDescription.getHeight() &&
                bitCodDescription.getWidth() % 2 == 1 &&
                bitCodDescription.getWidth() >= 9 &&
                bitCodDescription.getWidth() <= 49;
    }

    public static boolean isEvenSized(BitMatrix bitCodDescription) {
        // Only the width is checked: an even width from 10 to 144 passes, so a 16-wide, 48-high
        // grid qualifies, while widths 9 and 146 do not.
        return bitCodDescription.getWidth() > 9 &&
                bitCodDescription.getWidth() < 145 &&
                bitCodDescription.getWidth() % 2 == 0;

    }


    public static IntPoint[] getCornersFromParams(DecodeParams params) {
        return getCorners(params.bounds);
    }

    public static IntPoint[] getCorners(CandidateRegion region) {
        // The order top-left, top-right, bottom-left, bottom-right matches the Quad built in
        // setCorners and the 0/3 indices used for skew.
        IntPoint[] corners = new IntPoint[4];
        corners[0] = (new IntPoint(region.left, region.top));
        corners[1] = (new IntPoint(region.right, region.top));
        corners[2] = (new IntPoint(region.left, region.bottom));
        corners[3] = (new IntPoint(region.right, region.bottom));
        return corners;
    }



    public static void setCorners(IntPoint[] corners, BarcodeResult code) {
        // Fewer than four corners leave code.bounds as it was.
        if (corners.length > 3)
            code.bounds = (new Quad(corners[0], corners[1], corners[2], corners[3]));

    }


    // Angle between the diagonal and the vertical side of the right triangle spanned by the two corners.
    private static float computeSkewAngle(IntPoint topLeft, IntPoint bottomRight) {

        // Example: topLeft (0,0) and bottomRight (3,4) give topR (0,4), baseline 5, col1 4 and
        // col2 3. The acos term is (16-9-25)/(-30)=0.6, about 53.13 degrees, so the result is
        // 36.87.
        IntPoint topL = topLeft.copy();
        IntPoint bottomR = bottomRight.copy();
        IntPoint topR = new IntPoint(topL.getX(), bottomR.getY());

        float baseline = (float) MathUtils.sqrt((topL.getX() - bottomR.getX()) * (topL.getX() - bottomR.getX()) +
                (topL.getY() - bottomR.getY()) * (topL.getY() - bottomR.getY()));

        float col1 = (float) MathUtils.sqrt((topL.getX() - topR.getX()) * (topL.getX() - topR.getX()) +
                (topL.getY() - topR.getY()) * (topL.getY() - topR.getY()));

        float col2 =
                (float) MathUtils.sqrt((bottomR.getX() - topR.getX()) * (bottomR.getX() - topR.getX()) +
                        (bottomR.getY() - topR.getY()) * (bottomR.getY() - topR.getY()));

        // Law of cosines for the angle at bottomRight, the one opposite col1.
        float angle = (float) MathUtils.acos((col1 * col1 - col2 * col2 - baseline * baseline) / (-2 * col2 * baseline));

        angle = (float) (angle * 180 / Math.PI);


        // Corners with equal x make col2 zero, giving 0/0; the resulting NaN is reported as 0
        // degrees.
        if (FloatHelper.isNaN(angle))
            return 0;

        angle = 90 - angle;

        return angle;
    }


    // Maps the result corners through the context's perspective transform.
    public static BarcodeResult applyTransform(DetectionContext info, BarcodeResult result) {
        // Null stays null; with no context or no layout, the same object is returned unchanged.
        if (result == null)
            return null;

        if (info == null || info.getLayout() == null)
            return result;

        ImageWarper.PerspectiveTransform matrix = info.getInfo();

        List<IntPoint> points = new ArrayList<IntPoint>();

        // Points are copied before transforming, and only the first four transformed points form
        // the new bounds, so bounds must hold at least four.
        for (int i = 0; i < result.bounds.size(); i++)
            points.add(result.bounds.getPoint(i).copy());

        List<IntPoint> resCorners = matrix.transformIntPoints(points);

        // A new result is built rather than the input being modified; type, text and rotation
        // carry over unchanged.
        BarcodeResult res = new BarcodeResult(result.type, result.text);
        res.bounds = (new Quad(resCorners.get(0), resCorners.get(1),
                resCorners.get(2), resCorners.get(3)));

        res.rotationAngle = result.rotationAngle;

        return res;
    }

}
