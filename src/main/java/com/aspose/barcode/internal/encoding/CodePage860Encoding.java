package com.aspose.barcode.internal.encoding;

/**
 * Code page 860, on the table of the JDK charset IBM860.
 */
public class CodePage860Encoding extends CodePageBase {
    public CodePage860Encoding() {
        // The IBM860 table is cached by name in CodePageBase.
        super(860, "IBM860");
    }
}
