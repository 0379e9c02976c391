package com.aspose.barcode.internal.progress;

/**
 * The reader's view of the licence: whether it is licensed, and the condition under which the
 * licence rules are relaxed.
 */
public interface DecodeProgressListener {
    /**
     * Sets the condition that the licence check consults.
     */
    void setCondition(ProgressCondition condition);

    boolean isLicensed();
}
