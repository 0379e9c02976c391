package com.aspose.barcode.internal.encoding;

/**
 * Code page 20936: Chinese Simplified (GB2312-80), on the JDK charset GB2312 (see CodePageTable).
 */
public class CodePage20936Encoding extends DbcsEncoding {
    public CodePage20936Encoding() {
        super(20936);
    }

    /**
     * Every instance returns the same static table, Gb2312Plain.
     */
    @Override
    CodePageTable latin1Create() {
        return CodePageTable.Gb2312Plain;
    }
}
