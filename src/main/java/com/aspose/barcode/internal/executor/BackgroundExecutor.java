/*
 * Runs callbacks on a fixed pool of 500 threads, created on first use, whose unbounded queue holds
 * any tasks beyond that. Each future is recorded in a shared pending list under the lock. After
 * every submission a DrainTask thread is started unless one is already marked as draining. That
 * task drops finished futures, then shuts the pool down and clears the field once the list is
 * empty.
 */
package com.aspose.barcode.internal.executor;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.threading.ManagedThread;
import com.aspose.barcode.internal.threading.SingleValueCallback;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class BackgroundExecutor
{
    private static int maxThreads = 500;
    private static int schedulerThreads = 2;

    static ThreadPoolExecutor executor;

    private static ThreadPoolExecutor getExecutor()
    {
        // Creating the pool on demand matters because DrainTask sets this field to null after
        // shutdown, so the next submit builds a fresh pool.
        if (executor == null)
            executor = new ThreadPoolExecutor(maxThreads, maxThreads, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        return executor;
    }

    private static CallbackScheduler scheduler = new CallbackScheduler(schedulerThreads);

    private BackgroundExecutor()
    {
    }

    static ItemList<Future<?>> pendingFutures = new ItemList<Future<?>>();
    static AtomicBoolean draining = new AtomicBoolean(false);
    static final Object lock = new Object();

    public static boolean submit(final SingleValueCallback callback, final Object state)
    {
        synchronized (lock)
        {
            Future<?> future = getExecutor().submit(new Runnable()
            {
                @Override
                public void run()
                {
                    callback.invoke(state);
                }
            });
            pendingFutures.add(future);
        }
        drainPending();
        return true;
    }

    private static void drainPending()
    {
        if (!draining.get())
            new ManagedThread(new DrainTask()).start();
    }
}
