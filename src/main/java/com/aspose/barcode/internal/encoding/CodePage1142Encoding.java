package com.aspose.barcode.internal.encoding;

/**
 * Code page 1142, on the table of the JDK charset IBM01142.
 */
public class CodePage1142Encoding extends CodePageBase {
    public CodePage1142Encoding() {
        // IBM01142 is not one of the charsets every Java platform must support.
        super(1142, "IBM01142");
    }
}
