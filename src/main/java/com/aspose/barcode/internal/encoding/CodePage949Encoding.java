package com.aspose.barcode.internal.encoding;

/**
 * Code page 949: Korean (Unified Hangul Code), on the JDK charset x-windows-949 (see CodePageTable).
 */
public class CodePage949Encoding extends DbcsEncoding {
    public CodePage949Encoding() {
        super(949);
    }

    @Override
    CodePageTable latin1Create() {
        // Every instance returns the same static table, Uhc.
        return CodePageTable.Uhc;
    }
}
