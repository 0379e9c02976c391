package com.aspose.barcode.internal.encoding;

/**
 * Code page 20932: Japanese (JIS X 0208 in EUC form), on the JDK charset EUC-JP (see CodePageTable).
 */
public class CodePage20932Encoding extends DbcsEncoding {
    public CodePage20932Encoding() {
        super(20932);
    }

    /**
     * Every instance returns the same static table, EucJpPlain.
     */
    @Override
    CodePageTable latin1Create() {
        return CodePageTable.EucJpPlain;
    }
}
