package com.aspose.barcode.internal.encoding;

/**
 * Code page 28595, on the table of the JDK charset ISO-8859-5.
 */
public class CodePage28595Encoding extends CodePageBase {
    public CodePage28595Encoding() {
        // The ISO-8859-5 table is cached by name in CodePageBase.
        super(28595, "ISO-8859-5");
    }
}
