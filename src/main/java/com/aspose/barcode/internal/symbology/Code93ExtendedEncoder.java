/*
 * Encodes full 7-bit ASCII as Code 93. Each character is replaced through shiftCodes by one or two
 * symbols of the 47-symbol alphabet, where '@', '#', '^' and '&' act as shift symbols, and the
 * 9-module pattern of each symbol is appended. Alongside, shiftLabels builds a text in which those
 * shifts appear as "($)", "(%)", "(/)" and "(+)". That text feeds the checksum, whose result is
 * parsed back into patterns. Pattern 47 serves as both start and stop, and a final '1' bar closes
 * the symbol.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.StringIndexMap;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/// <summary>
/// Encodes string in extended Code93 (full ASCII) format.
/// </summary>
public class Code93ExtendedEncoder extends Code93BaseEncoder
{
    /// <summary>
    /// Initialize new encoder
    /// </summary>
    /// <param name="options">Options for encoding</param>
    public Code93ExtendedEncoder(LinearOptions options)
    {
        super(options);
    }

    /**
     * Symbol order defines pattern positions: slots 0–42 are digits, letters and "-. $/+%", and
     * slots 43–46 are the shift symbols '@', '#', '^' and '&'.
     */
    private static final String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&";

    /**
     * There are 48 patterns, one per alphabet symbol plus slot 47, which has no alphabet character
     * and is used only as start/stop.
     */
    private static final String[] patterns = new String[]
    {
            "100010100", "101001000", "101000100", "101000010",
            "100101000", "100100100", "100100010", "101010000",
            "100010010", "100001010", "110101000", "110100100",
            "110100010", "110010100", "110010010", "110001010",
            "101101000", "101100100", "101100010", "100110100",
            "100011010", "101011000", "101001100", "101000110",
            "100101100", "100010110", "110110100", "110110010",
            "110101100", "110100110", "110010110", "110011010",
            "101101100", "101100110", "100110110", "100111010",
            "100101110", "111010100", "111010010", "111001010",
            "101101110", "101110110", "110101110", "100100110",
            "111011010", "111010110", "100110010", "101011110"
    };

    /**
     * Indexed by the character code 0–127. Characters already in the alphabet map to themselves,
     * and the rest map to a shift plus a letter, e.g. 'a' (97) becomes "&A".
     */
    private static final String[] shiftCodes = new String[]
    {
            "#U", "@A", "@B", "@C", "@D", "@E", "@F", "@G", "@H", "@I", "@J", "@K", "@L", "@M", "@N", "@O",
            "@P", "@Q", "@R", "@S", "@T", "@U", "@V", "@W", "@X", "@Y", "@Z", "#A", "#B", "#C", "#D", "#E",
            " ", "^A", "^B", "^C", "^D", "^E", "^F", "^G", "^H", "^I", "^J", "^K", "^L", "-", ".", "^O",
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "^Z", "#F", "#G", "#H", "#I", "#J",
            "#V", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#K", "#L", "#M", "#N", "#O",
            "#W", "&A", "&B", "&C", "&D", "&E", "&F", "&G", "&H", "&I", "&J", "&K", "&L", "&M", "&N",
            "&O", "&P", "&Q", "&R", "&S", "&T", "&U", "&V", "&W", "&X", "&Y", "&Z", "#P", "#Q", "#R", "#S", "#T"
    };

    /**
     * Parallel to shiftCodes at the same index, with each shift symbol written as a bracketed
     * label, e.g. 97 gives "(+)A".
     */
    private static final String[] shiftLabels = new String[]
    {
            "(%)U", "($)A", "($)B", "($)C", "($)D", "($)E", "($)F", "($)G", "($)H", "($)I", "($)J", "($)K", "($)L", "($)M", "($)N", "($)O",
            "($)P", "($)Q", "($)R", "($)S", "($)T", "($)U", "($)V", "($)W", "($)X", "($)Y", "($)Z", "(%)A", "(%)B", "(%)C", "(%)D", "(%)E",
            " ", "(/)A", "(/)B", "(/)C", "(/)D", "(/)E", "(/)F", "(/)G", "(/)H", "(/)I", "(/)J", "(/)K", "(/)L", "-", ".", "(/)O",
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "(/)Z", "(%)F", "(%)G", "(%)H", "(%)I", "(%)J",
            "(%)V", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "(%)K", "(%)L", "(%)M", "(%)N", "(%)O",
            "(%)W", "(+)A", "(+)B", "(+)C", "(+)D", "(+)E", "(+)F", "(+)G", "(+)H", "(+)I", "(+)J", "(+)K", "(+)L", "(+)M", "(+)N",
            "(+)O", "(+)P", "(+)Q", "(+)R", "(+)S", "(+)T", "(+)U", "(+)V", "(+)W", "(+)X", "(+)Y", "(+)Z", "(%)P", "(%)Q", "(%)R", "(%)S", "(%)T"
    };

    /**
     * Label order fixes the switch below: "($)" is 0, "(%)" 1, "(/)" 2 and "(+)" 3, matching the
     * shift symbols '@', '#', '^' and '&'.
     */
    private static final StringIndexMap shiftIndex = new StringIndexMap("($)", "(%)", "(/)", "(+)");

    /// <summary>
    /// Encode string in extended Code93 format.
    /// </summary>
    /// <param name="codetext">String to encode</param>
    /// <returns>Encoded string</returns>
    @Override
    public String encodeText(String codetext)
    {
        normalizeCodetext(codetext);
        setCodetext(codetext);
        String shiftedCodetext = "";
        String encodedCodetext = patterns[47]; // start character
        for (int i = 0; i < codetext.length(); ++i)
        {
            char ch = codetext.charAt(i);
            // Characters above 127 are dropped both from the bars and from the checksum text, so
            // they leave no trace in the symbol.
            if (ch > 127)
            {
                continue; // only 7 bit ASCII characters are encoded
            }
            else
            {
                // One symbol for characters the alphabet holds directly, two for shifted ones;
                // each is looked up by its position in alphabet.
                String pair = shiftCodes[ch];
                // The checksum is computed over this label form rather than over the shift
                // symbols.
                shiftedCodetext = StringUtil.concat(new String[]{ shiftedCodetext, shiftLabels[ch] }); //only for checksum
                for (int j = 0; j < pair.length(); ++j)
                {
                    char character = pair.charAt(j);
                    encodedCodetext = StringUtil.concat(new String[]{ encodedCodetext, patterns[StringUtil.indexOf(alphabet, character)] });
                }
            }
        }

        // Turning the checksum off is rejected for encode types that require one; DEFAULT and YES
        // both add it.
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isChecksumRequired(getOptions().getEncodeType()))
        {
            throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[]{ getOptions().getEncodeType() }));
        }
        else if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES)
        {
            // The checksum encoder is always created for CODE_93_EXTENDED, whatever encode type
            // the options name.
            Checksum checksum = new ChecksumFactory().createEncoder(EncodeTypes.CODE_93_EXTENDED, shiftedCodetext);
            if (checksum != null)
            {
                String code = checksum.calculate();
                if (code != null)
                {
                    setChecksum(code);
                    // Consumes the checksum one token at a time: a three-character label when it
                    // starts with '(', otherwise a single alphabet character.
                    while (code.length() > 0)
                    {
                        if (code.charAt(0) == '(')
                        {
                            String codeLabel = StringUtil.substring(code, 0, 3);
                            // patterns.length - 5 through -2 are slots 43–46, the patterns for
                            // '@', '#', '^' and '&'.
                            switch(shiftIndex.indexOf(codeLabel))
                            {
                                case 0:
                                    encodedCodetext = StringUtil.concat(encodedCodetext, patterns[patterns.length - 5]);
                                    break;
                                case 1:
                                    encodedCodetext = StringUtil.concat(encodedCodetext, patterns[patterns.length - 4]);
                                    break;
                                case 2:
                                    encodedCodetext = StringUtil.concat(encodedCodetext, patterns[patterns.length - 3]);
                                    break;
                                case 3:
                                    encodedCodetext = StringUtil.concat(encodedCodetext, patterns[patterns.length - 2]);
                                    break;
                                default:
                                    // Any other three characters beginning with '(' have no
                                    // pattern and abort encoding.
                                    throw new BarCodeException("Unexpected Code93 symbol.");
                            }
                            code = StringUtil.remove(code, 0, 3);
                        }
                        else
                        {
                            encodedCodetext = StringUtil.concat(encodedCodetext, patterns[StringUtil.indexOf(alphabet, code.charAt(0))]);
                            code = StringUtil.remove(code, 0, 1);
                        }
                    }
                }
            }
        }

        encodedCodetext = StringUtil.concat(encodedCodetext, patterns[47]); // stop character
        // A single extra bar follows the stop pattern to terminate the symbol.
        encodedCodetext = StringUtil.concat(encodedCodetext, CharHelper.toString('1'));
        return encodedCodetext;
    }

}
