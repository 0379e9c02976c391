package com.aspose.barcode.internal.encoding;

/**
 * Code page 20297, on the table of the JDK charset IBM297.
 */
public class CodePage20297Encoding extends CodePageBase {
    public CodePage20297Encoding() {
        // IBM297 is not one of the charsets every Java platform must support.
        super(20297, "IBM297");
    }
}
