/*
 * Runs wait registrations on a scheduled pool. schedule wraps the callback and state in a
 * DelegateRunnable and schedules it as a timeout task: one-shot, repeating at the timeout
 * interval, or practically never for -1. It then starts a separate ManagedThread whose loop waits
 * on the handle and runs the same runnable on each signal. For once-only waits the two paths meet
 * in onceOnly, and the waiting thread runs the callback only if it can still cancel the timeout.
 * Waiting threads are kept in pending so that finalize can interrupt those still listed.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.cache.CacheKey;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.NativePointer;
import com.aspose.barcode.internal.runtime.TimeInterval;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Scheduled thread pool for waiting tasks
class HandleScheduler extends ScheduledThreadPoolExecutor {

    /**
     * Maps each registered runnable to its waiting thread; the wait loop removes its entry when it
     * ends.
     */
    private HashMap<DelegateRunnable, ManagedThread> pending;

    /** Timeout tasks of once-only waits, cancelled when the handle is signaled. */
    private final ConcurrentHashMap<DelegateRunnable, ScheduledFuture> onceOnly = new ConcurrentHashMap<DelegateRunnable, ScheduledFuture>();

    public HandleScheduler(int corePoolSize) {
        super(corePoolSize);
        this.pending = new HashMap<DelegateRunnable, ManagedThread>(1000);
    }

    public ThreadConfig schedule(WaitHandle waitHandle, FlaggedAction callback, Object state,
                                 int millisecondsTimeOutInterval, boolean executeOnlyOnce)
    {
        return this.schedule(waitHandle, callback, state, (long) millisecondsTimeOutInterval, executeOnlyOnce);
    }

    public ThreadConfig schedule(WaitHandle waitHandle, FlaggedAction callback, Object state,
                                 long millisecondsTimeOutInterval, boolean executeOnlyOnce) {
        // -1 is accepted and means the wait never times out.
        if (millisecondsTimeOutInterval < -1) {
            throw new ArgumentOutOfRangeException("millisecondsTimeOutInterval", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        }

        DelegateRunnable runnable = new DelegateRunnable(callback, true, state);
        ScheduledFuture future;

        // With -1 the delay is Long.MAX_VALUE ms, so in practice only a signal runs the callback.
        // A repeating wait with timeout 0 uses a period of 1 ms, since scheduleAtFixedRate rejects
        // a period of 0.
        if (millisecondsTimeOutInterval == -1) {
            //Never time out
            future = this.schedule(runnable, Long.MAX_VALUE, TimeUnit.MILLISECONDS);
        } else if (!executeOnlyOnce) {
            //Scheduled Task
            future = this.scheduleAtFixedRate(runnable, millisecondsTimeOutInterval, Math.max(millisecondsTimeOutInterval, 1L), TimeUnit.MILLISECONDS);
        } else {
            //Schedule task only once
            future = this.schedule(runnable, millisecondsTimeOutInterval, TimeUnit.MILLISECONDS);
        }
        // Only once-only waits are recorded, so the wait loop can cancel their timeout on the
        // first signal.
        if (executeOnlyOnce) {
            this.onceOnly.put(runnable, future);
        }

        synchronized (waitHandle) {
            if (waitHandle != null) {
                this.registerWait(runnable, waitHandle);
            }
        }

        ThreadConfig config = new ThreadConfig();
        config.setTaskKey(new NativePointer(CacheKey.of(future)));
        config.setOwner(waitHandle);
        return config;
    }

    public ThreadConfig schedule(WaitHandle waitHandle, FlaggedAction callback, Object state, TimeInterval timeOutInterval, boolean executeOnlyOnce) {
        // Values from -1 up to Integer.MAX_VALUE pass through to the long overload; for example -1
        // ms means no timeout, while 2^31 ms is rejected.
        long millisecondsTimeOutInterval = (long) timeOutInterval.getTotalMilliseconds();
        if (millisecondsTimeOutInterval < -1) {
            throw new ArgumentOutOfRangeException("timeout", "Number must be either non-negative and less than or equal to Int32.MaxValue or -1.");
        }
        if (millisecondsTimeOutInterval > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("timeout", "Argument must be less than or equal to 2^31 - 1 milliseconds.");
        }
        return this.schedule(waitHandle, callback, state, millisecondsTimeOutInterval, executeOnlyOnce);
    }

    private void registerWait(final DelegateRunnable runnable, final WaitHandle waitHandle) {
        class WaitLoop extends ThreadAction {
            @Override
            public void execute() {
                synchronized (waitHandle) {
                    // run the callback each time the handle is signaled, until cancelled
                    // or, for a once-only wait, after the first signal
                    while (runnable != null && waitHandle != null && !runnable.isCancelled()) {
                        // Cancellation is checked only before each wait, so a runnable cancelled
                        // while the loop blocks here still runs once more when the handle is
                        // signaled.
                        waitHandle.waitOne();
                        // Removing the entry ensures a once-only wait is handled only once. If
                        // cancel(false) fails, the timeout task has already run or been cancelled,
                        // so the signal does not run the callback again.
                        ScheduledFuture once = onceOnly.remove(runnable);
                        // a once-only wait whose timeout has already run ends here
                        if (once != null && !once.cancel(false)) {
                            break;
                        }
                        runnable.setSignal(false);
                        runnable.run();
                        // A once-only wait stops after its single callback, while a repeating wait
                        // goes back to waitOne.
                        if (once != null) {
                            break;
                        }
                    }

                    if (runnable != null) {
                        // Dropping the entry keeps finalize from interrupting a thread whose loop
                        // has already finished.
                        pending.remove(runnable);
                    }
                }
            }
        }

        ManagedThread thread = new ManagedThread(new WaitLoop());
        thread.start();

        this.pending.put(runnable, thread); //track thread for interruption
    }

    @Override
    protected void finalize() {
        //make sure threads have been interrupted
        for (ManagedThread thread : this.pending.values()) {
            thread.interrupt();
        }
        this.pending.clear();
        super.finalize();
    }
}
