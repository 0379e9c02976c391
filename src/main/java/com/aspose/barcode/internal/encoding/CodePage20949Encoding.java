package com.aspose.barcode.internal.encoding;

/**
 * Code page 20949: Korean Wansung, on the JDK charset EUC-KR (see CodePageTable).
 */
public class CodePage20949Encoding extends DbcsEncoding {
    public CodePage20949Encoding() {
        super(20949);
    }

    /**
     * Returns KscPlain, while code page 51949 uses EucKr instead.
     */
    @Override
    CodePageTable latin1Create() {
        return CodePageTable.KscPlain;
    }
}
