package com.aspose.barcode.internal.encoding;

/**
 * Code page 20004: TeleText Taiwan; the JDK has no charset for it, so its table is Big5 (see CodePageTable).
 */
public class CodePage20004Encoding extends DbcsEncoding {
    public CodePage20004Encoding() {
        super(20004);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 20004 and CodePageTable.TeleText must stay paired here.
        return CodePageTable.TeleText;
    }
}
