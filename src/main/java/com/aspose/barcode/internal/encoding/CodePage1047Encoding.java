package com.aspose.barcode.internal.encoding;

/**
 * Code page 1047, on the table of the JDK charset IBM1047.
 */
public class CodePage1047Encoding extends CodePageBase {
    public CodePage1047Encoding() {
        // IBM1047 is not one of the charsets every Java platform must support.
        super(1047, "IBM1047");
    }
}
