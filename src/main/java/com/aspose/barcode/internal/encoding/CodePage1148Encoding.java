package com.aspose.barcode.internal.encoding;

/**
 * Code page 1148, on the table of the JDK charset IBM01148.
 */
public class CodePage1148Encoding extends CodePageBase {
    public CodePage1148Encoding() {
        // IBM01148 is not one of the charsets every Java platform must support.
        super(1148, "IBM01148");
    }
}
