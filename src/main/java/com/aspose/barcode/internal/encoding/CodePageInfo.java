package com.aspose.barcode.internal.encoding;

/**
 * One entry of the list of code pages the encodings support.
 */
public final class CodePageInfo {
    private final int codePage;

    public CodePageInfo(int codePage) {
        this.codePage = codePage;
    }

    public int getCodePage() {
        return codePage;
    }

    public CodePageEncoding getEncoding() {
        // Resolved on every call. This entry keeps only the number.
        return CodePageEncoding.forCodePage(codePage);
    }
}
