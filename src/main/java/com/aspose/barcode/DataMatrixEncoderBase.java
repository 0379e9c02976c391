package com.aspose.barcode;

import com.aspose.barcode.internal.settings.DataMatrixOptions;
import com.aspose.barcode.internal.symbology.DataMatrixEncoder;
import com.aspose.barcode.internal.symbology3.BarcodeText;

/**
 * DataMatrix (ECC 200) encoder of the BarCode stack. The symbol is built by the DataMatrix encoder
 * of the generation stack; the result is one line of modules per row.
 */
public class DataMatrixEncoderBase extends BarcodeGenerator {
    public DataMatrixEncoderBase(BarcodeText settings) {
        super(settings);
    }

    @Override
    public String encode(String codeText) {
        // The shown text is the input as given. It is set before encoding, so it is already set
        // even if encoding throws.
        setEncodedText(codeText);
        return encodeData(codeText);
    }

    /** Encodes data into the module rows of the symbol. */
    public String encodeData(String data) {
        // A new options object is filled from the current settings on each call; nothing carries
        // over between calls.
        DataMatrixOptions options = new DataMatrixOptions();
        options.setEncodeType(getSettings().getEncodeType());
        options.setThrowOnInvalidText(getSettings().getThrowOnInvalidText());
        options.setChecksumOption(getChecksumMode());
        options.setEccType(getSettings().getEccType());
        options.setEncodeMode(getSettings().getEncodeMode());
        options.setEncodingData(getEncoder());
        return new DataMatrixEncoder(options).encode(data);
    }

    /** Sets the human-readable text shown for the symbol. */
    protected void setPlainCodeText(String text) {
        // This replaces the text that encode set.
        setEncodedText(text);
    }
}
