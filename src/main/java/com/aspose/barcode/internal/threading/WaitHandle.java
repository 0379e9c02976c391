package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NativePointer;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.TimeInterval;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Base waitable object: the signaled flag, guarded by lock, serves single waits, and the latch
 * serves waitAll.
 */
public abstract class WaitHandle implements ResourceHandle {
    // Monitor guarding the signaled state
    protected final Object lock = new Object();
    protected boolean signaled = false;
    /**
     * While resetMode is non-zero, reset leaves the handle signaled.
     */
    protected int resetMode = 0;
    private CountDownLatch latch = null;

    protected WaitHandle() {
        // A count of 1 means not yet signaled; waitAll reads that count.
        this.latch = new CountDownLatch(1);
    }

    CountDownLatch getLatch() {
        return this.latch;
    }

    void setLatch(CountDownLatch latch) {
        this.latch = latch;
    }

    public void dispose() {
        this.release();
    }

    /**
     * -1 stands for an infinite wait, as in TimeoutConstants.
     */
    protected static final NativePointer INFINITE_TIMEOUT = new NativePointer(-1L);

    private NativePointer timeoutValue;

    public static final int STATUS_TIMEOUT = 0x102;
    private boolean disposed = false;

    public void release() {
        // Only sets a flag; no waits are cancelled.
        disposed = true;
    }

    // Signals toSignal, then waits on toWaitOn
    public static boolean waitOne(WaitHandle toSignal, WaitHandle toWaitOn, int millisecondsTimeout, boolean exitContext) {
        if (toSignal == null) {
            throw new ArgumentNullException("toSignal");
        }
        if (toWaitOn == null) {
            throw new ArgumentNullException("toWaitOn");
        }
        // -1 means wait forever, and anything lower is rejected.
        if (-1 > millisecondsTimeout) {
            throw new ArgumentOutOfRangeException("millisecondsTimeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        }

        ((EventWaitHandle) toSignal).signal();

        // toSignal must be a EventWaitHandle for the cast above to succeed.
        return toWaitOn.waitOne(millisecondsTimeout, exitContext);
    }

    // Waits until all handles are signaled
    public static boolean waitAll(WaitHandle[] waitHandles, TimeInterval timeout, boolean exitContext) {
        long millisecondsTimeout = (long) timeout.getTotalMilliseconds();
        // The range is -1 through Integer.MAX_VALUE; for example 3.7 ms truncates to 3.
        if (-1L <= millisecondsTimeout && 0x7fffffffL >= millisecondsTimeout) {
            return waitAll(waitHandles, (int) millisecondsTimeout, exitContext);
        }
        throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
    }

    // Waits until all handles are signaled
    public static boolean waitAll(WaitHandle[] waitHandles, int millisecondsTimeout, boolean exitContext) {
        if (waitHandles == null) {
            throw new ArgumentNullException("waitHandles");
        }
        for (int i = 0; i < waitHandles.length; i++) {
            if (waitHandles[i] == null) {
                throw new ArgumentNullException("waitHandle");
            }
        }
        // Always true for an int except values below -1.
        if (-1L <= millisecondsTimeout && 0x7fffffffL >= millisecondsTimeout) {
            CountDownLatch latch = new CountDownLatch(waitHandles.length);
            for (int i = 0; i < waitHandles.length; i++) {
                // Every handle is moved onto one shared latch whose count is the number of
                // handles; handles already counted down reduce that count at once.
                if (!waitHandles[i].signaled) {
                    //if the waithandle has an existing latch, ignore it for now
                    waitHandles[i].setLatch(latch);
                } else {
                    //latch has already been signalled, decrement count on the new one by 1
                    latch.countDown();
                    waitHandles[i].setLatch(latch);
                }
            }
            try {
                if (millisecondsTimeout == -1) {
                    latch.await();
                } else {
                    if (millisecondsTimeout == 0) {
                        // A zero timeout polls with the shortest positive wait.
                        latch.await(1, TimeUnit.NANOSECONDS);
                    } else {
                        latch.await(millisecondsTimeout, TimeUnit.MILLISECONDS);
                    }
                }
            } catch (java.lang.InterruptedException e) {
                // An interrupt is rethrown as InvalidOperationException and not as
                // ThreadInterruptedException.
                throw new InvalidOperationException(e.getMessage());
            }
            // Handles are reset only when all of them were signaled; after a timeout they keep
            // their state.
            boolean signaled = (latch.getCount() == 0);
            if (signaled) {
                for (int i = 0; i < waitHandles.length; i++) {
                    waitHandles[i].reset();
                }
            }
            return signaled;
        }
        throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
    }

    public boolean waitOne() {
        return waitOne(-1, false);
    }

    /**
     * Takes the handle, waiting as long as needed; handles with ownership override it.
     */
    public boolean acquire() {
        return waitOne();
    }

    /**
     * exitContext is accepted but not used.
     */
    public boolean waitOne(int millisecondsTimeout, boolean exitContext) {
        if (millisecondsTimeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }

        synchronized (lock) {
            int elapsed = 0;
            // With an infinite timeout the loop waits again until signaled; other branches return.
            while (!this.signaled) {
                try {
                    if (millisecondsTimeout == -1) {
                        // With an infinite timeout the signaled flag is checked again after every
                        // wake-up.
                        lock.wait();
                        continue;
                    }
                    // A zero timeout becomes 1 ms, because wait(0) would block forever.
                    lock.wait((millisecondsTimeout == 0) ? 1 : millisecondsTimeout);
                    boolean signaled = this.signaled;
                    reset();
                    return signaled;
                } catch (java.lang.InterruptedException e) {
                    throw new ThreadInterruptedException(e.getMessage());
                }
            }
            // The handle was already signaled on entry, so it is consumed and true is returned.
            reset();
        }
        return true;
    }

    private void reset() {
        synchronized (lock) {
            // Auto-reset only in reset mode AUTO_RESET; the latch is renewed so
            // waitAll sees count 1 again.
            if (this.resetMode == ResetMode.AUTO_RESET && this.signaled) {
                this.signaled = false;
                this.setLatch(new CountDownLatch(1));
            }
        }
    }
}
