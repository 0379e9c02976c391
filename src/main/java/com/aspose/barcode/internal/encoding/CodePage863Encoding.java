package com.aspose.barcode.internal.encoding;

/**
 * Code page 863, on the table of the JDK charset IBM863.
 */
public class CodePage863Encoding extends CodePageBase {
    public CodePage863Encoding() {
        // The IBM863 table is cached by name in CodePageBase.
        super(863, "IBM863");
    }
}
