/*
 * Runs the full QR pipeline for one input. SegmentEncoder.encodeSegments splits the text into
 * segments according to the encode mode, and SegmentEncoder.encode chooses a version group, writes
 * the data bits and wraps them in an EncodeState. QrSymbolEncoder then builds the codewords and
 * selects the masked matrix, both working on that same state.
 */
package com.aspose.barcode.internal.qrencode;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.encoding.CodePageEncoding;

/**
 * QR encoder facade.
 */
public class QrEncodeFacade {

    public static ByteBitmap encode(QREncodeType barcodeType, QREncodeMode mode, int eci, QRVersion version, QRErrorLevel ecLevel, CodePageEncoding codePage, String code) {

        SegmentList segments = SegmentEncoder.encodeSegments(mode, codePage, eci, code);
        QrSymbolEncoder.EncodeState encodeState = SegmentEncoder.encode(segments, barcodeType, version, ecLevel);

        // buildState passes its micro flag as the first EncodeState argument, true for the
        // full-size groups QR1_9 to QR27_40 and false for M1 to M4, so this rejects a forced Micro
        // QR request whose data ended up in a full-size group.
        if (encodeState.isMicro && QREncodeType.FORCE_MICRO_QR == barcodeType) {
            throw new InvalidCodeException("Impossible to encode current data to the MicroQR");
        }

        QrSymbolEncoder.encodeCodewords(encodeState);
        ByteBitmap matrix = QrSymbolEncoder.selectBestMask(encodeState);

        return matrix;
    }
}
