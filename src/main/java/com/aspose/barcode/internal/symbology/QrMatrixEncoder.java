/*
 * Renders text as a QR matrix string. The constructor copies error level, encode mode, encoding
 * type, size, version and encoding data out of QrOptions. encodeText passes them with the text to
 * QrEncodeFacade.encode and writes the returned bitmap row by row as '0' and '1' characters.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.settings.QrOptions;
import com.aspose.barcode.internal.qrencode.QrEncodeFacade;

/**
 * QR-code serial encoder (2D barcode generator)
 */
public class QrMatrixEncoder extends SymbologyBase {
    /**
     * These defaults hold only until the constructor replaces each of them with the value from the
     * options.
     */
    protected QREncodeMode encodeMode = QREncodeMode.AUTO;
    private QRErrorLevel errorLevel = QRErrorLevel.LEVEL_L;
    private QREncodeType encodeType2 = QREncodeType.FORCE_QR;
    private int size = 26;
    private QRVersion version = QRVersion.AUTO;
    private com.aspose.barcode.internal.encoding.CodePageEncoding options2;

    /**
     * Initializes a new instance of the <see cref="QrMatrixEncoder" /> class.
     *
     * @param options Instance of the {@link QrOptions}.
     */
    public QrMatrixEncoder(QrOptions options) {
        super(options);
        this.errorLevel = options.getErrorLevel();
        this.encodeMode = options.getEncodeMode();
        this.encodeType2 = options.getEncodingType();
        // The value from getQrEciEncoding is kept in size and passed as the size argument of the
        // encode call.
        this.size = options.getQrEciEncoding();
        this.version = options.getVersion();
        this.options2 = options.getEncodingData();
    }

    /**
     * Encodes the text.
     *
     * @param text Specifies the input text.
     */
    @Override
    public String encodeText(String text) {
        setCodetext(text);
        com.aspose.barcode.internal.encoding.DecodedText result = new com.aspose.barcode.internal.encoding.DecodedText();

        com.aspose.barcode.internal.bitmap.ByteBitmap b = QrEncodeFacade.encode(encodeType2, encodeMode, size, version, errorLevel, options2, text);
        // The bitmap is scanned as a square of height by height cells. A zero byte becomes '0' and
        // any other value becomes '1', and each row ends with '\n', so a two-row result looks like
        // "01\n10\n".
        for (int h = 0; h < b.height; ++h) {
            for (int w = 0; w < b.height; ++w) {
                if ((byte) 0 == b.getValue(w, h)) {
                    result.append('0');
                } else {
                    result.append('1');
                }
            }
            result.append('\n');
        }
        return result.toString();
    }


}
