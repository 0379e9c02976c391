/*
 * Wraps a java.lang.Thread behind a thread API with integer state flags, priority levels 0 to 4,
 * cultures and per-thread execution contexts. Constructors wrap the start action in a delegate and
 * build an unstarted Java thread in the caller's thread group. start or start(Object) launches it,
 * and join, tryJoin, sleep, suspend, resume and abort act on it while updating stateFlags, which
 * getState reports. current() lazily wraps the calling Java thread, and per-thread values live in
 * ThreadLocal fields.
 */
package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.interop.NativeInvoker;
import com.aspose.barcode.internal.interop.ParamMarker;
import com.aspose.barcode.internal.reliability.CriticalFinalizerBase;
import com.aspose.barcode.internal.reliability.ReliabilityContract;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NativeArg;
import com.aspose.barcode.internal.runtime.NativePointer;
import com.aspose.barcode.internal.runtime.NotSupportedException;
import com.aspose.barcode.internal.runtime.ObjectReference;
import com.aspose.barcode.internal.runtime.SecurityException;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.ThreadStatic;
import com.aspose.barcode.internal.runtime.TimeSpan;
import com.aspose.barcode.internal.runtime.TypeOperations;

import java.util.Locale;

public final class ManagedThread extends CriticalFinalizerBase implements NativeInvoker {
    /**
     * The wrapped Java thread; lifecycle, name, priority and daemon calls delegate to it.
     */
    private Thread thread;
    private CultureInfo culture;
    private CultureInfo fallbackCulture;
    /**
     * Starts at 2; setApartmentState accepts only 0 through 2.
     */
    private int apartmentState = 2;
    private boolean nameSet = false;
    private String name;
    /**
     * Starts at 8 and is reset to 0 by start. join, sleep, setBackground and abort OR bits into
     * it, while suspend and a live-thread abort replace it outright.
     */
    private int stateFlags = 8;
    /**
     * Per-instance lock, used only around the threadCount increment in nextThreadName.
     */
    private final Object nameLock = new Object();
    private Object startArgument = null;
    /**
     * Set only when abort runs on a thread that is not alive. After that, start throws and
     * start(Object) returns without starting.
     */
    private boolean aborted = false;

    /**
     * Counter shared by all instances and appended to generated thread names.
     */
    private static int threadCount = 0;

    @ThreadStatic
    private final static ThreadLocal<ManagedThread> currentThread = new ThreadLocal<ManagedThread>();

    @ThreadStatic
    private final static ThreadLocal<ExecutionContext> executionContext = new ThreadLocal<ExecutionContext>();
    private Object data;
    private ObjectReference startDelegate;

    /**
     * Used only by current() to wrap a Java thread that already exists, keeping its existing name;
     * stateFlags stays at its initial 8.
     */
    private ManagedThread(Thread thread) {
        this.thread = thread;
        this.name = thread.getName();
    }

    /**
     * Throws ArgumentNullException for a null action, then builds an unstarted Java thread. The
     * wrapper is kept in startDelegate so start(Object) can tell this no-argument form from the
     * parameterized one.
     */
    public ManagedThread(final ThreadAction start) {
        if (start == null) {
            throw new ArgumentNullException("Null ThreadStart");
        }
        ThreadAction delegate = new ThreadAction() {
            @Override
            public void execute() {
                start.execute();
            }

        };
        startDelegate = delegate;
        thread = createThread(delegate);
    }

    /**
     * Same as the one-argument form, but passes maxStackSize to the Java Thread constructor.
     */
    public ManagedThread(final ThreadAction start, int maxStackSize) {
        if (start == null) {
            throw new ArgumentNullException("start");
        }

        ThreadAction delegate = new ThreadAction() {
            @Override
            public void execute() {
                start.execute();
            }

        };
        startDelegate = delegate;
        thread = createThread(delegate, maxStackSize);
    }

    /**
     * This form reads its argument from startArgument when the thread runs, so start(Object) must
     * store it before the Java thread starts.
     */
    public ManagedThread(final ParameterizedThreadStart start) {
        if (start == null) {
            throw new ArgumentNullException("start");
        }
        ParameterizedThreadStart delegate = new ParameterizedThreadStart() {
            @Override
            public void execute(Object argument) {
                start.execute(argument);
            }

        };
        startDelegate = delegate;
        thread = createThread(delegate);
    }

    /**
     * Like the parameterized form above, with maxStackSize passed to the Java Thread constructor.
     */
    public ManagedThread(final ParameterizedThreadStart start, int maxStackSize) {
        if (start == null) {
            throw new ArgumentNullException("start");
        }
        ParameterizedThreadStart delegate = new ParameterizedThreadStart() {
            @Override
            public void execute(Object argument) {
                start.execute(argument);
            }
        };
        startDelegate = delegate;
        thread = createThread(delegate, maxStackSize);
    }


    /**
     * The new thread joins the calling thread's group and takes its name from nextThreadName.
     */
    private Thread createThread(final ThreadAction start) {
        return new Thread(currentGroup(), new Runnable() {
            @Override
            public void run() {
                start.execute();
            }
        }, nextThreadName());
    }

    /**
     * Returns the wrapper cached for the calling thread, creating and caching one the first time,
     * so repeated calls on one thread return the same object.
     */
    public static ManagedThread current() {
        ManagedThread result = currentThread.get();
        if (result == null) {
            result = new ManagedThread(Thread.currentThread());
            currentThread.set(result);
        }
        return result;
    }

    private Thread createThread(final ParameterizedThreadStart start) {
        return new Thread(currentGroup(), new Runnable() {
            @Override
            public void run() {
                // startArgument is read when run begins, after start(Object) has stored it.
                start.execute(startArgument);
            }
        }, nextThreadName());
    }

    private Thread createThread(final ParameterizedThreadStart start, int stackSize) {
        return new Thread(currentGroup(), new Runnable() {
            @Override
            public void run() {
                start.execute(startArgument);
            }
        }, nextThreadName(), stackSize);
    }

    private Thread createThread(final ThreadAction start, int stackSize) {
        return new Thread(currentGroup(), new Runnable() {
            @Override
            public void run() {
                start.execute();
            }
        }, nextThreadName(), stackSize);
    }

    private ThreadGroup currentGroup() {
        return Thread.currentThread().getThreadGroup();
    }

    /**
     * Increments the shared counter and joins the group's string form and the counter with an
     * underscore; for example, the third name generated ends in _3.
     */
    private String nextThreadName() {
        synchronized (nameLock) {
            threadCount++;
        }
        return StringUtil.format("{0}_{1}", currentGroup(), threadCount);
    }

    /**
     * Sets bit 0x80 first. A live thread with bit 0x40 set gets ThreadStateException. Any other
     * live thread is stopped, stateFlags becomes 256, and ThreadAbortException is thrown to the
     * caller. A thread that is not alive is only marked aborted, which blocks a later start.
     */
    public void abort() {
        try {
            stateFlags = (stateFlags | 0x80);
            // checkAccess throws java.lang.SecurityException when access is denied, and the catch
            // rethrows it as this library's SecurityException.
            thread.checkAccess();
            if(thread.isAlive()) {
                if((stateFlags&0x40) == 64)
                    throw new ThreadStateException();
                thread.stop();
                stateFlags = 256;
                throw new ThreadAbortException();
            }
            else {
                aborted = true;
            }
        }
        catch(java.lang.SecurityException ex) {
            throw new SecurityException(ex.getMessage());
        }
    }

    /**
     * Stores data first, so getData returns it even when the abort then throws; the rest follows
     * abort().
     */
    public void abort(Object data) {
        setData(data);
        try {
            stateFlags = (stateFlags | 0x80);
            thread.checkAccess();
            if(!thread.isAlive()) {
                aborted = true;
            }
            else {
                if((stateFlags&0x40) == 64)
                    throw new ThreadStateException();
                thread.stop();
                stateFlags = 256;
                throw new ThreadAbortException();
            }
        }
        catch(java.lang.SecurityException ex) {
            throw new SecurityException(ex.getMessage());
        }
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Leaves the state flags alone; a thread in wait, sleep or join gets ThreadInterruptedException.
     */
    public void interrupt() {
        try {
            thread.interrupt();
        }
        catch(java.lang.SecurityException ex) {
            throw new SecurityException(ex.getMessage());
        }
    }

    /**
     * Sets bit 0x20 and leaves it set after the join returns. An interrupt of the waiting caller
     * becomes ThreadInterruptedException.
     */
    public void join() {
        try {
            stateFlags = stateFlags | 0x20;
            thread.join();
        }
        catch(InterruptedException ex){
            throw new ThreadInterruptedException();
        }
    }

    /**
     * Accepts -1 or more. -1 becomes join(0), which waits without limit, and 0 becomes join(1), so
     * a zero timeout still returns. Returns true once the thread is no longer alive; for example,
     * it returns false when a 100 ms join ends with the thread still running.
     */
    public boolean tryJoin(int millisecondsTimeout) {
        if(millisecondsTimeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }
        try {
            if(millisecondsTimeout == -1)
                millisecondsTimeout = 0;
            else if (millisecondsTimeout == 0)
                millisecondsTimeout = 1;
            stateFlags = stateFlags | 0x20;
            thread.join(millisecondsTimeout);
        }
        catch(InterruptedException ex) {
            throw new ThreadInterruptedException();
        }
        return !thread.isAlive();
    }

    public boolean tryJoin(TimeSpan timeout) {
        try {
            // The fractional milliseconds are cut off; for example, 1.9 ms waits 1 ms, and 0 ms
            // waits 1 ms, as join(0) would block without limit.
            long millisecondsTimeout = (long)timeout.getTotalMilliseconds();
            if(millisecondsTimeout < 0 || millisecondsTimeout > Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
            }
            stateFlags = stateFlags | 0x20;
            thread.join(millisecondsTimeout == 0 ? 1 : millisecondsTimeout);
        }
        catch(InterruptedException ex) {
            throw new ThreadInterruptedException();
        }
        return !thread.isAlive();
    }

    /**
     * Resumes a thread that has been suspended.
     */
    @Deprecated
    public void resume() {
        try {
            // Needs a live thread whose 0x40 bit is set, which suspend leaves in place after it
            // returns.
            if(!thread.isAlive() || (stateFlags&0x40) != 64) {
                throw new ThreadStateException("The thread has not been started, is dead, or is not in the suspended state.");
            }
            thread.resume();
            if (thread.isAlive()) {
                // XOR clears the 0x40 bit that the check above found set.
                stateFlags = stateFlags ^ 0x40;
            }
        }
        catch(java.lang.SecurityException ex) {
            throw new SecurityException(ex.getMessage());
        }
    }

    /**
     * -1 sleeps for Long.MAX_VALUE milliseconds, in effect without end, and anything below -1
     * throws ArgumentOutOfRangeException. Bit 0x20 is set on the calling thread's wrapper during
     * the sleep.
     */
    public static void sleep(int millisecondsTimeout) {
        if (millisecondsTimeout < -1) {
            throw new ArgumentOutOfRangeException("timeout");
        }
        try {
            current().stateFlags |= 0x20;
            if(millisecondsTimeout == -1) {
                Thread.sleep(Long.MAX_VALUE);
            }
            else {
                Thread.sleep(millisecondsTimeout);
            }
            // XOR clears the bit set above, even if it was already set before this call. An
            // interrupted sleep skips this line and leaves the bit set.
            current().stateFlags ^= 0x20;
        }
        catch(java.lang.SecurityException ex) {
            throw new SecurityException(ex.getMessage());
        }
        catch(InterruptedException ex) {
            throw new ThreadInterruptedException(ex.getMessage());
        }
    }

    /**
     * Takes whole milliseconds, cutting off any fraction, and allows 0 through Integer.MAX_VALUE.
     * A value of 0 is passed straight to Thread.sleep, unlike tryJoin, which turns 0 into 1 ms.
     */
    public static void sleep(TimeSpan timeout) {
        try {
            long millisecondsTimeout = (long)timeout.getTotalMilliseconds();
            if(millisecondsTimeout < 0 || millisecondsTimeout > Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException("timeout", "timeout out of range");
            }
            current().stateFlags |= 0x20;
            Thread.sleep(millisecondsTimeout);
            current().stateFlags ^= 0x20;
        }
        catch(java.lang.SecurityException ex) {
            throw new SecurityException(ex.getMessage());
        }
        catch(InterruptedException ex) {
            throw new ThreadInterruptedException(ex.getMessage());
        }
    }

    /**
     * A thread marked aborted or already alive throws ThreadStateException. A finished thread
     * makes Thread.start throw IllegalThreadStateException, which is rethrown as
     * ThreadStateException. On success stateFlags becomes 0, dropping the initial 8, so getState
     * reports 16 once the thread dies.
     */
    public void start() {
        try{
            if(aborted) {
                throw new ThreadStateException("Thread was aborted");
            }
            if(thread.isAlive()) {
                throw new ThreadStateException();
            }
            thread.checkAccess();
            thread.start();
            stateFlags = 0;
        }
        catch(IllegalThreadStateException ex) {
            throw new ThreadStateException(ex.getMessage());
        }
    }

    /**
     * Threads built from a ThreadAction are rejected with InvalidOperationException. Unlike
     * start(), an aborted thread is skipped silently instead of throwing.
     */
    public void start(Object parameter) {
        if(startDelegate instanceof ThreadAction) {
            throw new InvalidOperationException("The thread was created with a ThreadStart delegate that does not accept a parameter.");
        }
        // Stored before thread.start so that the run method sees it.
        startArgument = parameter;
        try {
            if(aborted) {
               return;
            }
            if(thread.isAlive()) {
                throw new ThreadStateException();
            }
            thread.checkAccess();
            thread.start();
            stateFlags = 0;
        }
        catch(IllegalThreadStateException ex) {
            throw new ThreadStateException(ex.getMessage());
        }
    }

    /**
     * Suspends the thread.
     */
    @Deprecated
    public void suspend() {
        // stateFlags is 2 while Thread.suspend runs and 64 after it returns, dropping any other
        // bits; resume and abort check that 64 bit.
        try {
            stateFlags = 2;
            thread.suspend();
            stateFlags = 64;
        }
        catch (java.lang.SecurityException ex) {
            throw new SecurityException(ex.getMessage());
        }
    }

    /**
     * Rejects null and neutral cultures, then changes the JVM-wide default Locale, which affects
     * every thread, not only this one.
     */
    public void setCulture(CultureInfo value) {
        if(value == null) {
            throw new ArgumentNullException("value");
        }
        if (value.isNeutralCulture()) {
            throw new NotSupportedException("Neutral cultures cannot be used in formatting and parsing and therefore cannot be set as the thread's current culture");
        }
        this.culture = value;
        Locale.setDefault(CultureInfo.toLocale(value));
    }

    public CultureInfo getCulture() {
        // Rebuilt from the default Locale whenever the two no longer match, so a Locale.setDefault
        // made elsewhere shows up here.
        if(culture == null || !TypeOperations.areEqual(CultureInfo.toLocale(culture), Locale.getDefault())) {
            culture = CultureInfo.fromLocale(Locale.getDefault());
        }
        return this.culture;
    }

    public void setFallbackCulture(CultureInfo value) {
        if(value == null) {
            throw new ArgumentNullException("value");
        }
        this.fallbackCulture = value;
    }

    /**
     * Falls back to the invariant culture until one is set.
     */
    public CultureInfo getFallbackCulture() {
        if(fallbackCulture == null) {
            fallbackCulture = CultureInfo.getInvariantCulture();
        }
        return this.fallbackCulture;
    }

    @ReliabilityContract(cer = 3, ordinal = 1)
    public ExecutionContext getExecutionContext() {
        ExecutionContext ec = executionContext.get();
        if(ec == null) {
            ec = new ExecutionContext();
            executionContext.set(ec);
        }
        return ec;
    }

    @Deprecated
    public CompressedStack getCompressedStack() {
        CompressedStack stack = getExecutionContext().getState().getCompressedStack();
        // An absent or empty stack gives null; otherwise the caller gets the result of copy()
        // rather than the stored object.
        return (stack == null || stack.isEmpty()) ? null : stack.copy();
    }

    @Deprecated
    public void setCompressedStack(CompressedStack value) {
        getExecutionContext().getState().setCompressedStack(value);
    }

    @Deprecated
    public int getApartmentState() {
        return apartmentState;
    }

    /**
     * Sets the apartment state of the thread.
     */
    @Deprecated
    public void setApartmentState(int state) {
        if(state < 0 || state > 2)
            throw new ArgumentException("value");
        this.apartmentState = state;
    }

    public boolean isAlive() {
        return thread.isAlive();
    }

    /**
     * Throws ThreadStateException when getState reports bit 0x10, which it returns for some
     * threads that are not alive; otherwise reports the Java daemon flag.
     */
    public boolean isBackground() {
        if ((getState()&0x10) != 16) {
            return thread.isDaemon();
        }
        throw new ThreadStateException();
    }

    /**
     * Java allows setDaemon only before start, so a live thread gets ThreadStateException. Bit 4
     * is set for true and cleared for false.
     */
    public void setBackground(boolean value) {
        try{
            thread.setDaemon(value);
            if (value) {
                stateFlags |= 4;
            }
            else if((stateFlags&4) == 4) {
                stateFlags ^= 4;
            }
        }
        catch(java.lang.SecurityException ex) {
            throw new SecurityException(ex.getMessage());
        }
        catch(IllegalThreadStateException  ex) {
            throw new ThreadStateException(ex.getMessage());
        }
    }

    public boolean isThreadPool() {
        return false;
    }

    public long getId() {
        return thread.getId();
    }

    public String getName() {
        return name;
    }

    /**
     * Allowed only once, so a second call throws even if the first passed null. A null value
     * leaves the Java thread's name unchanged but makes getName return null.
     */
    public void setName(String value) {
        if (nameSet) {
            throw new InvalidOperationException("This property has already been set and cannot be modified.");
        }
        if(value != null) {
            thread.setName(value);
        }
        this.name = value;
        nameSet = true;
    }

    /**
     * Java priorities 5 and 6 fall to the default level 2, so the Java default of 5 reads as 2.
     */
    public int getPriority() {
        // Maps the Java priority range 1..10 onto the five levels 0..4
        switch (thread.getPriority()) {
            case java.lang.Thread.MIN_PRIORITY:
            case 2:
                return 0;

            case 3:
            case 4:
                return 1;

            case 7:
            case 8:
                return 3;

            case 9:
            case java.lang.Thread.MAX_PRIORITY:
                return 4;

            default:
                return 2;
        }
    }

    /**
     * Maps level n to Java priority 2n+2: 0 gives 2, 2 gives 6 and 4 gives 10, and getPriority
     * turns each back into the same level.
     */
    public void setPriority(int value) {
        if(value < 0 || value > 4) {
            throw new ArgumentException("value");
        }
        thread.setPriority((value*2)+2);
    }

    /**
     * A live thread reports stateFlags unchanged. A thread that is not alive reports 16 when it is
     * interrupted or when bit 8 is clear. An unstarted thread still has bit 8, so it reports its
     * flags, for example 8.
     */
    public int getState() {
        if(!thread.isAlive()) {
            if(thread.isInterrupted())
                return 16;
            if ((stateFlags&8) != 8)
                return 16;
        }
        return stateFlags;
    }

    @Override
    public void invoke(long method, @ParamMarker NativeArg[] args, long argCount, short hasReturn, NativePointer returnArg1, NativePointer returnArg2, NativePointer floatReturnArg1,NativePointer floatReturnArg2) {
    }

}
