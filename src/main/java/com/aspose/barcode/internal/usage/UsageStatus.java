package com.aspose.barcode.internal.usage;

import com.aspose.barcode.internal.dh.Authenticator;

/**
 * Whether metered licensing is in force.
 */
public final class UsageStatus {
    /** No metered licence in force. */
    public static final int NOT_METERED = 0;
    /** Metered keys are authenticated and the metering server answers for them. */
    public static final int METERED = 1;

    private UsageStatus() {
    }

    /**
     * METERED only while the metered keys are authenticated and the metering server reports the
     * consumption for them; any failure counts as NOT_METERED.
     */
    public static int getState() {
        try {
            if (!Authenticator.getInstance().isAuthenticated()) {
                return NOT_METERED;
            }
            // The quantity is unused; the call only shows the metering server answers, and any
            // exception from it gives NOT_METERED.
            Authenticator.getInstance().getConsumptionQuantity();
            return METERED;
        } catch (Exception e) {
            return NOT_METERED;
        }
    }
}
