package com.aspose.barcode.internal.encoding;

/**
 * Code page 1256, on the table of the JDK charset windows-1256.
 */
public class CodePage1256Encoding extends CodePageBase {
    public CodePage1256Encoding() {
        // windows-1256 is not one of the charsets every Java platform must support.
        super(1256, "windows-1256");
    }
}
