package com.aspose.barcode.internal.encoding;

/**
 * Code page 10010, on the table of the JDK charset x-MacRomania.
 */
public class CodePage10010Encoding extends CodePageBase {
    public CodePage10010Encoding() {
        // x-MacRomania is not one of the charsets every Java platform must support.
        super(10010, "x-MacRomania");
    }
}
