package com.aspose.barcode.internal.encoding;

/**
 * Code page 51949: Korean (EUC), on the JDK charset EUC-KR (see CodePageTable).
 */
public class CodePage51949Encoding extends DbcsEncoding {
    public CodePage51949Encoding() {
        super(51949);
    }

    /**
     * Returns EucKr, whereas code page 20949 returns KscPlain.
     */
    @Override
    CodePageTable latin1Create() {
        return CodePageTable.EucKr;
    }
}
