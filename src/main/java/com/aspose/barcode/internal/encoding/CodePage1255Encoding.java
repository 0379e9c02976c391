package com.aspose.barcode.internal.encoding;

/**
 * Code page 1255, on the table of the JDK charset windows-1255.
 */
public class CodePage1255Encoding extends CodePageBase {
    public CodePage1255Encoding() {
        // windows-1255 is not one of the charsets every Java platform must support.
        super(1255, "windows-1255");
    }
}
