package com.aspose.barcode.internal.encoding;

/**
 * Code page 10079, on the table of the JDK charset x-MacIceland.
 */
public class CodePage10079Encoding extends CodePageBase {
    public CodePage10079Encoding() {
        // x-MacIceland is not one of the charsets every Java platform must support.
        super(10079, "x-MacIceland");
    }
}
