package com.aspose.barcode.internal.encoding;

/**
 * Code page 10003: Korean (Mac); the JDK has no charset for it, so its double-byte table is EUC-KR (see CodePageTable).
 */
public class CodePage10003Encoding extends DbcsEncoding {
    public CodePage10003Encoding() {
        super(10003);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 10003 and CodePageTable.MacKorean must stay paired here.
        return CodePageTable.MacKorean;
    }
}
