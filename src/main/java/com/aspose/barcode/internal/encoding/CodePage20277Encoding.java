package com.aspose.barcode.internal.encoding;

/**
 * Code page 20277, on the table of the JDK charset IBM277.
 */
public class CodePage20277Encoding extends CodePageBase {
    public CodePage20277Encoding() {
        // IBM277 is not one of the charsets every Java platform must support.
        super(20277, "IBM277");
    }
}
