package com.aspose.barcode.internal.encoding;

/**
 * Code page 850, on the table of the JDK charset IBM850.
 */
public class CodePage850Encoding extends CodePageBase {
    public CodePage850Encoding() {
        // The IBM850 table is cached by name in CodePageBase.
        super(850, "IBM850");
    }
}
