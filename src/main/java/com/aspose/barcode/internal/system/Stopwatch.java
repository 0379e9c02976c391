/*
 * Measures elapsed time in ticks read from Clock.current(), at TICKS_PER_SECOND per second. start
 * records a start tick, stop adds the running span to the accumulated total, and getElapsedTicks
 * adds the live span while running. For example, starting at 100 and stopping at 350 gives 250;
 * starting again at 1000 and reading at 1100 gives 350.
 */
package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.runtime.Clock;
import com.aspose.barcode.internal.runtime.TimeSpan;

public class Stopwatch {

    public static final long TICKS_PER_SECOND = 10000000L;
    public static final boolean HIGH_RESOLUTION = false;
    private long accumulatedTicks;
    private long startTicks;
    private boolean running;

    public static Stopwatch startNew() {
        Stopwatch s = new Stopwatch();
        s.start();
        return s;
    }

    public Stopwatch() {
        accumulatedTicks = 0L;
        startTicks = 0L;
        running = false;
    }

    public static long getTimestamp() {
        return Clock.current().ticks();
    }

    public final TimeSpan getElapsed() {
        return TimeSpan.fromTicks(getElapsedTicks());
    }

    public final long getElapsedMillis() {
        return (long)getElapsed().getTotalMilliseconds();
    }

    public final long getElapsedTicks() {
        long ticks;
        if (running)
            ticks = accumulatedTicks + (getTimestamp() - startTicks);
        else
            ticks = accumulatedTicks;
        return ticks;
    }

    public final boolean isRunning() {
        return running;
    }

    /**
     * startTicks is left as it is, but start overwrites it before it is read again.
     */
    public final void reset() {
        accumulatedTicks = 0L;
        running = false;
    }

    public final void start() {
        if (running)
            return;
        startTicks = getTimestamp();
        running = true;
    }

    public final void stop() {
        if (!running)
            return;
        accumulatedTicks += getTimestamp() - startTicks;
        running = false;
    }

    /**
     * Zeroes the total and begins a new span in one step, whether or not the stopwatch was
     * running.
     */
    public final void restart() {
        startTicks = getTimestamp();
        accumulatedTicks = 0L;
        running = true;
    }

}
