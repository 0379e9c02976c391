package com.aspose.barcode.internal.encoding;

/**
 * Code page 20273, on the table of the JDK charset IBM273.
 */
public class CodePage20273Encoding extends CodePageBase {
    public CodePage20273Encoding() {
        // IBM273 is not one of the charsets every Java platform must support.
        super(20273, "IBM273");
    }
}
