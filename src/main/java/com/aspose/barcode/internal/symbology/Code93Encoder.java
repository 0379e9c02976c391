/*
 * Encodes text as a Code 93 module string of '1' and '0' characters: a start pattern, one 9-module
 * pattern per filtered character, any checksum symbols, a stop pattern and a final bar. encodeText
 * stores the raw input, filters it through the inherited normalizeCodetext (which may throw), and
 * maps each kept character to a pattern by its position in alphabet. It then builds the checksum
 * from the kept characters, records it with setChecksum and appends its symbols, treating shift
 * labels through shiftIndex.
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

/**
 * Reuses Code39Encoder's normalizeCodetext, so input is limited to the Code 39 character set and
 * the four shift symbols are never produced from data.
 */
public class Code93Encoder extends Code39Encoder
{
    public Code93Encoder(LinearOptions options)
    {
        super(options);
    }

    /**
     * Position i here selects patterns[i]; the string has 47 symbols, so '@', '#', '^' and '&' sit
     * at 43-46, the same rows the shift labels use below.
     */
    private static final String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&";

    /**
     * 48 rows of 9 modules each; row 47 serves as both start and stop pattern.
     */
    private static final String[] patterns = new String[] {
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
            "111011010", "111010110", "100110010", "101011110",
    };

    /**
     * Label order gives indices 0-3, which the switch turns into rows 43-46 (patterns.length - 5
     * through patterns.length - 2).
     */
    private static final StringIndexMap shiftIndex = new StringIndexMap("($)", "(%)", "(/)", "(+)");

    @Override
    public String encodeText(String codetext)
    {
        setCodetext(codetext);
        String shiftedCodetext = "";
        String encodedCodetext = patterns[47]; // start character
        // Normalization happens after setCodetext, so the stored codetext keeps the unfiltered
        // input.
        String bareCodetext = normalizeCodetext(codetext);
        for (int i = 0; i < bareCodetext.length(); ++i)
        {
            char ch = bareCodetext.charAt(i);
            // After Code 39 filtering no character exceeds 127, so this skip never triggers here.
            if (ch > 127)
            {
                continue; // only 7 bit ASCII characters are encoded
            }
            else
            {
                // shiftedCodetext collects the same characters that get bars, and it alone is the
                // checksum input.
                shiftedCodetext = StringUtil.concat(new Object[]{ shiftedCodetext, CharHelper.toString(ch) });
                // Every character left after filtering is in alphabet, so indexOf here never
                // returns -1.
                encodedCodetext = StringUtil.concat(new String[] { encodedCodetext, patterns[StringUtil.indexOf(alphabet, ch)] });
            }
        }

        // This check runs after the data patterns are built, so a throw here discards that work
        // rather than returning a barcode without its required checksum.
        if (getChecksumMode() == EnableChecksum.NO && ChecksumFactory.isChecksumRequired(getOptions().getEncodeType()))
        {
            throw new BarCodeException(StringUtil.format("Unable to use {0} symbology without checksum.", new Object[]{ getOptions().getEncodeType() }));
        }
        else if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES)
        {
            // The checksum type is fixed to CODE_93_STANDARD whatever the configured encode type
            // is.
            Checksum checksum = new ChecksumFactory().createEncoder(EncodeTypes.CODE_93_STANDARD, shiftedCodetext);
            if (checksum != null)
            {
                String code = checksum.calculate();
                if (code != null)
                {
                    setChecksum(code);
                    // The loop eats the checksum from the front, three characters for a label and
                    // one otherwise; for example "(%)K" appends row 44 and then the row for 'K'.
                    while (code.length() > 0)
                    {
                        // Checksum symbols can include shift labels like "(%)"; they are mapped to
                        // the four shift patterns instead of looked up in alphabet.
                        if (code.charAt(0) == '(')
                        {
                            String codeLabel = StringUtil.substring(code, 0, 3);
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
                                    // Any label other than the four shifts stops encoding with an
                                    // exception.
                                    throw new BarCodeException("Unexpected Code93 symbol.");
                            }
                            code = StringUtil.remove(code, 0, 3);
                        }
                        else
                        {
                            // A plain checksum symbol takes the same alphabet row a data character
                            // would.
                            encodedCodetext = StringUtil.concat(encodedCodetext, patterns[StringUtil.indexOf(alphabet, code.charAt(0))]);
                            code = StringUtil.remove(code, 0, 1);
                        }
                    }
                }
            }
        }
        encodedCodetext = StringUtil.concat(encodedCodetext, patterns[47]); // stop character
        // The trailing '1' is the termination bar that follows the stop pattern.
        encodedCodetext = StringUtil.concat(encodedCodetext, CharHelper.toString('1'));
        // Length is 9 per symbol plus one; for example "AB" with no checksum gives 9 + 18 + 9 + 1
        // = 37 modules.
        return encodedCodetext;
    }
}
