package com.aspose.barcode.internal.encoding;

/**
 * Code page 1141, on the table of the JDK charset IBM01141.
 */
public class CodePage1141Encoding extends CodePageBase {
    public CodePage1141Encoding() {
        // IBM01141 is not one of the charsets every Java platform must support.
        super(1141, "IBM01141");
    }
}
