package com.aspose.barcode.internal.encoding;

/**
 * Code page 1253, on the table of the JDK charset windows-1253.
 */
public class CodePage1253Encoding extends CodePageBase {
    public CodePage1253Encoding() {
        // windows-1253 is not one of the charsets every Java platform must support.
        super(1253, "windows-1253");
    }
}
