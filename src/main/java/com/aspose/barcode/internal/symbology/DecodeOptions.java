package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.internal.termination.NoTermination;
import com.aspose.barcode.internal.termination.TerminationCheck;

/**
 * Barcode decoding parameters.
 */
class DecodeOptions {
    /**
     * Checksum validation mode.
     */
    ChecksumValidation checksumValidation = ChecksumValidation.DEFAULT;

    /**
     * When set, FNC characters are removed from the decoded text;
     * otherwise they are written as {@code <FNCn>} tags.
     */
    boolean allowFallback = false;

    /**
     * Copied by the copy constructor together with the other settings.
     */
    boolean tryInverted = false;

    /**
     * Termination check used during analysis.
     */
    TerminationCheck analysisSettings = new NoTermination();

    /**
     * Creates an instance of the object with default settings.
     */
    public DecodeOptions() {

    }

    /**
     * Copy constructor.
     * @param other Original object to be copied.
     */
    public DecodeOptions(DecodeOptions other) {
        this.checksumValidation = other.checksumValidation;
        this.allowFallback = other.allowFallback;
        this.tryInverted = other.tryInverted;
        // The termination check is shared by reference, not copied, so both options stop together.
        this.analysisSettings = other.analysisSettings;
    }
}
