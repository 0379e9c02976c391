package com.aspose.barcode.internal.encoding;

/**
 * Code page 870, on the table of the JDK charset IBM870.
 */
public class CodePage870Encoding extends CodePageBase {
    public CodePage870Encoding() {
        // This is an EBCDIC table, so '?' has its own byte here, and encodeChar uses that byte.
        super(870, "IBM870");
    }
}
