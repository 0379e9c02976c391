/*
 * Ends work either on an explicit stop() or once the timeout has passed since construction,
 * measured in milliseconds from Clock.nanoTime. The flag only ever goes from false to true. When
 * throwException is true, a set flag throws ReaderTerminatedException instead of returning.
 */
package com.aspose.barcode.internal.termination;

public class TimedTerminator implements Stoppable, TerminationCheck {

    protected long timeoutMillis;
    protected long startTime;
    /**
     * The field is volatile, so a stop() from another thread is seen by the thread that polls.
     */
    protected volatile boolean terminated;

    public TimedTerminator(int timeoutMs) {
        this.terminated = false;
        this.timeoutMillis = timeoutMs;

        // Zero or a negative timeout becomes Integer.MAX_VALUE milliseconds, about 24.8 days,
        // which in practice means no timeout.
        if (this.timeoutMillis <= 0)
            this.timeoutMillis = Integer.MAX_VALUE;

        // Record start time for measuring elapsed time
        this.startTime = com.aspose.barcode.internal.runtime.Clock.instance().nanoTime() / 1000000;
    }

    @Override
    public void stop() {
        this.terminated = true;
    }

    @Override
    public boolean checkTerminated(boolean throwException) {
        // Check for cancellation
        if (!this.terminated) {
            // Check for timeout
            long diff = com.aspose.barcode.internal.runtime.Clock.instance().nanoTime() / 1000000 - this.startTime;
            // Reaching the limit exactly also counts as a timeout.
            if (this.timeoutMillis <= diff) {
                this.terminated = true;
            }
        }

        if (!throwException)
            return this.terminated;

        if (this.terminated)
            throw new ReaderTerminatedException("Reader engine must be terminated");
        return this.terminated;
    }
}
