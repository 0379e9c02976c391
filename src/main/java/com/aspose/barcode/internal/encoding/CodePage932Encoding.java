package com.aspose.barcode.internal.encoding;

/**
 * Code page 932: Japanese (Shift-JIS), on the JDK charset windows-31j (see CodePageTable).
 */
public class CodePage932Encoding extends DbcsEncoding {
    public CodePage932Encoding() {
        super(932);
    }

    @Override
    CodePageTable latin1Create() {
        // Every instance returns the same static table, ShiftJis.
        return CodePageTable.ShiftJis;
    }
}
