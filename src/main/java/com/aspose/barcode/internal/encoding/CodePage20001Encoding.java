package com.aspose.barcode.internal.encoding;

/**
 * Code page 20001: TCA Taiwan; the JDK has no charset for it, so its table is Big5 (see CodePageTable).
 */
public class CodePage20001Encoding extends DbcsEncoding {
    public CodePage20001Encoding() {
        super(20001);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 20001 and CodePageTable.Tca must stay paired here.
        return CodePageTable.Tca;
    }
}
