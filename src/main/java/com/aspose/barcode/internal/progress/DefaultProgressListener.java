package com.aspose.barcode.internal.progress;

import com.aspose.barcode.internal.licensing.LicenseChecker;
import com.aspose.barcode.internal.licensing.LicenseCondition;

/**
 * Answers through the library's licence checker, so the reader sees the same licence state as the
 * rest of the library.
 */
public class DefaultProgressListener implements DecodeProgressListener {
    private final LicenseChecker license = new LicenseChecker();

    @Override
    public void setCondition(final ProgressCondition condition) {
        // The condition is wrapped rather than evaluated now, so isMet is asked again on each
        // licence check.
        license.setCondition(new LicenseCondition() {
            @Override
            public boolean isSatisfied() {
                return condition.isMet();
            }
        });
    }

    @Override
    public boolean isLicensed() {
        return license.isLicensed();
    }

    @Override
    public boolean isUnrestricted() {
        return license.isConditionMet();
    }
}
