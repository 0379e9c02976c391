/*
 * Encodes text passed through the inherited 43-character filter as nine-module 0/1 patterns, one
 * per character, between copies of pattern 47 and followed by a trailing '1'. The filtered
 * characters are collected as checksum input, and ChecksumFactory computes a CODE_93_STANDARD
 * checksum over them. That checksum string is turned back into patterns, with a three-character
 * prefix such as "($)" read as one of '@', '#', '^' or '&'.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.symbology3.BarcodeText;

/**
 * Only formatCodeText is inherited from AlnumEncoder; its pattern table and '*' framing play no
 * part here.
 */
public class Code93Writer extends AlnumEncoder
{
    private static final String charset = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&";
    /**
     * Indices 0-46 follow charset order; index 47 has no character and is written only at both
     * ends.
     */
    private static final String[] patterns2 = new String[] { "100010100", "101001000", "101000100", "101000010", "100101000", "100100100", "100100010", "101010000", "100010010", "100001010",
        "110101000", "110100100", "110100010", "110010100", "110010010", "110001010", "101101000", "101100100", "101100010", "100110100", "100011010", "101011000", "101001100", "101000110",
        "100101100", "100010110", "110110100", "110110010", "110101100", "110100110", "110010110", "110011010", "101101100", "101100110", "100110110", "100111010", "100101110", "111010100",
        "111010010", "111001010", "101101110", "101110110", "110101110", "100100110", "111011010", "111010110", "100110010", "101011110" };
    private static final com.aspose.barcode.internal.conversion.StringIndexMap shiftPrefixes = new com.aspose.barcode.internal.conversion.StringIndexMap("($)", "(%)", "(/)", "(+)");
    
    public Code93Writer(BarcodeText codeTextParam)
    {
        super(codeTextParam);
    }
    
    @Override
    public String encode(String codeText)
    {
        
        // The unfiltered input is kept as the encoded text, while the filtered copy below drives
        // both the bars and the checksum.
        setEncodedText(codeText);
        
        String text = "";
        String str = patterns2[47];
        // Filtering runs after str is seeded, and it may throw if the settings ask for that on
        // invalid text.
        codeText = formatCodeText(codeText);
        for (int i = 0; i < codeText.length(); i++)
        {
            char ch = codeText.charAt(i);
            if (ch <= 127)
            {
                // text collects exactly the characters that received bars, so the checksum covers
                // the same data as the symbol.
                text = com.aspose.barcode.internal.runtime.StringUtil.concatObjects(new Object[] { text, Character.valueOf(ch) });
                str = com.aspose.barcode.internal.runtime.StringUtil.concatAll(new String[] { str, patterns2[com.aspose.barcode.internal.runtime.StringUtil.indexOf(charset, ch)] });
            }
        }
        // Throws when the checksum is off and isChecksumRequired reports true for the encode type.
        if (getChecksumMode() == EnableChecksum.NO && com.aspose.barcode.internal.checksum.ChecksumFactory.isChecksumRequired(getSettings().getEncodeType()))
        {
            throw new BarCodeException(com.aspose.barcode.internal.runtime.StringUtil.format("Unable to use {0} symbology without checksum.", new Object[] { getSettings().getEncodeType() }));
        }
        
        // DEFAULT and YES both add the checksum here.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES)
        {
            Checksum checksum = new com.aspose.barcode.internal.checksum.ChecksumFactory().createEncoder(EncodeTypes.CODE_93_STANDARD, text);
            if (checksum != null)
            {
                String checkCode = checksum.calculate();
                if (checkCode != null)
                {
                    setDisplayText(checkCode);
                    // a three-character prefix stands for one of the four shift symbols
                    while (checkCode.length() > 0)
                    {
                        // For example, a checksum string "A(%)B" would append the patterns of 'A',
                        // '#' and 'B' in turn.
                        if (checkCode.charAt(0) != '(')
                        {
                            str = str + patterns2[com.aspose.barcode.internal.runtime.StringUtil.indexOf(charset, checkCode.charAt(0))];
                            checkCode = com.aspose.barcode.internal.runtime.StringUtil.remove(checkCode, 0, 1);
                        }
                        else
                        {
                            String code = com.aspose.barcode.internal.runtime.StringUtil.substring(checkCode, 0, 3);
                            switch (shiftPrefixes.getIndex(code))
                            {
                                case 0:
                                    // patterns2.length - 5 is 43, the '@' pattern, up to 46 for
                                    // '&'.
                                    str = str + patterns2[patterns2.length - 5];
                                    break;
                                case 1:
                                    str = str + patterns2[patterns2.length - 4];
                                    break;
                                case 2:
                                    str = str + patterns2[patterns2.length - 3];
                                    break;
                                case 3:
                                    str = str + patterns2[patterns2.length - 2];
                                    break;
                                default:
                                    throw new BarCodeException("Unexpected Code93 symbol.");
                            }
                            checkCode = com.aspose.barcode.internal.runtime.StringUtil.remove(checkCode, 0, 3);
                        }
                    }
                }
            }
        }
        
        str = str + patterns2[47];
        // The trailing '1' makes the result 9 modules per character plus 19.
        return str + '1';
    }
}
