package com.aspose.barcode.internal.encoding;

/**
 * Code page 1144, on the table of the JDK charset IBM01144.
 */
public class CodePage1144Encoding extends CodePageBase {
    public CodePage1144Encoding() {
        // IBM01144 is not one of the charsets every Java platform must support.
        super(1144, "IBM01144");
    }
}
