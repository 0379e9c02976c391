package com.aspose.barcode.internal.encoding;

/**
 * Code page 1143, on the table of the JDK charset IBM01143.
 */
public class CodePage1143Encoding extends CodePageBase {
    public CodePage1143Encoding() {
        // IBM01143 is not one of the charsets every Java platform must support.
        super(1143, "IBM01143");
    }
}
