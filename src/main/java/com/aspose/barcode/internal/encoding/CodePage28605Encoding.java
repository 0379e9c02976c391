package com.aspose.barcode.internal.encoding;

/**
 * Code page 28605, on the table of the JDK charset ISO-8859-15.
 */
public class CodePage28605Encoding extends CodePageBase {
    public CodePage28605Encoding() {
        // The ISO-8859-15 table is cached by name in CodePageBase.
        super(28605, "ISO-8859-15");
    }
}
