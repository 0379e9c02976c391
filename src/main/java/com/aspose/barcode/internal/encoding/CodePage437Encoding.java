package com.aspose.barcode.internal.encoding;

/**
 * Code page 437, on the table of the JDK charset IBM437.
 */
public class CodePage437Encoding extends CodePageBase {
    public CodePage437Encoding() {
        // The IBM437 table is read once and then cached by name in CodePageBase.
        super(437, "IBM437");
    }
}
