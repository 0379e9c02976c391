package com.aspose.barcode.internal.encoding;

/**
 * Code page 20285, on the table of the JDK charset IBM285.
 */
public class CodePage20285Encoding extends CodePageBase {
    public CodePage20285Encoding() {
        // IBM285 is not one of the charsets every Java platform must support.
        super(20285, "IBM285");
    }
}
