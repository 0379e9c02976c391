/*
 * Masks recognition results in place when the license state reports neither licensed nor
 * unrestricted use. maskIfEnabled checks both flags and then, through maskAll, runs maskResult on
 * each result. maskResult empties the result's values and replaces its text with a partly masked
 * copy followed by text decoded from a resource. Results whose type includes CODE_39_STANDARD are
 * left as they are.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.licensing.LicenseState;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.base64.ResourceText;
import com.aspose.barcode.internal.conversion.ObjectConverter;

import java.util.List;

public class BarcodeTextMasker {
    protected double maskRatio = 0.3;
    protected char maskChar = '*';

    protected void maskAll(List<BarcodeResult> recognizedBarcodes) {
        for (int i = 0; i < recognizedBarcodes.size(); i++) {
            maskResult(recognizedBarcodes.get(i));
        }
    }

    protected void maskResult(BarcodeResult recognizedBarcode) {
        if (recognizedBarcode.type.containsAny(DecodeType.CODE_39_STANDARD)) {
            return;
        }
        // Callers then see an empty array rather than null.
        recognizedBarcode.values = new Integer[] {};
        // new String(byte[]) turns these bytes into text with the platform default charset before
        // they are appended after the masked text.
        byte[] text = ResourceText.getDecodedText();
        String maskedText = padWithMask(recognizedBarcode.text);
        recognizedBarcode.text = StringUtil.concat(new String[]{maskedText, new String(text)});
    }

    protected String padWithMask(String text) {
        if (text.length() > 0) {
            int textLength = text.length();
            // Masks about maskRatio of the characters and at least one. Length 10 gives 3, so
            // "1234567890" becomes "1234567***", and a one-character text becomes just "*". The
            // count never exceeds the length, so the substring end stays non-negative.
            int numMasked = MathUtils.max(ObjectConverter.toInt(Double.valueOf(textLength * maskRatio), 14), 1);

            DecodedText textBuffer = new DecodedText();
            textBuffer.appendString(StringUtil.substring(text, 0, textLength - numMasked));

            for (int i = 0; i < numMasked; i++) {
                textBuffer.appendChar(maskChar);
            }
            return textBuffer.toString();
        } else {
            return text;
        }
    }

    protected LicenseState options;

    public BarcodeTextMasker(LicenseState options) {
        this.options = options;
    }

    /**
     * A null options throws here. Nothing is masked when either flag is set.
     */
    public void maskIfEnabled(List<BarcodeResult> recognizedBarcodes) {
        if (!options.isLicensed() && !options.isUnrestricted()) {
            maskAll(recognizedBarcodes);
        }
    }
}
