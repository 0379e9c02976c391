package com.aspose.barcode.internal.encoding;

/**
 * Code page 20424, on the table of the JDK charset IBM424.
 */
public class CodePage20424Encoding extends CodePageBase {
    public CodePage20424Encoding() {
        // IBM424 is not one of the charsets every Java platform must support.
        super(20424, "IBM424");
    }
}
