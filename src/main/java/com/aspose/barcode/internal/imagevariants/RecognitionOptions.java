/*
 * Holds the switches CodeDetector reads (which families to find, row scanning, acceptance of
 * incorrect codes, ratio enforcement), plus a termination check that defaults to NoTermination.
 */
package com.aspose.barcode.internal.imagevariants;

import com.aspose.barcode.internal.termination.NoTermination;
import com.aspose.barcode.internal.termination.TerminationCheck;

class RecognitionOptions {
    public boolean pdf417 = false;
    public boolean compactPdf417 = false;
    public boolean scanRows = true;
    public boolean allowIncorrect = false;
    public boolean enforceRatio = true;
    TerminationCheck binarizer = new NoTermination();

    public RecognitionOptions() {
    }

    /**
     * Copies every field except enforceRatio, which keeps its default of true. The termination
     * check is shared by reference.
     */
    public RecognitionOptions(RecognitionOptions source) {
        pdf417 = source.pdf417;
        compactPdf417 = source.compactPdf417;
        scanRows = source.scanRows;
        allowIncorrect = source.allowIncorrect;
        binarizer = source.binarizer;
    }
}
