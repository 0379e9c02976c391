package com.aspose.barcode.internal.encoding;

/**
 * Code page 20838, on the table of the JDK charset IBM-Thai.
 */
public class CodePage20838Encoding extends CodePageBase {
    public CodePage20838Encoding() {
        // IBM-Thai is not one of the charsets every Java platform must support.
        super(20838, "IBM-Thai");
    }
}
