package com.aspose.barcode.internal.encoding;

/**
 * Code page 20278, on the table of the JDK charset IBM278.
 */
public class CodePage20278Encoding extends CodePageBase {
    public CodePage20278Encoding() {
        // IBM278 is not one of the charsets every Java platform must support.
        super(20278, "IBM278");
    }
}
