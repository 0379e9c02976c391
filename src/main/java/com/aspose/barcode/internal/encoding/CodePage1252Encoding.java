package com.aspose.barcode.internal.encoding;

/**
 * Code page 1252, on the table of the JDK charset windows-1252.
 */
public class CodePage1252Encoding extends CodePageBase {
    public CodePage1252Encoding() {
        // windows-1252 is not one of the charsets every Java platform must support.
        super(1252, "windows-1252");
    }
}
