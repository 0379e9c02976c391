package com.aspose.barcode.internal.encoding;

/**
 * Code page 28598, on the table of the JDK charset ISO-8859-8.
 */
public class CodePage28598Encoding extends CodePageBase {
    public CodePage28598Encoding() {
        // Shares the cached ISO-8859-8 table with code page 38598.
        super(28598, "ISO-8859-8");
    }
}
