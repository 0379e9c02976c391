package com.aspose.barcode.internal.encoding;

/**
 * Code page 28599, on the table of the JDK charset ISO-8859-9.
 */
public class CodePage28599Encoding extends CodePageBase {
    public CodePage28599Encoding() {
        // The ISO-8859-9 table is cached by name in CodePageBase.
        super(28599, "ISO-8859-9");
    }
}
