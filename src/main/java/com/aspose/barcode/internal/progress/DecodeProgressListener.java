package com.aspose.barcode.internal.progress;

import com.aspose.barcode.internal.licensing.LicenseState;

/**
 * The reader's view of the licence: whether it is licensed, and the condition under which the
 * licence rules are relaxed.
 */
public interface DecodeProgressListener extends LicenseState {
    /**
     * Sets the condition that the licence check consults.
     */
    void setCondition(ProgressCondition condition);

    boolean isLicensed();

    /** True while the condition set by setCondition holds (the masking then leaves results as read). */
    boolean isUnrestricted();
}
