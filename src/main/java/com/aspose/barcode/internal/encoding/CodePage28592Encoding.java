package com.aspose.barcode.internal.encoding;

/**
 * Code page 28592, on the table of the JDK charset ISO-8859-2.
 */
public class CodePage28592Encoding extends CodePageBase {
    public CodePage28592Encoding() {
        // The ISO-8859-2 table is cached by name in CodePageBase.
        super(28592, "ISO-8859-2");
    }
}
