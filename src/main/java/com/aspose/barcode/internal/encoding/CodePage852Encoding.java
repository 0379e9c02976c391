package com.aspose.barcode.internal.encoding;

/**
 * Code page 852, on the table of the JDK charset IBM852.
 */
public class CodePage852Encoding extends CodePageBase {
    public CodePage852Encoding() {
        // The IBM852 table is cached by name in CodePageBase.
        super(852, "IBM852");
    }
}
