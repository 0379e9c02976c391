/*
 * Turns codetext into a Code 39 module string: normalizeCodetext reduces the text to the allowed
 * characters, and encodeText wraps it in '*' start and stop characters, may insert a checksum
 * before the stop, then expands each character. toIndex gives the character's slot in the static
 * patterns table, and each 10-bit pattern becomes five bar/space pairs. Bars come out as '1'
 * (narrow) or '2' (wide), and spaces as '0' (narrow) or '*' (wide). Every input character
 * therefore yields exactly ten output symbols.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.filter.CharsetFilter;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.conversion.NumberConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/// <summary>
/// Encodes Barcode strings in Code 3 of 9 format
/// </summary>
public class Code39Encoder extends SymbologyBase
{

    /// <summary>
    /// Creates an instance of this class
    /// </summary>
    /// <param name="options">Options for the encode process</param>
    public Code39Encoder(LinearOptions options)
    {
        super(options);
    }

    /// <summary>
    /// Get Code3of9 code translation table values
    /// </summary>
    private static final int[] patterns = new int[] {
            NumberConverter.parseInt16("0011001000", 2),
            NumberConverter.parseInt16("1000101000", 2),
            NumberConverter.parseInt16("0100101000", 2),
            NumberConverter.parseInt16("1100001000", 2),
            NumberConverter.parseInt16("0010101000", 2),
            NumberConverter.parseInt16("1010001000", 2),
            NumberConverter.parseInt16("0110001000", 2),
            NumberConverter.parseInt16("0001101000", 2),
            NumberConverter.parseInt16("1001001000", 2),
            NumberConverter.parseInt16("0101001000", 2),
            NumberConverter.parseInt16("1000100100", 2),
            NumberConverter.parseInt16("0100100100", 2),
            NumberConverter.parseInt16("1100000100", 2),
            NumberConverter.parseInt16("0010100100", 2),
            NumberConverter.parseInt16("1010000100", 2),
            NumberConverter.parseInt16("0110000100", 2),
            NumberConverter.parseInt16("0001100100", 2),
            NumberConverter.parseInt16("1001000100", 2),
            NumberConverter.parseInt16("0101000100", 2),
            NumberConverter.parseInt16("0011000100", 2),
            NumberConverter.parseInt16("1000100010", 2),
            NumberConverter.parseInt16("0100100010", 2),
            NumberConverter.parseInt16("1100000010", 2),
            NumberConverter.parseInt16("0010100010", 2),
            NumberConverter.parseInt16("1010000010", 2),
            NumberConverter.parseInt16("0110000010", 2),
            NumberConverter.parseInt16("0001100010", 2),
            NumberConverter.parseInt16("1001000010", 2),
            NumberConverter.parseInt16("0101000010", 2),
            NumberConverter.parseInt16("0011000010", 2),
            NumberConverter.parseInt16("1000110000", 2),
            NumberConverter.parseInt16("0100110000", 2),
            NumberConverter.parseInt16("1100010000", 2),
            NumberConverter.parseInt16("0010110000", 2),
            NumberConverter.parseInt16("1010010000", 2),
            NumberConverter.parseInt16("0110010000", 2),
            NumberConverter.parseInt16("0001110000", 2),
            NumberConverter.parseInt16("0000001110", 2),
            NumberConverter.parseInt16("0000011100", 2),
            NumberConverter.parseInt16("0011010000", 2),
            NumberConverter.parseInt16("1001010000", 2),
            NumberConverter.parseInt16("0000010110", 2),
            NumberConverter.parseInt16("0101010000", 2),
            NumberConverter.parseInt16("0000011010", 2)
    };

    /**
     * Single-bit masks from bit 9 down to bit 0; encodeText uses the first five to read bar bits
     * and the last five to read space bits of a pattern.
     */
    private final int[] barMasks = new int[] { 1 << 9, 1 << 8, 1 << 7, 1 << 6, 1 << 5, 1 << 4, 1 << 3, 1 << 2, 1 << 1, 1 };

    /**
     * Start and stop are both '*', which toIndex maps to slot 39, so both frame characters use the
     * same pattern.
     */
    private static final String startChar = "*";
    private static final String stopChar = "*";

    /**
     * Maps a character to its slot in patterns: digits to 0–9, letters to 10–35, and the listed
     * punctuation to 36–43, with -1 for anything else.
     */
    private static int toIndex(char ch)
    {
        int index = -1;

        if (CharHelper.isDigit(ch))
        {
            // Subtracting '0' turns a digit straight into its slot, e.g. '7' becomes 7.
            index = (short)ch - '0';
        }
        else if (CharHelper.isLetter(ch))
        {
            int code = (short)ch;
            // Lowercase letters are folded to uppercase by subtracting 32, e.g. 'b' (98) becomes
            // 66, the code of 'B'.
            if (CharHelper.isLower(ch))
                code -= 32;

            // 'A' (65) lands on 10 and 'Z' (90) on 35, directly after the ten digits.
            index = code - 65 + 10;
        }
        else
        {
            // Punctuation slots are not in character order: '-' is 36, '%' 37, '$' 38, '*' 39, '.'
            // 40, '+' 41, ' ' 42 and '/' 43.
            switch(ch)
            {
                case '.':
                    index = 40;
                    break;
                case ' ':
                    index = 42;
                    break;
                case '$':
                    index = 38;
                    break;
                case '/':
                    index = 43;
                    break;
                case '+':
                    index = 41;
                    break;
                case '%':
                    index = 37;
                    break;
                case '-':
                    index = 36;
                    break;
                case '*':
                    index = 39;
                    break;
            }
        }
        return index;
    }

    /// <summary>
    /// Filters the codetext down to valid Code39 characters.
    /// </summary>
    /// <param name="codetext">The codetext</param>
    /// <returns>A string of valid Code39 characters</returns>
    @Override
    protected String normalizeCodetext(String codetext)
    {
        // The allowed set has uppercase letters only and no '*', so the start/stop character can
        // never come from the user's text.
        String validText = CharsetFilter.filter(codetext, "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%");
        // An exception is raised only when filtering changed the text and the options request it;
        // otherwise the filtered text is encoded without notice.
        if (!StringUtil.equals(validText, codetext) && getOptions().isThrowOnInvalidText())
            throw new BarCodeException(getInvalidCodetextMessage());
        return validText;
    }

    /// <summary>
    /// Encode the provided codetext into a valid full Code39 string, including start and stop characters, encoding any
    /// necessary checksums into the string as well
    /// </summary>
    /// <param name="codetext">The codetext to encode</param>
    /// <returns>A string of C39 bars</returns>
    @Override
    public String encodeText(String codetext)
    {
        // The unfiltered codetext is what gets stored, even though the filtered one is what is
        // encoded.
        setCodetext(codetext);
        String encodedCodetext = "";

        String bareCodetext = normalizeCodetext(codetext);
        String wrappedCodetext = StringUtil.concat(new String[] { startChar, bareCodetext });

        // Only EnableChecksum.YES adds a checksum here, not DEFAULT; VIN and CODE_32 never get one
        // from this method.
        if (getChecksumMode() == EnableChecksum.YES &&
                !getOptions().getEncodeType().equals(EncodeTypes.VIN) && !getOptions().getEncodeType().equals(EncodeTypes.CODE_32))
        {
            // The checksum is computed over the filtered text without the start character.
            Checksum checksum = new ChecksumFactory().createEncoder(getOptions().getEncodeType(), bareCodetext);
            if (checksum != null)
            {
                String code = checksum.calculate();
                if (code != null)
                {
                    setChecksum(code);
                    // The checksum goes after the data and before the stop character appended
                    // next.
                    wrappedCodetext = StringUtil.concat(wrappedCodetext, code);
                }
            }
        }
        wrappedCodetext = StringUtil.concat(wrappedCodetext, stopChar);

        for (char ch : StringUtil.toCharArray(wrappedCodetext))
        {
            // Despite its name, index holds the 10-bit pattern itself, not a slot number.
            int index = patterns[toIndex(ch)];
            for (int i = 0; i < 5; i++)
            {
                // Shifting bit 9-i down leaves 0 or 1, a narrow or wide bar. For '0', pattern
                // 0011001000 has bar bits 00110, giving bars 1,1,2,2,1.
                switch ((barMasks[i] & index) >> (9 - i))
                {
                    case 0:
                    case 2:
                        encodedCodetext = StringUtil.concat(encodedCodetext, CharHelper.toString('1'));
                        break;

                    case 1:
                    case 3:
                        encodedCodetext = StringUtil.concat(encodedCodetext, CharHelper.toString('2'));
                        break;
                }

                // Shifting bit 4-i down leaves 0 or 1 for the space after bar i. For '0', the
                // space bits 01000 give 0,*,0,0,0, so the full character is "101*202010".
                switch ((barMasks[5 + i] & index) >> (4 - i))
                {
                    case 0:
                    case 2:
                        encodedCodetext = StringUtil.concat(encodedCodetext, CharHelper.toString('0'));
                        break;
                    case 1:
                    case 3:
                        encodedCodetext = StringUtil.concat(encodedCodetext, CharHelper.toString('*'));
                        break;
                }
            }
        }
        return encodedCodetext;
    }
}
