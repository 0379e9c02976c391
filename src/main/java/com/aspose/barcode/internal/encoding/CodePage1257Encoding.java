package com.aspose.barcode.internal.encoding;

/**
 * Code page 1257, on the table of the JDK charset windows-1257.
 */
public class CodePage1257Encoding extends CodePageBase {
    public CodePage1257Encoding() {
        // windows-1257 is not one of the charsets every Java platform must support.
        super(1257, "windows-1257");
    }
}
