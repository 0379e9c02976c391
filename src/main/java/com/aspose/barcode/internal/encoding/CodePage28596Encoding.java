package com.aspose.barcode.internal.encoding;

/**
 * Code page 28596, on the table of the JDK charset ISO-8859-6.
 */
public class CodePage28596Encoding extends CodePageBase {
    public CodePage28596Encoding() {
        // Shares the cached ISO-8859-6 table with code page 708.
        super(28596, "ISO-8859-6");
    }
}
