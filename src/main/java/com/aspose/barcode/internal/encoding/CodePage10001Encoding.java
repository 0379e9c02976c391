package com.aspose.barcode.internal.encoding;

/**
 * Code page 10001: Japanese (Mac); the JDK has no charset for it, so its double-byte table is Shift_JIS (see CodePageTable).
 */
public class CodePage10001Encoding extends DbcsEncoding {
    public CodePage10001Encoding() {
        super(10001);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 10001 and CodePageTable.MacJapanese must stay paired here.
        return CodePageTable.MacJapanese;
    }
}
