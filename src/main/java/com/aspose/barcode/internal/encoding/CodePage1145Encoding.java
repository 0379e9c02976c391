package com.aspose.barcode.internal.encoding;

/**
 * Code page 1145, on the table of the JDK charset IBM01145.
 */
public class CodePage1145Encoding extends CodePageBase {
    public CodePage1145Encoding() {
        // IBM01145 is not one of the charsets every Java platform must support.
        super(1145, "IBM01145");
    }
}
