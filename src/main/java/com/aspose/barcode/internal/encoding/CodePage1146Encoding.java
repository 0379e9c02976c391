package com.aspose.barcode.internal.encoding;

/**
 * Code page 1146, on the table of the JDK charset IBM01146.
 */
public class CodePage1146Encoding extends CodePageBase {
    public CodePage1146Encoding() {
        // IBM01146 is not one of the charsets every Java platform must support.
        super(1146, "IBM01146");
    }
}
