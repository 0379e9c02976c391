package com.aspose.barcode.internal.encoding;

/**
 * Code page 28603, on the table of the JDK charset ISO-8859-13.
 */
public class CodePage28603Encoding extends CodePageBase {
    public CodePage28603Encoding() {
        // The ISO-8859-13 table is cached by name in CodePageBase.
        super(28603, "ISO-8859-13");
    }
}
