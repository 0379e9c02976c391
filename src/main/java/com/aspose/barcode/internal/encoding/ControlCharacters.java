/*
 * Sixteen char constants with values from 0x80 to 0xFE in three runs: 0x80 to 0x82, 0xE6 to 0xF1,
 * and 0xFE alone.
 */
package com.aspose.barcode.internal.encoding;

/**
 * Control characters
 */
public class ControlCharacters {
    /**
     * An int literal can be assigned to a char without a cast because it is a compile-time
     * constant within char's range.
     */
    public static final char controlCode1 = 0x80;
    public static final char controlCode2 = 0x81;
    public static final char controlCode3 = 0x82;
    public static final char controlCode4 = 0xE6;
    public static final char controlCode5 = 0xE7;
    public static final char controlCode6 = 0xE8;
    public static final char controlCode7 = 0xE9;
    public static final char controlCode8 = 0xEA;
    public static final char controlCode9 = 0xEB;
    public static final char controlCode10 = 0xEC;
    public static final char controlCode11 = 0xED;
    public static final char controlCode12 = 0xEE;
    public static final char controlCode13 = 0xEF;
    public static final char controlCode14 = 0xF0;
    public static final char controlCode15 = 0xF1;
    public static final char controlCode16 = 0xFE;
}
