package com.aspose.barcode.internal.encoding;

/**
 * Code page 10081, on the table of the JDK charset x-MacTurkish.
 */
public class CodePage10081Encoding extends CodePageBase {
    public CodePage10081Encoding() {
        // x-MacTurkish is not one of the charsets every Java platform must support.
        super(10081, "x-MacTurkish");
    }
}
