package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.collections.ItemList;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

// Thread pool backed by a lazily created executor
public class ThreadPoolManager {
    // Maximum threads
    private static int MAX_THREADS = 500;
    // Number of scheduler threads
    private static int SCHEDULER_THREADS = 2;

    // Thread pool
    static ThreadPoolExecutor executor;
    // Scheduler for waiting tasks
    private static HandleScheduler scheduler;

    // Submitted tasks not yet removed by the drainer
    static ItemList<Future<?>> pendingTasks = new ItemList<Future<?>>();

    // Initialize the scheduler
    static {
        // Created once at class load with two core threads, and shared by every call to schedule.
        scheduler = new HandleScheduler(SCHEDULER_THREADS);
    }

    // Set while a drainer thread is running
    static AtomicBoolean draining = new AtomicBoolean(false);
    // Lock for the executor and the pending tasks
    static final Object lock = new Object();

    // Executor is created on first use
    private static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // Core and maximum sizes are equal with an unbounded queue, so at most 500 tasks run
            // concurrently and the rest wait in the queue.
            executor = new ThreadPoolExecutor(MAX_THREADS, MAX_THREADS, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
        }
        return executor;

    }

    private ThreadPoolManager() {
    }

    // Add a task without state to the pool
    public static boolean submit(final SingleValueCallback callback) {
        // Equivalent to submitting with a null state.
        return submit(callback, null);
    }

    // Add a task with state to the pool
    public static boolean submit(final SingleValueCallback callback, final Object state) {

        // Held across executor creation and task submission so that the drainer cannot shut the
        // executor down between the two.
        synchronized (lock) {
            Future future = getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    callback.invoke(state);
                }
            });
            // Tracked so the drainer knows when every submitted task has finished.
            pendingTasks.add(future);
        }
        startDrainer();
        // Always returns true; rejection by the executor would surface as an exception instead.
        return true;
    }

    // Add a waiting task
    public static ThreadConfig schedule(WaitHandle waitHandle,
                                        FlaggedAction callback, Object state, int millisecondsTimeout,
                                        boolean executeOnlyOnce) {
        // Delegates to the shared HandleScheduler; a timeout of -1 is the smallest value it
        // accepts.
        return scheduler.schedule(waitHandle, callback, state, millisecondsTimeout, executeOnlyOnce);
    }

    // Start the drainer thread
    private static void startDrainer() {
        // only when no drainer is running
        if (!draining.get()) {
            // The flag is read here but set by the drainer thread itself, so two submits in quick
            // succession may each start a drainer.
            new ManagedThread(new DrainAction()).start();
        }
    }
}
