/*
 * Encodes any 7-bit text as nine-module 0/1 patterns. Each character code from 0 to 127 becomes
 * one or two symbols from a 47-character set, and their patterns are placed between copies of
 * pattern 47. The checksum is computed over a parallel spelling of the text in which the four
 * shift symbols are written as "($)", "(%)", "(/)" and "(+)". The checksum comes back in that
 * spelling and is turned into patterns again. The flow otherwise follows Code93Writer.encode.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.symbology3.BarcodeText;

public class Code93ExtendedWriter extends Code93Writer
{
    /**
     * A symbol's position here is its index in patterns. '@', '#', '^' and '&' sit at 43-46, and
     * index 47 has no character.
     */
    private static final String charset = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%@#^&";
    /**
     * 48 nine-character strings of '1' and '0', indexed by charset position; index 47 is written
     * only at both ends.
     */
    private static final String[] patterns = new String[] { "100010100", "101001000", "101000100", "101000010", "100101000", "100100100", "100100010", "101010000", "100010010", "100001010",
        "110101000", "110100100", "110100010", "110010100", "110010010", "110001010", "101101000", "101100100", "101100010", "100110100", "100011010", "101011000", "101001100", "101000110",
        "100101100", "100010110", "110110100", "110110010", "110101100", "110100110", "110010110", "110011010", "101101100", "101100110", "100110110", "100111010", "100101110", "111010100",
        "111010010", "111001010", "101101110", "101110110", "110101110", "100100110", "111011010", "111010110", "100110010", "101011110" };
    // symbol pairs for each ASCII code
    private static final String[] extendedCodes = new String[] { "#U", "@A", "@B", "@C", "@D", "@E", "@F", "@G", "@H", "@I", "@J",
        "@K", "@L", "@M", "@N", "@O", "@P", "@Q", "@R", "@S", "@T", "@U", "@V", "@W", "@X", "@Y", "@Z", "#A", "#B", "#C", "#D", "#E",
        " ", "^A", "^B", "^C", "^D", "^E", "^F", "^G", "^H", "^I", "^J", "^K", "^L", "-", ".", "^O", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
        "^Z", "#F", "#G", "#H", "#I", "#J", "#V", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
        "#K", "#L", "#M", "#N", "#O", "#W", "&A", "&B", "&C", "&D", "&E", "&F", "&G", "&H", "&I", "&J", "&K", "&L", "&M", "&N", "&O", "&P", "&Q", "&R", "&S", "&T", "&U", "&V", "&W", "&X", "&Y", "&Z",
        "#P", "#Q", "#R", "#S", "#T" };
    // the same pairs with the shift symbols written as prefixes, used as checksum input
    private static final String[] extendedShiftCodes = new String[] { "(%)U", "($)A", "($)B", "($)C", "($)D", "($)E", "($)F", "($)G", "($)H", "($)I",
        "($)J", "($)K", "($)L", "($)M", "($)N", "($)O", "($)P", "($)Q", "($)R", "($)S", "($)T", "($)U", "($)V", "($)W", "($)X", "($)Y", "($)Z", "(%)A", "(%)B",
        "(%)C", "(%)D", "(%)E", " ", "(/)A", "(/)B", "(/)C", "(/)D", "(/)E", "(/)F", "(/)G", "(/)H", "(/)I", "(/)J", "(/)K", "(/)L", "-", ".", "(/)O", "0", "1",
        "2", "3", "4", "5", "6", "7", "8", "9", "(/)Z", "(%)F", "(%)G", "(%)H", "(%)I", "(%)J", "(%)V", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",
        "(%)K", "(%)L", "(%)M", "(%)N", "(%)O", "(%)W", "(+)A", "(+)B", "(+)C", "(+)D", "(+)E", "(+)F", "(+)G", "(+)H", "(+)I", "(+)J", "(+)K", "(+)L", "(+)M", "(+)N", "(+)O",
        "(+)P", "(+)Q", "(+)R", "(+)S", "(+)T", "(+)U", "(+)V", "(+)W", "(+)X", "(+)Y", "(+)Z", "(%)P", "(%)Q", "(%)R", "(%)S", "(%)T" };
    /**
     * Prefix index 0-3 selects patterns 43-46, which are the patterns of '@', '#', '^' and '&'.
     */
    private static final com.aspose.barcode.internal.conversion.StringIndexMap shiftPrefixes = new com.aspose.barcode.internal.conversion.StringIndexMap("($)", "(%)", "(/)", "(+)");
    
    public Code93ExtendedWriter(BarcodeText codeTextParam)
    {
        super(codeTextParam);
    }
    
    @Override
    public String encode(String codeText)
    {
        formatCodeText(codeText);
        setEncodedText(codeText);
        
        String text = "";
        String str = patterns[47];
        for (int i = 0; i < codeText.length(); i++)
        {
            char ch = codeText.charAt(i);
            // Codes above 127 have no table entry and are skipped, adding neither bars nor
            // checksum input.
            if (ch <= 127)
            {
                // For example, code 0 appends the patterns of '#' and 'U' to str and "(%)U" to
                // text.
                String extended = extendedCodes[ch];
                text = com.aspose.barcode.internal.runtime.StringUtil.concatAll(new String[] { text, extendedShiftCodes[ch] });
                for (int j = 0; j < extended.length(); j++)
                {
                    char tempChar = extended.charAt(j);
                    // Each symbol is found by its charset position, which is also its index in
                    // patterns.
                    str = com.aspose.barcode.internal.runtime.StringUtil.concatAll(new String[] { str, patterns[com.aspose.barcode.internal.runtime.StringUtil.indexOf(charset, tempChar)] });
                }
            }
        }
        
        // Throws when the checksum is off and ChecksumFactory.isChecksumRequired reports true for the
        // encode type. This check runs after the data bars are built.
        if (getChecksumMode() == EnableChecksum.NO && com.aspose.barcode.internal.checksum.ChecksumFactory.isChecksumRequired(getSettings().getEncodeType()))
        {
            throw new BarCodeException(com.aspose.barcode.internal.runtime.StringUtil.format("Unable to use {0} symbology without checksum.", new Object[] { getSettings().getEncodeType() }));
        }
        
        // DEFAULT and YES both add the checksum; for NO, the check above has already thrown if the
        // type demands one.
        if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES)
        {
            // The checksum type is always CODE_93_EXTENDED over the prefixed spelling, whatever
            // encode type the settings hold.
            Checksum checksum = new com.aspose.barcode.internal.checksum.ChecksumFactory().createEncoder(EncodeTypes.CODE_93_EXTENDED, text);
            if (checksum != null)
            {
                String checkCode = checksum.calculate();
                if (checkCode != null)
                {
                    // The display text receives the checksum in its prefixed spelling, before it
                    // is consumed below.
                    setDisplayText(checkCode);
                    // a three-character prefix stands for one of the four shift symbols
                    while (checkCode.length() > 0)
                    {
                        if (checkCode.charAt(0) != '(')
                        {
                            str = str + patterns[com.aspose.barcode.internal.runtime.StringUtil.indexOf(charset, checkCode.charAt(0))];
                            checkCode = com.aspose.barcode.internal.runtime.StringUtil.remove(checkCode, 0, 1);
                        }
                        else
                        {
                            // A prefix is always taken as the next three characters. One that
                            // starts with '(' but matches none of the four raises a
                            // BarCodeException.
                            String code = com.aspose.barcode.internal.runtime.StringUtil.substring(checkCode, 0, 3);
                            switch (shiftPrefixes.getIndex(code))
                            {
                                case 0:
                                    // patterns.length - 5 is 43, the '@' pattern; the later cases
                                    // step up to 46 for '&'.
                                    str = str + patterns[patterns.length - 5];
                                    break;
                                case 1:
                                    str = str + patterns[patterns.length - 4];
                                    break;
                                case 2:
                                    str = str + patterns[patterns.length - 3];
                                    break;
                                case 3:
                                    str = str + patterns[patterns.length - 2];
                                    break;
                                default:
                                    throw new BarCodeException("Unexpected Code93 symbol.");
                            }
                            // Dropping all three prefix characters advances the loop, just as a
                            // plain character drops one.
                            checkCode = com.aspose.barcode.internal.runtime.StringUtil.remove(checkCode, 0, 3);
                        }
                    }
                }
            }
        }
        
        str = str + patterns[47];
        // The single '1' after the final pattern 47 makes the result 9 modules per symbol plus 19.
        return str + '1';
    }
}
