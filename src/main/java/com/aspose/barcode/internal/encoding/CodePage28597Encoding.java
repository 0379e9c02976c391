package com.aspose.barcode.internal.encoding;

/**
 * Code page 28597, on the table of the JDK charset ISO-8859-7.
 */
public class CodePage28597Encoding extends CodePageBase {
    public CodePage28597Encoding() {
        // The ISO-8859-7 table is cached by name in CodePageBase.
        super(28597, "ISO-8859-7");
    }
}
