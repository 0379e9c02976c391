package com.aspose.barcode.internal.encoding;

/**
 * Code page 37, on the table of the JDK charset IBM037.
 */
public class CodePage37Encoding extends CodePageBase {
    public CodePage37Encoding() {
        // This is an EBCDIC table, so '?' has its own byte here, and encodeChar uses that byte.
        super(37, "IBM037");
    }
}
