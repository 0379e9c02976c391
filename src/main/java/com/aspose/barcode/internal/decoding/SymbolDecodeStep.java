/*
 * Decodes an even-sized Data Matrix grid already placed in the shared Context and appends the
 * result to its ItemList. matches gathers the scan settings, the results list, the ScanFrame grid
 * and the DetectionResult. It then calls decodeSymbol with the detected corner points and, unlike
 * DataMatrixDecoder, returns true only when a result was added. decodeSymbol reuses
 * DataMatrixDecoder.isEvenSized and fillResult.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.detection.DetectionResult;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.matching.ScanFrame;
import com.aspose.barcode.internal.matrixdecode.MatrixDataDecoder;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.rules.Check;
import com.aspose.barcode.internal.rules.Context;

class SymbolDecodeStep implements Check {


    @Override
    public final boolean matches(Context context) {

        context.reset(this);

        ScanContext ctx = context.findInstance(ScanContext.class);
        ItemList<BarcodeResult> many = context.findInstance(ItemList.class);
        ScanFrame matrixc = context.findInstance(ScanFrame.class);
        DetectionResult structure = context.findInstance(DetectionResult.class);


        boolean isDone = context.isDone();

        if (!isDone)
            return false;

        BarcodeResult result = decodeSymbol(ctx, matrixc,
                structure.location.getPoints(), ctx.multipleResults);

        if (result != null)
            many.add(result);

        return result != null;

    }


    public static BarcodeResult decodeSymbol(ScanContext ctx, BitMatrix bitCodDescription,
                                             ItemList<IntPoint> corners, boolean multipleResults) {

        // A null grid or one that is not even-sized yields null; odd square grids are not handled
        // here.
        if (bitCodDescription != null && DataMatrixDecoder.isEvenSized(bitCodDescription)) {
            ItemList[] segmentChain = {null};
            DecodedText dataBlock = MatrixDataDecoder.decode(bitCodDescription, segmentChain);
            ItemList points = segmentChain[0];

            BarcodeResult result = null;

            if (dataBlock != null) {
                String[] str = {null};
                SingleDecodeType[] ts = {null};

                // ctx.mirrored is passed as the FNC1-strip flag and multipleResults as parseGs1,
                // the same mapping DataMatrixDecoder makes through DecodeParams.
                DataMatrixDecoder.fillResult(dataBlock, ctx.decodeType, ctx.mirrored, str, ts, multipleResults);

                result = new BarcodeResult(ts[0], str[0]);

                // corners must hold at least four points; no rotation angle is set on this path.
                result.bounds = new Quad(
                        corners.get(0),
                        corners.get(1),
                        corners.get(2),
                        corners.get(3));

            }
            return result;
        }

        return null;
    }

}
