package com.aspose.barcode.internal.encoding;

/**
 * Code page 10002: Chinese Traditional (Mac); the JDK has no charset for it, so its double-byte table is Big5 (see CodePageTable).
 */
public class CodePage10002Encoding extends DbcsEncoding {
    public CodePage10002Encoding() {
        super(10002);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 10002 and CodePageTable.MacTradChinese must stay paired here.
        return CodePageTable.MacTradChinese;
    }
}
