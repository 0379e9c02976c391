/*
 * Turns Code39Reader values into a 17-character vehicle identification text. It drops the first
 * and last values and rejects I, O and Q anywhere. Unless checksum validation is off, it also
 * requires the ninth character to match the check digit calculated by the VIN checksum from
 * ChecksumFactory.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class VinDecoder extends Code39Reader
{
    @Override
    public SymbolDecoder copy() {
        return new VinDecoder();
    }

    @Override
    public SymbolDecoder.DecodeResult decode(Integer[] values, BaseDecodeType specific, DecodeOptions options)
    {
        SymbolDecoder.DecodeResult result = new SymbolDecoder.DecodeResult(DecodeType.VIN, values);

        String text = BarTextUtils.sliceToText(values, 1, values.length - 2);

        if (StringUtil.<String>isNullOrEmpty(text))
            return null;

        if (text.length() == 18 && text.charAt(0) == 'I')
            text = StringUtil.slice(text, 0, 1);

        if (text.length() != 17)
            return null;

        if (StringUtil.indexOf(text, 'I') > -1 ||
                StringUtil.indexOf(text, 'O') > -1 ||
                StringUtil.indexOf(text, 'Q') > -1)
            return null;

        if (ChecksumValidation.OFF != options.checksumValidation)
        {
            SymbolDecoder.ChecksumResult validation = validateCheckDigit(text);

            if (null == validation)
                return null;

            result.checksum = validation.checksum;
            text = validation.text;
            result.checksumLevel = 3;
        }

        result.text = text;

        return result;
    }

    protected SymbolDecoder.ChecksumResult validateCheckDigit(String bar)
    {
        SymbolDecoder.ChecksumResult validResult = new SymbolDecoder.ChecksumResult();

        SymbolDecoder.ChecksumResult nullCR = null;

        // The check digit sits at index 8, the ninth character; the calculated value must equal it
        // as a string, and the text is returned unchanged.
        String verificationDigit = CharHelper.toString(bar.charAt(8));

        String verification = null;

        String _bar = bar;

        Checksum checksum = new ChecksumFactory().createDecoder(DecodeType.VIN, _bar);
        // A missing checksum object or a null calculation leaves verification null, which fails
        // the comparison and returns null.
        if (checksum != null)
        {
            String cs = checksum.calculate();
            if (cs != null) verification = cs;
        }

        if (verification != null && StringUtil.<String>isEqual(verification, verificationDigit))
        {
            validResult.checksum = verification;
            validResult.text = _bar;
            return validResult;
        }

        return nullCR;
    }
}
