package com.aspose.barcode.internal.encoding;

/**
 * Code page 1254, on the table of the JDK charset windows-1254.
 */
public class CodePage1254Encoding extends CodePageBase {
    public CodePage1254Encoding() {
        // windows-1254 is not one of the charsets every Java platform must support.
        super(1254, "windows-1254");
    }
}
