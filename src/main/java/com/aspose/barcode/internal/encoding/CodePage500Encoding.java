package com.aspose.barcode.internal.encoding;

/**
 * Code page 500, on the table of the JDK charset IBM500.
 */
public class CodePage500Encoding extends CodePageBase {
    public CodePage500Encoding() {
        // This is an EBCDIC table, so '?' has its own byte here, and encodeChar uses that byte.
        super(500, "IBM500");
    }
}
