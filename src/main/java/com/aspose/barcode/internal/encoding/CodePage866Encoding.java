package com.aspose.barcode.internal.encoding;

/**
 * Code page 866, on the table of the JDK charset IBM866.
 */
public class CodePage866Encoding extends CodePageBase {
    public CodePage866Encoding() {
        // The IBM866 table is cached by name in CodePageBase.
        super(866, "IBM866");
    }
}
