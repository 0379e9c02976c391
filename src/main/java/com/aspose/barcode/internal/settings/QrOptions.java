/*
 * QR settings on top of the linear options: error level, encode mode, encoding type, mask pattern,
 * version, code-page encoding and ECI number, each a plain field with a getter and setter.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.aspose.barcode.internal.encoding.CodePageEncoding;

public class QrOptions extends LinearOptions {

    private QRErrorLevel errorLevel;
    /**
     * encodeMode and encodingType are separate enums and are set independently.
     */
    private QREncodeMode encodeMode;
    private QREncodeType encodingType;
    /**
     * 0 until set. Any int is stored, so keeping it in range is up to the caller.
     */
    private int maskPattern;
    private QRVersion version;
    private CodePageEncoding encodingData;

    public QRErrorLevel getErrorLevel()
    {
        return errorLevel;
    }

    public void setErrorLevel(QRErrorLevel value)
    {
       errorLevel = value;
    }

    public QREncodeMode getEncodeMode()
    {
        return encodeMode;
    }

    public void setEncodeMode(QREncodeMode value)
    {
        encodeMode = value;
    }

    public QREncodeType getEncodingType()
    {
        return encodingType;
    }

    public void setEncodingType(QREncodeType value)
    {
        encodingType = value;
    }

    public int getMaskPattern()
    {
        return maskPattern;
    }

    public void setMaskPattern(int value)
    {
        maskPattern = value;
    }

    public QRVersion getVersion()
    {
        return version;
    }

    public void setVersion(QRVersion value)
    {
        version = value;
    }

    public CodePageEncoding getEncodingData()
    {
        return encodingData;
    }
    public void setEncodingData(CodePageEncoding value)
    {
        encodingData = value;
    }

    /** ECI assignment number of the text encoding. */
    private int qrEciEncoding;

    public int getQrEciEncoding()
    {
        return qrEciEncoding;
    }

    /**
     * Not derived from encodingData; the two are set separately and can name different encodings.
     */
    public void setQrEciEncoding(int value)
    {
        qrEciEncoding = value;
    }
}
