package com.aspose.barcode.internal.encoding;

/**
 * Code page 1149, on the table of the JDK charset IBM01149.
 */
public class CodePage1149Encoding extends CodePageBase {
    public CodePage1149Encoding() {
        // IBM01149 is not one of the charsets every Java platform must support.
        super(1149, "IBM01149");
    }
}
