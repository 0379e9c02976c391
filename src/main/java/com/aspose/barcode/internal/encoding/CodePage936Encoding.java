package com.aspose.barcode.internal.encoding;

/**
 * Code page 936: Chinese Simplified (GBK), on the JDK charset x-mswin-936 (see CodePageTable).
 */
public class CodePage936Encoding extends DbcsEncoding {
    public CodePage936Encoding() {
        super(936);
    }

    @Override
    CodePageTable latin1Create() {
        // Every instance returns the same static table, Gbk.
        return CodePageTable.Gbk;
    }
}
