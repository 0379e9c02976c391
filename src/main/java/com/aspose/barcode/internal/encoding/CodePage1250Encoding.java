package com.aspose.barcode.internal.encoding;

/**
 * Code page 1250, on the table of the JDK charset windows-1250.
 */
public class CodePage1250Encoding extends CodePageBase {
    public CodePage1250Encoding() {
        // windows-1250 is not one of the charsets every Java platform must support.
        super(1250, "windows-1250");
    }
}
