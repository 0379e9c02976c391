package com.aspose.barcode.internal.encoding;

/**
 * Code page 10008: Chinese Simplified (Mac); the JDK has no charset for it, so its double-byte table is GB2312 (see CodePageTable).
 */
public class CodePage10008Encoding extends DbcsEncoding {
    public CodePage10008Encoding() {
        super(10008);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 10008 and CodePageTable.MacSimpChinese must stay paired here.
        return CodePageTable.MacSimpChinese;
    }
}
