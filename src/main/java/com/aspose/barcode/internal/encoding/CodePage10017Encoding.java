package com.aspose.barcode.internal.encoding;

/**
 * Code page 10017, on the table of the JDK charset x-MacUkraine.
 */
public class CodePage10017Encoding extends CodePageBase {
    public CodePage10017Encoding() {
        // x-MacUkraine is not one of the charsets every Java platform must support.
        super(10017, "x-MacUkraine");
    }
}
