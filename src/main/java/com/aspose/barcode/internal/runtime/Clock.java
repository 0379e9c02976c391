package com.aspose.barcode.internal.runtime;

/**
 * A monotonic clock for measuring elapsed time; its readings have no relation to the date.
 */
public final class Clock {
    private static final Clock INSTANCE = new Clock();

    private Clock() {
    }

    public static Clock instance() {
        return INSTANCE;
    }

    /**
     * The same single instance as instance().
     */
    public static Clock current() {
        return INSTANCE;
    }

    public long nanoTime() {
        return System.nanoTime();
    }

    /**
     * The reading in ticks of 100 ns.
     */
    public long ticks() {
        // Integer division truncates; for example, 1234 ns gives 12 ticks. nanoTime has an
        // arbitrary origin, so only differences between readings mean anything.
        return System.nanoTime() / 100;
    }

    /**
     * The reading in ticks of 100 ns.
     */
    public long now() {
        return ticks();
    }
}
