package com.aspose.barcode.internal.encoding;

/**
 * Code page 708, on the table of the JDK charset ISO-8859-6.
 */
public class CodePage708Encoding extends CodePageBase {
    public CodePage708Encoding() {
        // Shares the cached ISO-8859-6 table with code page 28596.
        super(708, "ISO-8859-6");
    }
}
