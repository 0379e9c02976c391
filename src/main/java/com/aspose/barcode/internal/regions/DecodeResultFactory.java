/*
 * Turns a sampled bit matrix into a Data Matrix barcode result. buildDecodeResult asks extractText
 * for the text, and extractText picks a decoder by matrix size. Even widths from 10 to 144 go to
 * MatrixDataDecoder. Odd square sizes from 9 to 49 go to DataMatrixDecoder unless forceEven is
 * set. Optional GS1 parsing can relabel the format, after which FNC1 markers may be stripped and
 * the result is filled with the region's bounds and angle.
 */
package com.aspose.barcode.internal.regions;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.datamatrix.DataMatrixDecoder;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.gs1.Gs1Table;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.matrixdecode.MatrixDataDecoder;
import com.aspose.barcode.internal.result.AngleCalculator;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.SimpleBarcodeResult;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.List;

class DecodeResultFactory {
    public static BarcodeResult buildDecodeResult(Quad regionBounds, BitMatrix matrix, boolean ignoreFnc1, boolean detectGS1, boolean forceEven) {
        if (null == matrix)
            return null;

        SingleDecodeType format = DecodeType.DATA_MATRIX;
        String text = extractText(matrix, forceEven);
        if (null == text)
            return null;

        // GS1 parsing still sees the <FNC1> markers, because ignoreFnc1 removes them only
        // afterwards; text and format change only when the pair's second value reports success.
        if (detectGS1) {
            Pair<String, Boolean> result = parseGs1Data(text);
            if (result.second) {
                text = result.first;
                format = DecodeType.GS_1_DATA_MATRIX;
            }
        }

        if (ignoreFnc1)
            text = StringUtil.replace(text, "<FNC1>", "");

        SimpleBarcodeResult result = new SimpleBarcodeResult(format, text);
        // The result gets a new Quad built from regionBounds, and the angle is derived from the
        // same quad; quality is fixed at 100 and values left empty.
        result.bounds = new Quad(regionBounds);
        result.rotationAngle = AngleCalculator.calculateAngle(regionBounds);
        result.quality = 100.0F;
        result.values = new Integer[0];
        return result;
    }

    protected static String extractText(BitMatrix matrix, boolean forceEven) {
        try {
            // If the even path yields no words, control falls to the odd check, which an even
            // width can never pass, so the method ends with null.
            if (isEvenSizedMatrix(matrix)) {
                List<com.aspose.barcode.internal.matching.Segment>[] vTable = new List[]{null};
                DecodedText words = MatrixDataDecoder.decode(matrix, vTable);
                List<com.aspose.barcode.internal.matching.Segment> jTable = vTable[0];
                if (words != null) {
                    return words.toString();
                }
            }

            if (isOddSquareMatrix(matrix)) {
                if (!forceEven) {
                    if (MatrixDataDecoder.isValidMatrix(matrix, false)) {
                        String dataString = DataMatrixDecoder.decode(matrix);
                        if (null == dataString)
                            return null;
                        return dataString;
                    }
                }
            }
        } catch (RuntimeException unused) {
            return null;
        }

        return null;
    }

    protected static boolean isEvenSizedMatrix(BitMatrix matrix) {
        // Only the width is tested, so a non-square matrix such as 32x16 also qualifies; width 10
        // and 144 pass, while 8 and 146 do not.
        return matrix.getWidth() > 9 && matrix.getWidth() < 145 && matrix.getWidth() % 2 == 0;
    }

    private static boolean isOddSquareMatrix(BitMatrix matrix) {
        return matrix.getWidth() == matrix.getHeight() && matrix.getWidth() % 2 == 1 && matrix.getWidth() >= 9 && matrix.getWidth() <= 49;
    }

    protected static Pair<String, Boolean> parseGs1Data(String text) {
        return Gs1Table.parse(StringUtil.replace(text, "<FNC1>", CharHelper.toString('\u00e8')));
    }
}
