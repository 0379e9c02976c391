package com.aspose.barcode.internal.encoding;

/**
 * Code page 10082, on the table of the JDK charset x-MacCroatian.
 */
public class CodePage10082Encoding extends CodePageBase {
    public CodePage10082Encoding() {
        // x-MacCroatian is not one of the charsets every Java platform must support.
        super(10082, "x-MacCroatian");
    }
}
