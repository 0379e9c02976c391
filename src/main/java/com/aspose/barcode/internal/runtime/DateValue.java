/*
 * Keeps a time span as one signed tick count. The count can come from raw ticks, from day, hour,
 * minute and second parts, or from fractional days. Ordering, equality and hashing read only that
 * count, so spans built different ways with equal ticks are equal. Clone and CloneTo copy the
 * count.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.Wrapper;

/**
 * A length of time in ticks of 100 ns, negative for a span backward in time.
 */
public final class DateValue extends Wrapper<DateValue> implements Comparable<DateValue> {
    private long ticks;

    public DateValue() {
    }

    public DateValue(long ticks) {
        this.ticks = ticks;
    }

    public DateValue(int hours, int minutes, int seconds) {
        this(0, hours, minutes, seconds);
    }

    public DateValue(int days, int hours, int minutes, int seconds) {
        this(days * DateTime.TICKS_PER_DAY + hours * DateTime.TICKS_PER_HOUR + minutes * DateTime.TICKS_PER_MINUTE
                + seconds * DateTime.TICKS_PER_SECOND);
    }

    /**
     * The span of the given number of days, fractions included, to the nearest millisecond.
     */
    public static DateValue fromDays(double days) {
        // The cast truncates toward zero, so adding 0.5 away from zero first rounds halves away
        // from zero: 1.5 days gives 129600000 ms, and -0.0000000001 days gives 0.
        long millis = (long) (days * 86400000.0 + (days >= 0 ? 0.5 : -0.5));
        return new DateValue(millis * DateTime.TICKS_PER_MILLISECOND);
    }

    public long getTicks() {
        return ticks;
    }

    public double getTotalDays() {
        return ticks / (double) DateTime.TICKS_PER_DAY;
    }

    @Override
    public DateValue getValue() {
        return this;
    }

    public static int compare(DateValue a, DateValue b) {
        return Long.compare(a.ticks, b.ticks);
    }

    @Override
    public int compareTo(DateValue other) {
        return compare(this, other);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateValue && ((DateValue) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, so equal tick counts hash alike.
        return (int) ticks ^ (int) (ticks >> 32);
    }

    @Override
    public DateValue Clone() {
        return new DateValue(ticks);
    }

    @Override
    public void CloneTo(DateValue target) {
        target.ticks = ticks;
    }
}
