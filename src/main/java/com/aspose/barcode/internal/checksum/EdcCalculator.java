package com.aspose.barcode.internal.checksum;

import java.util.List;

/**
 * Stand-in. The error detection code of DataMatrix ECC 000-140 symbols is not defined here (see
 * internal.codewords.CodewordReader): such symbols are not read.
 */
public final class EdcCalculator {
    private EdcCalculator() {
    }

    public static List<Byte> compute(String text, int formatId) {
        throw new IllegalStateException("DataMatrix ECC 000-140 error detection is not available.");
    }
}
