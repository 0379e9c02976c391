package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.normalization.TextNormalizer;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.StringUtil;

/// <summary>
/// Implements the binary-style Pharmacode encoding algorithm used for portraying
/// pharmaceutical products.
/// </summary>
public class PharmacodeEncoder extends SymbologyBase
{
    /// <summary>
    /// The smallest valid Pharmacode codeword.
    /// </summary>
    private static final int minValue = 3;

    /// <summary>
    /// The largest valid Pharmacode codeword.
    /// </summary>
    private static final int maxValue = 131070;

    /// <summary>
    /// Normalizes the specified codetext.
    /// </summary>
    /// <param name="text">The codetext to normalize.</param>
    /// <returns>Returns the normalized <paramref name="text"/>.</returns>
    @Override
    protected String normalizeCodetext(String text)
    {
        String normalizedText = TextNormalizer.normalize(text,
            TextNormalizer.validChars);

        int[] value = { 0 };
        // The range check runs on the raw text; an unparsable or out-of-range value is replaced by
        // "123456", which throws in strict mode.
        boolean invalid = !(tryParse(text, value) && value[0] >= minValue && value[0] <= maxValue);
        if (invalid)
        {
            normalizedText = "123456";
        }

        if (!StringUtil.equalsText(normalizedText, text) && getOptions().isThrowOnInvalidText())
        {
            throw new BarCodeException(getInvalidCodetextMessage());
        }

        return normalizedText;
    }

    /// <summary>
    /// Instantiate a new <see cref="PharmacodeEncoder"/> from the specified
    /// <see cref="LinearOptions"/> object.
    /// </summary>
    /// <param name="options"><see cref="LinearOptions"/> to initialize this
    /// <see cref="PharmacodeEncoder"/> from.</param>
    public PharmacodeEncoder(com.aspose.barcode.internal.settings.LinearOptions options)
    {
        super(options);
    }

    /// <summary>
    /// Encodes the specified codetext into the Pharmacode format.
    /// </summary>
    /// <param name="codetext">The text to encode in the Pharmacode format.</param>
    /// <returns>Returns the encoded representation of <paramref name="codetext"/> in
    /// the Pharmacode symbology.</returns>
    @Override
    public String encodeText(String codetext)
    {
        int value;
        boolean isEven;

        codetext = normalizeCodetext(codetext);
        value = BigIntegerConverter.parseInt(codetext);
        setCodetext(codetext);

        String barSpaceData = "";
        // This is bijective base-2: an even value gives a wide bar '2', an odd value a narrow bar
        // '1', each followed by a space '3'. For example 3 gives "13", then 1 gives "13"; after
        // trimming and reversing the result is "131".
        while (value > 0)
        {
            isEven = (value % 2) == 0;
            barSpaceData = StringUtil.concat(StringUtil.concat(barSpaceData, ObjectConverter.cloneIfCloneable(isEven ? '2' : '1')), ObjectConverter.cloneIfCloneable('3'));

            value = (value - (isEven ? 2 : 1)) / 2;
        }

        // Since the last character in a Pharmacode is always a space, remove a character.
        if (barSpaceData.charAt(barSpaceData.length() - 1) == '3')
        {
            barSpaceData = StringUtil.deleteRange(barSpaceData, barSpaceData.length() - 1, 1);
        }

        // Ensure the final string is reversed.
        char[] corrected = StringUtil.toCharArray(barSpaceData);
        NetArray.reverseAll(NetArray.wrap(corrected));

        return StringUtil.fromChars(corrected);
    }

    private static boolean tryParse(String value, int[] result)
    {
        try
        {
            result[0] = BigIntegerConverter.parseInt(value);
            return true;
        }
        catch (RuntimeException ex)
        {
            result[0] = Integer.MIN_VALUE;
            return false;
        }
    }
}
