/*
 * Holds shared pattern symbol constants and turns a narrow/wide letter sequence into a four-symbol
 * width string. The string uses '1' and '2' for bars and '0' and '*' for spaces, as
 * AlnumEncoder.encode also writes.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.encoding.DecodedText;

public class PatternConverter
{
    /**
     * Symbol characters used in pattern strings; expandNarrowWide writes only ONE, TWO, ZERO and
     * STAR.
     */
    public static final char ONE = '1';
    public static final char ZERO = '0';
    public static final char DOT = '.';
    public static final char TWO = '2';
    public static final char STAR = '*';
    public static final char THREE = '3';
    public static final char NEWLINE = '\n';
    public static final char UPPER_M = 'M';
    public static final char UPPER_F = 'F';
    public static final char UPPER_A = 'A';
    public static final char UPPER_T = 'T';
    public static final char UPPER_D = 'D';
    public static final char CARET = '^';
    public static final char COMMA = ',';
    public static final char COLON = ':';
    public static final char SEMICOLON = ';';
    public static final char AT = '@';
    public static final char LOWER_V = 'v';
    
    // narrow/wide elements alternate, the first one giving a bar symbol and the next a space symbol
    public static String expandNarrowWide(String pattern)
    {
        DecodedText result = new DecodedText();
        // true selects the bar symbols '1' and '2' and false the space symbols '0' and '*',
        // starting with a bar.
        boolean white = true;
        for (int i = 0; i < pattern.length(); i++)
        {
            char ch = pattern.charAt(i);
            if (white)
            {
                if (ch == 'n')
                {
                    result.appendChar(ONE);
                }
                else if (ch == 'w')
                {
                    result.appendChar(TWO);
                }
                else
                {
                    // Only lowercase 'n' and 'w' are accepted and anything else throws. "nwn"
                    // gives "1*1", and an empty pattern gives an empty string.
                    throw new BarCodeException("Invalid NW Sequence.Please Report.");
                }
            }
            else
            {
                if (ch == 'n')
                {
                    result.appendChar(ZERO);
                }
                else if (ch == 'w')
                {
                    result.appendChar(STAR);
                }
                else
                {
                    throw new BarCodeException("Invalid NW Sequence.Please Report.");
                }
            }
            // Flipping after every character keeps bars and spaces strictly alternating whatever
            // the letters are.
            white = !white;
        }
        
        return result.toString();
    }
}
