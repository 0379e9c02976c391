package com.aspose.barcode.internal.encoding;

/**
 * Code page 858, on the table of the JDK charset IBM00858.
 */
public class CodePage858Encoding extends CodePageBase {
    public CodePage858Encoding() {
        // The IBM00858 table is cached by name in CodePageBase.
        super(858, "IBM00858");
    }
}
