package com.aspose.barcode.internal.encoding;

/**
 * Code page 1361: Korean (Johab), on the JDK charset x-Johab (see CodePageTable).
 */
public class CodePage1361Encoding extends DbcsEncoding {
    public CodePage1361Encoding() {
        super(1361);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 1361 and CodePageTable.Johab must stay paired here.
        return CodePageTable.Johab;
    }
}
