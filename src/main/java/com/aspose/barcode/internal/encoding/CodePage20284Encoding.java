package com.aspose.barcode.internal.encoding;

/**
 * Code page 20284, on the table of the JDK charset IBM284.
 */
public class CodePage20284Encoding extends CodePageBase {
    public CodePage20284Encoding() {
        // IBM284 is not one of the charsets every Java platform must support.
        super(20284, "IBM284");
    }
}
