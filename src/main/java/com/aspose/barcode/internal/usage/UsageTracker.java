package com.aspose.barcode.internal.usage;

import com.aspose.barcode.internal.memory.MemoryTracker;

/**
 * Counts the image data produced, in megabytes, into the process-wide tally of MemoryTracker.
 */
public final class UsageTracker {
    /**
     * Created eagerly; the tally lives in MemoryTracker, so this class holds no state.
     */
    private static final UsageTracker INSTANCE = new UsageTracker();

    private UsageTracker() {
    }

    public static UsageTracker getInstance() {
        return INSTANCE;
    }

    public void addMegabytes(double megabytes) {
        MemoryTracker.getInstance().track(megabytes);
    }
}
