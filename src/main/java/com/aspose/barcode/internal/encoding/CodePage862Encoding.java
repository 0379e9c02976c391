package com.aspose.barcode.internal.encoding;

/**
 * Code page 862, on the table of the JDK charset IBM862.
 */
public class CodePage862Encoding extends CodePageBase {
    public CodePage862Encoding() {
        // The IBM862 table is cached by name in CodePageBase.
        super(862, "IBM862");
    }
}
