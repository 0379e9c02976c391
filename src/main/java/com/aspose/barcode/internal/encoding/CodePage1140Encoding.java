package com.aspose.barcode.internal.encoding;

/**
 * Code page 1140, on the table of the JDK charset IBM01140.
 */
public class CodePage1140Encoding extends CodePageBase {
    public CodePage1140Encoding() {
        // IBM01140 is not one of the charsets every Java platform must support.
        super(1140, "IBM01140");
    }
}
