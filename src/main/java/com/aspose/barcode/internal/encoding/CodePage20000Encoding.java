package com.aspose.barcode.internal.encoding;

/**
 * Code page 20000: Chinese Traditional (CNS); the JDK has no charset for it, so its table is plane 1 of x-EUC-TW (see CodePageTable).
 */
public class CodePage20000Encoding extends DbcsEncoding {
    public CodePage20000Encoding() {
        super(20000);
    }

    @Override
    CodePageTable latin1Create() {
        // Code page 20000 and CodePageTable.Cns11643 must stay paired here.
        return CodePageTable.Cns11643;
    }
}
