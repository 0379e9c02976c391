package com.aspose.barcode.internal.encoding;

/**
 * Code page 865, on the table of the JDK charset IBM865.
 */
public class CodePage865Encoding extends CodePageBase {
    public CodePage865Encoding() {
        // The IBM865 table is cached by name in CodePageBase.
        super(865, "IBM865");
    }
}
