package com.aspose.barcode.internal.threading;

/**
 * Wait handle whose signaled flag and reset mode (a ResetMode value) are set at construction; the
 * flag is guarded by the inherited lock.
 */
public class EventWaitHandle extends WaitHandle {
    /**
     * The second argument is stored as the reset mode.
     */
    public EventWaitHandle(boolean signaled, int refCount) {
        this.signaled = signaled;
        this.resetMode = refCount;
    }

    /**
     * Clears the signal under the lock but notifies nobody, so waiters stay blocked until the next
     * reset call.
     */
    public boolean clearSignal() {
        synchronized (lock) {
            // Set to unsignaled state
            this.signaled = false;
        }
        // Always returns true.
        return true;
    }

    /**
     * Sets the signaled state, then wakes both monitor waiters and latch waiters.
     */
    public boolean set() {
        synchronized (lock) {
            // Set to signaled state
            this.signaled = true;

            // Wake up all waiting threads
            lock.notifyAll();
            // The latch is counted down inside the lock so the state change and the release are
            // seen together.
            getLatch().countDown();
        }
        return true;

    }

    /**
     * Same as set, so it also wakes monitor waiters and counts the latch down.
     */
    public boolean signal() {
        return set();
    }
}
