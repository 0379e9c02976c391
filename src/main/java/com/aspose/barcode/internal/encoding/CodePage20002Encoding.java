package com.aspose.barcode.internal.encoding;

/**
 * Code page 20002: Chinese Traditional (Eten), on the JDK charset x-windows-950 (see CodePageTable).
 */
public class CodePage20002Encoding extends DbcsEncoding {
    public CodePage20002Encoding() {
        super(20002);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 20002 and CodePageTable.Eten must stay paired here.
        return CodePageTable.Eten;
    }
}
