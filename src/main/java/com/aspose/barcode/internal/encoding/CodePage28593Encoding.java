package com.aspose.barcode.internal.encoding;

/**
 * Code page 28593, on the table of the JDK charset ISO-8859-3.
 */
public class CodePage28593Encoding extends CodePageBase {
    public CodePage28593Encoding() {
        // The ISO-8859-3 table is cached by name in CodePageBase.
        super(28593, "ISO-8859-3");
    }
}
