package com.aspose.barcode.internal.encoding;

/**
 * Code page 20871, on the table of the JDK charset IBM871.
 */
public class CodePage20871Encoding extends CodePageBase {
    public CodePage20871Encoding() {
        // IBM871 is not one of the charsets every Java platform must support.
        super(20871, "IBM871");
    }
}
