package com.aspose.barcode.internal.encoding;

/**
 * Code page 10004, on the table of the JDK charset x-MacArabic.
 */
public class CodePage10004Encoding extends CodePageBase {
    public CodePage10004Encoding() {
        // x-MacArabic is not one of the charsets every Java platform must support.
        super(10004, "x-MacArabic");
    }
}
