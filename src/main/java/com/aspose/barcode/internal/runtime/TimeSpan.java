/*
 * Immutable length of time held as a signed tick count. The conversions divide by DateTime's tick
 * constants in double arithmetic. Ordering, equality and hashing all use the ticks alone.
 */
package com.aspose.barcode.internal.runtime;

/**
 * A length of time in ticks of 100 ns.
 */
public class TimeSpan implements Comparable<TimeSpan> {
    private final long ticks;

    public TimeSpan(long ticks) {
        this.ticks = ticks;
    }

    public static TimeSpan fromTicks(long ticks) {
        return new TimeSpan(ticks);
    }

    public long getTicks() {
        return ticks;
    }

    /**
     * Example: 25,000 ticks of 100 ns give 2.5 ms.
     */
    public double getTotalMilliseconds() {
        return ticks / (double) DateTime.TICKS_PER_MILLISECOND;
    }

    @Override
    public int compareTo(TimeSpan other) {
        return Long.compare(ticks, other.ticks);
    }

    @Override
    public boolean equals(Object obj) {
        // The check uses instanceof, so a TimeInterval with the same ticks counts as equal to a
        // plain TimeSpan.
        return obj instanceof TimeSpan && ((TimeSpan) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 bits by XOR.
        return (int) ticks ^ (int) (ticks >> 32);
    }

    public double getTotalDays() {
        return ticks / (double) DateTime.TICKS_PER_DAY;
    }
}
