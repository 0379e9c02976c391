/*
 * Runs a SingleValueAction on a daemon java.util.Timer once after a due time, and then repeatedly
 * if a positive period is given. The constructor validates its arguments and schedules the task.
 * change replaces both the Timer and the task, since neither a cancelled Timer nor an already
 * scheduled TimerTask can be scheduled again. release cancels the timer and marks the wrapper
 * disposed, after which change returns false and further releases do nothing.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.TimeInterval;

import java.util.Timer;
import java.util.TimerTask;

public final class TimerWrapper implements ResourceHandle {
    private Timer timer = null;
    private TimerCallbackTask callbackTask = null;
    /**
     * Due time and period both use INFINITE (-1) for never; a period of 0 is treated like -1 and
     * gives a single run.
     */
    private long dueTime = TimeoutConstants.INFINITE;
    private long period = TimeoutConstants.INFINITE;
    private boolean disposed = false;

    public TimerWrapper(SingleValueAction callback, Object state, int dueTime, int period) {
        initialize(callback, state, dueTime, period);
    }

    /**
     * Upper limit for both arguments of change; the constructor's int arguments cannot exceed it.
     */
    private static final long MAX_DUE_TIME = 4294967294L;

    private void initialize(SingleValueAction callback, Object state, long dueTime, long period) {
        if (callback == null) {
            throw new ArgumentNullException("callback");
        }
        if (dueTime < TimeoutConstants.INFINITE) {
            throw new ArgumentOutOfRangeException("dueTime");
        }
        if (period < TimeoutConstants.INFINITE) {
            throw new ArgumentOutOfRangeException("period");
        }
        this.dueTime = dueTime;
        this.period = period;
        // true makes the timer thread a daemon, so a pending timer does not keep the JVM alive.
        this.timer = new Timer(true);

        this.callbackTask = new TimerCallbackTask(callback, state);

        //If dueTime is infinite, there is no need to schedule a task yet, it will be performed only when the timer gets changed
        if (this.dueTime != TimeoutConstants.INFINITE) {
            // Example: dueTime 500 with period 0 or -1 runs the callback once after 500 ms. With
            // period 200 it runs at about 500, 700 and 900 ms and so on, with a fixed delay
            // between runs.
            if (this.period == TimeoutConstants.INFINITE || this.period == 0) {
                this.timer.schedule(this.callbackTask, this.dueTime);
            } else {
                this.timer.schedule(this.callbackTask, this.dueTime, this.period);
            }
        }

    }

    public boolean change(int dueTime, int period)
    {
        return this.changeInternal((long) dueTime, (long) period);
    }

    public boolean change(TimeInterval dueTime, TimeInterval period)
    {
        // Both intervals are cast to long milliseconds and then go through the same range checks
        // as the int overload.
        return this.changeInternal((long) dueTime.getTotalMilliseconds(), (long) period.getTotalMilliseconds());
    }

    @Override
    public void dispose() {
        release();
    }

    public void release() {
        if (this.disposed) {
            return;
        }
        this.disposed = true;
        this.timer.cancel();
        this.callbackTask = null;
        this.timer = null;
        this.dueTime = TimeoutConstants.INFINITE;
        this.period = TimeoutConstants.INFINITE;
    }

    public boolean change(long dueTime, long period) {
        return this.changeInternal(dueTime, period);
    }

    private boolean changeInternal(long dueTime, long period) {
        // The range checks come before the disposed check, so invalid arguments throw even after
        // release.
        if (dueTime > MAX_DUE_TIME) {
            throw new ArgumentOutOfRangeException("dueTime", "Due time too large");
        }

        if (period > MAX_DUE_TIME) {
            throw new ArgumentOutOfRangeException("period", "Period too large");
        }
        if (dueTime < TimeoutConstants.INFINITE) {
            throw new ArgumentOutOfRangeException("dueTime");
        }
        if (period < TimeoutConstants.INFINITE) {
            throw new ArgumentOutOfRangeException("period");
        }

        if (this.disposed) {
            return false;
        }
        this.dueTime = dueTime;
        this.period = period;
        // The old Timer and the original task are both cancelled, and a fresh copy of the task
        // goes to a new Timer. This is needed because Timer.schedule throws IllegalStateException
        // for a cancelled Timer or for a task already scheduled or cancelled.
        this.timer.cancel();

        callbackTask.cancel();

        this.timer = new Timer(true);

        //If dueTime is infinite, there is no need to schedule a task yet, it will be performed only when the timer gets changed
        if (this.dueTime != TimeoutConstants.INFINITE) {
            if (this.period == TimeoutConstants.INFINITE || this.period == 0) {
                this.timer.schedule(callbackTask.copy(), this.dueTime);
            } else {
                this.timer.schedule(callbackTask.copy(), this.dueTime, this.period);
            }
        }

        return true;
    }


    /**
     * Releases the timer, then signals notifyObject; notifyObject must be a EventWaitHandle or the
     * cast fails.
     */
    public boolean delete(WaitHandle notifyObject) {
        if (notifyObject == null) {
            throw new ArgumentNullException("notifyObject");
        }

        this.release();
        ((EventWaitHandle) notifyObject).signal();
        return true;
    }

    /**
     * Binds the callback to its state; copy yields an unscheduled task with the same pair, which
     * changeInternal schedules in place of the original.
     */
    class TimerCallbackTask extends TimerTask {
        private SingleValueAction callback;
        private Object state;

        TimerCallbackTask(SingleValueAction callback, Object state) {
            this.callback = callback;
            this.state = state;
        }

        @Override
        public void run() {
            this.callback.invoke(this.state);
        }

        public TimerCallbackTask copy(){
            return new TimerCallbackTask (this.callback,this.state);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return this.copy();
        }
    }
}
