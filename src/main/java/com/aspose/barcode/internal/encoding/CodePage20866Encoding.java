package com.aspose.barcode.internal.encoding;

/**
 * Code page 20866, on the table of the JDK charset KOI8-R.
 */
public class CodePage20866Encoding extends CodePageBase {
    public CodePage20866Encoding() {
        // KOI8-R is not one of the charsets every Java platform must support.
        super(20866, "KOI8-R");
    }
}
