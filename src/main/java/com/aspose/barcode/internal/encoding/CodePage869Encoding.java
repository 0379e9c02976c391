package com.aspose.barcode.internal.encoding;

/**
 * Code page 869, on the table of the JDK charset IBM869.
 */
public class CodePage869Encoding extends CodePageBase {
    public CodePage869Encoding() {
        // The IBM869 table is cached by name in CodePageBase.
        super(869, "IBM869");
    }
}
