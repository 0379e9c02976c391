package com.aspose.barcode.internal.encoding;

/**
 * Code page 855, on the table of the JDK charset IBM855.
 */
public class CodePage855Encoding extends CodePageBase {
    public CodePage855Encoding() {
        // The IBM855 table is cached by name in CodePageBase.
        super(855, "IBM855");
    }
}
