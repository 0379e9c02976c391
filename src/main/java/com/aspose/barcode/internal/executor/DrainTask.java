/*
 * Polls BackgroundExecutor's pending futures every 100 ms, removing completed ones under the
 * shared lock. Once the list is empty it shuts the pool down and clears the field. The draining
 * flag stops submit from starting a second drain thread while this one runs.
 */
package com.aspose.barcode.internal.executor;

import com.aspose.barcode.internal.threading.ManagedThread;
import com.aspose.barcode.internal.threading.ThreadAction;

final class DrainTask extends ThreadAction
{
    @Override
    public void execute()
    {
        BackgroundExecutor.draining.set(true);
        while (BackgroundExecutor.pendingFutures.size() > 0)
        {
            synchronized (BackgroundExecutor.lock)
            {
                BackgroundExecutor.pendingFutures.removeMatching(new CompletedFilter(this));

                if (BackgroundExecutor.pendingFutures.size() == 0 && BackgroundExecutor.executor != null)
                {
                    BackgroundExecutor.executor.shutdown();
                    BackgroundExecutor.executor = null;
                    break;
                }
            }
            ManagedThread.sleep(100);
        }
        // Clearing the flag lets a later submit start a new drain thread.
        BackgroundExecutor.draining.set(false);
    }
}
