package com.aspose.barcode.internal.runtime;

/**
 * A length of time in ticks of 100 ns, as the threading calls take it.
 */
public class TimeInterval extends TimeSpan {

    /**
     * The ticks are not checked, so zero and negative lengths are accepted.
     */
    public TimeInterval(long ticks) {
        super(ticks);
    }
}
