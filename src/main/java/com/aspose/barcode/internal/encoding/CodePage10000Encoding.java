package com.aspose.barcode.internal.encoding;

/**
 * Code page 10000, on the table of the JDK charset x-MacRoman.
 */
public class CodePage10000Encoding extends CodePageBase {
    public CodePage10000Encoding() {
        // x-MacRoman is not one of the charsets every Java platform must support.
        super(10000, "x-MacRoman");
    }
}
