package com.aspose.barcode.internal.encoding;

/**
 * Code page 20290, on the table of the JDK charset IBM290.
 */
public class CodePage20290Encoding extends CodePageBase {
    public CodePage20290Encoding() {
        // IBM290 is not one of the charsets every Java platform must support.
        super(20290, "IBM290");
    }
}
