package com.aspose.barcode.internal.encoding;

/**
 * Code page 864, on the table of the JDK charset IBM864.
 */
public class CodePage864Encoding extends CodePageBase {
    public CodePage864Encoding() {
        // The IBM864 table is cached by name in CodePageBase.
        super(864, "IBM864");
    }
}
