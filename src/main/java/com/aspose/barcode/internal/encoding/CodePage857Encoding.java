package com.aspose.barcode.internal.encoding;

/**
 * Code page 857, on the table of the JDK charset IBM857.
 */
public class CodePage857Encoding extends CodePageBase {
    public CodePage857Encoding() {
        // The IBM857 table is cached by name in CodePageBase.
        super(857, "IBM857");
    }
}
