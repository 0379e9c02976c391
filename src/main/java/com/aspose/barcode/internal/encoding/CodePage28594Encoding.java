package com.aspose.barcode.internal.encoding;

/**
 * Code page 28594, on the table of the JDK charset ISO-8859-4.
 */
public class CodePage28594Encoding extends CodePageBase {
    public CodePage28594Encoding() {
        // The ISO-8859-4 table is cached by name in CodePageBase.
        super(28594, "ISO-8859-4");
    }
}
