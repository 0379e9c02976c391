package com.aspose.barcode.internal.encoding;

/**
 * Code page 38598, on the table of the JDK charset ISO-8859-8.
 */
public class CodePage38598Encoding extends CodePageBase {
    public CodePage38598Encoding() {
        // Shares the cached ISO-8859-8 table with code page 28598.
        super(38598, "ISO-8859-8");
    }
}
