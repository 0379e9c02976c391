package com.aspose.barcode.internal.encoding;

/**
 * Code page 1026, on the table of the JDK charset IBM1026.
 */
public class CodePage1026Encoding extends CodePageBase {
    public CodePage1026Encoding() {
        // IBM1026 is not one of the charsets every Java platform must support.
        super(1026, "IBM1026");
    }
}
