package com.aspose.barcode.internal.encoding;

/**
 * Code page 1147, on the table of the JDK charset IBM01147.
 */
public class CodePage1147Encoding extends CodePageBase {
    public CodePage1147Encoding() {
        // IBM01147 is not one of the charsets every Java platform must support.
        super(1147, "IBM01147");
    }
}
