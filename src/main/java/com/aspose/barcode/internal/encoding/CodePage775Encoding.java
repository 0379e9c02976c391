package com.aspose.barcode.internal.encoding;

/**
 * Code page 775, on the table of the JDK charset IBM775.
 */
public class CodePage775Encoding extends CodePageBase {
    public CodePage775Encoding() {
        // The IBM775 table is cached by name in CodePageBase.
        super(775, "IBM775");
    }
}
