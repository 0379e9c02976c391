package com.aspose.barcode.internal.encoding;

/**
 * Code page 20003: IBM5550 Taiwan; the JDK has no charset for it, so its table is Big5 (see CodePageTable).
 */
public class CodePage20003Encoding extends DbcsEncoding {
    public CodePage20003Encoding() {
        super(20003);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 20003 and CodePageTable.Ibm5550 must stay paired here.
        return CodePageTable.Ibm5550;
    }
}
