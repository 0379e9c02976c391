package com.aspose.barcode.internal.encoding;

/**
 * Code page 20005: Wang Taiwan; the JDK has no charset for it, so its table is Big5 (see CodePageTable).
 */
public class CodePage20005Encoding extends DbcsEncoding {
    public CodePage20005Encoding() {
        super(20005);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 20005 and CodePageTable.Wang must stay paired here.
        return CodePageTable.Wang;
    }
}
