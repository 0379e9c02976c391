/*
 * Holds a bar/space width sequence as bytes together with an integer code and the total of the
 * widths. Constructors take widths as bytes or ints and the code as an int or a char. Every
 * constructor stores widths in a new array and sets total from those stored bytes, read as
 * unsigned, so a width of 200 adds 200. The copy constructor takes total over directly.
 */
package com.aspose.barcode.internal.layout;

import java.util.Arrays;

public class ZebraPattern {
    protected static  int sum(byte[] widths1) {
        int res = 0;
        for (int i = 0; i < widths1.length; i++)
            res += widths1[i] & 0xff;
        return res;
    }

    protected byte[] toBytes(int[] widths1) {
        byte[] pattern = new byte[widths1.length];
        for (int i = 0; i < pattern.length; i++)
            pattern[i] = (byte) widths1[i];
        return pattern;
    }

    public byte[] widths;
    public int code;
    public int total;

    
    public ZebraPattern(byte[] widths1, int code1) {
        this.widths = Arrays.copyOf(widths1, widths1.length);
        this.code = code1;
        this.total = sum(this.widths);
    }

    
    public ZebraPattern(int[] widths1, int code) {
        this.widths = toBytes(widths1);
        this.code = code;
        this.total = sum(this.widths);
    }

    
    public ZebraPattern(byte[] widths0, char code0) {
        this.widths = Arrays.copyOf(widths0, widths0.length);
        // A char code is stored as its numeric value.
        this.code = code0;
        this.total = sum(this.widths);
    }

    
    public ZebraPattern(int[] widths0, char code0) {
        this.widths = toBytes(widths0);
        this.code = code0;
        this.total = sum(this.widths);
    }

    
    public ZebraPattern(final ZebraPattern src) {
        this.widths = Arrays.copyOf(src.widths, src.widths.length);
        this.code = src.code;
        this.total = src.total;
    }

}
