package com.aspose.barcode.internal.encoding;

/**
 * Code page 20420, on the table of the JDK charset IBM420.
 */
public class CodePage20420Encoding extends CodePageBase {
    public CodePage20420Encoding() {
        // IBM420 is not one of the charsets every Java platform must support.
        super(20420, "IBM420");
    }
}
