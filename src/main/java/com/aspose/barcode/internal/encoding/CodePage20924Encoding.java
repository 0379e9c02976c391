package com.aspose.barcode.internal.encoding;

/**
 * Code page 20924, IBM EBCDIC Latin-9: IBM1047 with the eight places where ISO 8859-15 differs from ISO 8859-1. The JDK has no charset for it, so the table is the JDK's IBM1047 with those
 * chars changed.
 */
public class CodePage20924Encoding extends CodePageBase {
    public CodePage20924Encoding() {
        // The two strings pair by index: a char from the first string in the IBM1047 table becomes
        // the char at the same index of the second.
        super(20924, charsOf("IBM1047", "\u00a4\u00a6\u00a8\u00b4\u00b8\u00bc\u00bd\u00be", "\u20ac\u0160\u0161\u017d\u017e\u0152\u0153\u0178"));
    }
}
