package com.aspose.barcode.internal.memory;

import java.util.concurrent.atomic.DoubleAdder;

/**
 * Process-wide tally of the image data handed to the reader, in megabytes; safe to call from any
 * thread.
 */
public final class MemoryTracker {
    private static final MemoryTracker instance = new MemoryTracker();

    /**
     * DoubleAdder lets concurrent calls add without a lock. A sum read while calls are still
     * running may leave some of them out.
     */
    private final DoubleAdder megabytes = new DoubleAdder();

    private MemoryTracker() {
    }

    public static MemoryTracker getInstance() {
        return instance;
    }

    /**
     * Adds the given amount, in megabytes, to the tally.
     */
    public void track(double amount) {
        // A negative amount lowers the tally.
        megabytes.add(amount);
    }
}
