package com.aspose.barcode.internal.encoding;

/**
 * Code page 950: Chinese Traditional (Big5), on the JDK charset x-windows-950 (see CodePageTable).
 */
public class CodePage950Encoding extends DbcsEncoding {
    public CodePage950Encoding() {
        super(950);
    }

    @Override
    CodePageTable latin1Create() {
        // Every instance returns the same static table, Big5.
        return CodePageTable.Big5;
    }
}
