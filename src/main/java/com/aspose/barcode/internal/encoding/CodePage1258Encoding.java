package com.aspose.barcode.internal.encoding;

/**
 * Code page 1258, on the table of the JDK charset windows-1258.
 */
public class CodePage1258Encoding extends CodePageBase {
    public CodePage1258Encoding() {
        // windows-1258 is not one of the charsets every Java platform must support.
        super(1258, "windows-1258");
    }
}
