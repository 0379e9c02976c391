package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.normalization.TextNormalizer;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

/// <summary>
/// Implements the Pharmazentralnummer (PZN) encoding algorithm used for portraying
/// pharmaceutical products.
/// </summary>
public class PznEncoder extends SymbologyBase
{
    /// <summary>
    /// The PZN code table.
    /// </summary>
    private static final int[] codeTable = {
    0b0011001000,
    0b1000101000,
    0b0100101000,
    0b1100001000,
    0b0010101000,
    0b1010001000,
    0b0110001000,
    0b0001101000,
    0b1001001000,
    0b0101001000,
    0b1000100100,
    0b0100100100,
    0b1100000100,
    0b0010100100,
    0b1010000100,
    0b0110000100,
    0b0001100100,
    0b1001000100,
    0b0101000100,
    0b0011000100,
    0b1000100010,
    0b0100100010,
    0b1100000010,
    0b0010100010,
    0b1010000010,
    0b0110000010,
    0b0001100010,
    0b1001000010,
    0b0101000010,
    0b0011000010,
    0b1000110000,
    0b0100110000,
    0b1100010000,
    0b0010110000,
    0b1010010000,
    0b0110010000,
    0b0001110000,
    0b0000001110,
    0b0000011100,
    0b0011010000,
    0b1001010000,
    0b0000010110,
    0b0101010000,
    0b0000011010,
};

    private final int[] weights = {
    0b1000000000,
    0b0100000000,
    0b0010000000,
    0b0001000000,
    0b0000100000,
    0b0000010000,
    0b0000001000,
    0b0000000100,
    0b0000000010,
    0b0000000001,
};

    /// <summary>
    /// The start character to use.
    /// </summary>
    private static final String startChar = "*";

    /// <summary>
    /// The stop character to use.
    /// </summary>
    private static final String stopChar = "*";

    /// <summary>
    /// Maps an input character to it's index within the PZN code table.
    /// </summary>
    /// <param name="c">The character to convert.</param>
    /// <returns>the index of the input character within the PZN code table.</returns>
    private static int charToIndex(char c)
    {
        // Characters that no branch matches keep -1, and using that as an index into the code
        // table throws.
        int index = -1;
        if (CharHelper.isDecimalDigitNumber(c))
        {
            index = (short) c - 48;
        }
        else if (CharHelper.isLetter(c))
        {
            index = ((short)c);
            if (CharHelper.isLowercaseLetter(c))
            {
                index -= 0x20;
            }
            // Letters map from 10 upward, so 'A' becomes 10.
            index = index - 65 + 10;
        }
        else
        {
            switch (c)
            {
                case '$':
                    {
                        index = 38;
                        break;
                    }
                case '%':
                    {
                        index = 37;
                        break;
                    }
                case '*':
                    {
                        index = 39;
                        break;
                    }
                case '+':
                    {
                        index = 41;
                        break;
                    }
                case '-':
                    {
                        index = 36;
                        break;
                    }
                case '.':
                    {
                        index = 40;
                        break;
                    }
                case ' ':
                    {
                        index = 42;
                        break;
                    }
                case '/':
                    {
                        index = 43;
                        break;
                    }
            }
        }
        return index;
    }

    /// <summary>
    /// Normalizes the specified codetext.
    /// </summary>
    /// <param name="codetext">The codetext to normalize.</param>
    /// <returns>Returns the normalized <paramref name="codetext"/>.</returns>
    @Override
    protected String normalizeCodetext(String codetext)
    {
        // The extra argument 6 is passed to the normalizer along with the character set.
        String normalizedText = TextNormalizer.normalize(codetext, TextNormalizer.validChars, 6);

        if (!StringUtil.equalsText(normalizedText, codetext) && getOptions().isThrowOnInvalidText())
        {
            throw new BarCodeException(getInvalidCodetextMessage());
        }

        return normalizedText;
    }

    /// <summary>
    /// Instantiate a new <see cref="PznEncoder"/> from the specified
    /// <see cref="LinearOptions"/> object.
    /// </summary>
    /// <param name="options"><see cref="LinearOptions"/> to initialize this
    /// <see cref="PznEncoder"/> from.</param>
    public PznEncoder(com.aspose.barcode.internal.settings.LinearOptions options)
    {
        super(options);
    }

    /// <summary>
    /// Encodes the specified codetext into the PZN format.
    /// </summary>
    /// <param name="codetext">The text to encode in the PZN format.</param>
    /// <returns>Returns the encoded representation of <paramref name="codetext"/> in
    /// the PZN symbology.</returns>
    @Override
    public String encodeText(String codetext)
    {
        codetext = normalizeCodetext(codetext);
        if (getChecksumMode() == EnableChecksum.DEFAULT
            || getChecksumMode() == EnableChecksum.YES)
        {
            Checksum checksumEncoder = new ChecksumFactory().createEncoder(getOptions().getEncodeType(), codetext);

            if (checksumEncoder != null)
            {
                String computedChecksum = checksumEncoder.calculate();
                if (computedChecksum != null)
                {
                    this.setChecksum(computedChecksum);
                }
            }
        }

        int codeValue;
        String representation = "";

        // The display text gets the "PZN-" prefix, but the encoded message uses only '-' before
        // the digits.
        setCodetext(StringUtil.concat(new String[] { "PZN-", codetext, getChecksum() }));
        codetext = StringUtil.concat("-", codetext);

        String message = StringUtil.concat(startChar, codetext);
        message = StringUtil.concat(message, getChecksum());
        message = StringUtil.concat(message, stopChar);

        // Each character maps to ten bits: the top five choose narrow or wide bars, the low five
        // choose narrow or wide spaces.
        for (char character : StringUtil.toCharArray(message))
        {
            codeValue = codeTable[charToIndex(character)];

            for (int index = 0; index < 5; index++)
            {
                // Shift the current weight for the current bar character down to the "1" position
                switch ((codeValue & this.weights[index]) >> 9 - index)
                {
                    case 0x00:
                    case 0x02:
                    {
                        representation = StringUtil.concat(representation, ObjectConverter.cloneIfCloneable('1'));
                        break;
                    }
                    case 0x01:
                    case 0x03:
                    {
                        representation = StringUtil.concat(representation, ObjectConverter.cloneIfCloneable('2'));
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }

                // Shift the current weight for the current space character down to the "1" position
                switch ((codeValue & this.weights[index + 5]) >> 4 - index)
                {
                    case 0x00:
                    case 0x02:
                    {
                        representation = StringUtil.concat(representation, ObjectConverter.cloneIfCloneable('0'));
                        break;
                    }
                    case 0x01:
                    case 0x03:
                    {
                        representation = StringUtil.concat(representation, ObjectConverter.cloneIfCloneable('*'));
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }
            }
        }
        return representation;
    }
}
