package com.aspose.barcode.internal.encoding;

/**
 * Code page 20280, on the table of the JDK charset IBM280.
 */
public class CodePage20280Encoding extends CodePageBase {
    public CodePage20280Encoding() {
        // IBM280 is not one of the charsets every Java platform must support.
        super(20280, "IBM280");
    }
}
