package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.normalization.TextNormalizer;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/// <summary>
/// Implements the Weighted Digit encoding algorithm.
/// </summary>
public class WeightedDigitEncoder extends SymbologyBase
{
    /// <summary>
    /// The start and stop patterns.
    /// </summary>
    private static final String startPattern = "10", endPattern = "1";

    /// <summary>
    /// The digit patterns.
    /// </summary>
    private static final String[] digitPatterns = { ".0.0101010", "101010.0.0",
            "1010.010.0", "1010.0.010", "10.01010.0", "10.010.010", "10.0.01010",
            ".0101010.0", ".01010.010", ".010.01010" };

    /// <summary>
    /// Normalizes the specified codetext.
    /// </summary>
    /// <param name="codetext">The codetext to normalize.</param>
    /// <returns>Returns the normalized <paramref name="codetext"/>.</returns>
    @Override
    protected String normalizeCodetext(String codetext)
    {
        String normalizedText = TextNormalizer.normalize(codetext, TextNormalizer.validChars);

        if (!StringUtil.equalsText(normalizedText, codetext) && getOptions().isThrowOnInvalidText())
        {
            throw new BarCodeException(getInvalidCodetextMessage());
        }
        return normalizedText;
    }

    /// <summary>
    /// Instantiate a new <see cref="WeightedDigitEncoder"/> from the specified
    /// <see cref="LinearOptions"/> object.
    /// </summary>
    /// <param name="options"><see cref="LinearOptions"/> to initialize this
    /// <see cref="WeightedDigitEncoder"/> from.</param>
    public WeightedDigitEncoder(com.aspose.barcode.internal.settings.LinearOptions options)
    {
        super(options);
    }

    /// <summary>
    /// Encodes the specified codetext into the Weighted Digit format.
    /// </summary>
    /// <param name="codetext">The text to encode in the Weighted Digit format.</param>
    /// <returns>Returns the encoded representation of <paramref name="codetext"/> in
    /// the Weighted Digit symbology.</returns>
    @Override
    public String encodeText(String codetext)
    {
        codetext = normalizeCodetext(codetext);
        String outputBarcode = "";
        String finalCodetext = "";

        outputBarcode = StringUtil.concat(outputBarcode, startPattern);
        int checksum = 0;
        int encodeLength = 0;
        for (char digit : StringUtil.toCharArray(codetext))
        {
            finalCodetext = StringUtil.concat(finalCodetext, ObjectConverter.cloneIfCloneable(digit));
            // Each character must be a digit after normalization, otherwise the digit pattern
            // index falls outside the table.
            int encodeValue = digit - 48;
            checksum += encodeValue;
            outputBarcode = StringUtil.concat(outputBarcode, digitPatterns[encodeValue]);
            // At most 13 digits are encoded
            if (++encodeLength >= 13)
            {
                break;
            }
        }

        // This makes the digit sum a multiple of 10; for example a sum of 23 gives a check digit
        // of 7, and a sum of 30 gives 0.
        int checkDigit = (10 - checksum % 10) % 10;
        setCodetext(finalCodetext);
        setChecksum(StringUtil.concat(new String[]{"", BigIntegerConverter.toText(checkDigit)}));
        return StringUtil.concat(new String[]{outputBarcode, digitPatterns[checkDigit], endPattern});
    }
}
