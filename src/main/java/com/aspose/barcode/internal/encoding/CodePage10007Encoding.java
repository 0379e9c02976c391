package com.aspose.barcode.internal.encoding;

/**
 * Code page 10007, on the table of the JDK charset x-MacCyrillic.
 */
public class CodePage10007Encoding extends CodePageBase {
    public CodePage10007Encoding() {
        // x-MacCyrillic is not one of the charsets every Java platform must support.
        super(10007, "x-MacCyrillic");
    }
}
