package com.aspose.barcode.internal.encoding;

/**
 * Code page 20833, on the table of the JDK charset x-IBM833.
 */
public class CodePage20833Encoding extends CodePageBase {
    public CodePage20833Encoding() {
        // x-IBM833 is not one of the charsets every Java platform must support.
        super(20833, "x-IBM833");
    }
}
