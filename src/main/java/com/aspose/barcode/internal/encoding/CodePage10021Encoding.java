package com.aspose.barcode.internal.encoding;

/**
 * Code page 10021, on the table of the JDK charset x-MacThai.
 */
public class CodePage10021Encoding extends CodePageBase {
    public CodePage10021Encoding() {
        // x-MacThai is not one of the charsets every Java platform must support.
        super(10021, "x-MacThai");
    }
}
