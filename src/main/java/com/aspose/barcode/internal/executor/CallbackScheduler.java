/*
 * A scheduled thread pool with the given number of core threads that also keeps a map from
 * callbacks to managed threads. On finalization it aborts each mapped thread and empties the map
 * before the base class finalizes.
 */
package com.aspose.barcode.internal.executor;

import com.aspose.barcode.internal.threading.ManagedThread;

import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

class CallbackScheduler extends ScheduledThreadPoolExecutor
{
    private HashMap<CallbackRunnable, ManagedThread> callbacks = new HashMap<CallbackRunnable, ManagedThread>(1000);

    public CallbackScheduler(int threadCount)
    {
        super(threadCount);
    }

    @Override
    protected void finalize()
    {
        for (ManagedThread mt : callbacks.values())
        {
            mt.abort();
        }
        callbacks.clear();
        super.finalize();
    }
}
