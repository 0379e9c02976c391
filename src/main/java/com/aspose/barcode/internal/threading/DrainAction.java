/*
 * Runs on its own thread to empty ThreadPoolManager.pendingTasks. It sets draining so that
 * startDrainer does not launch a second drainer, and polls until the list is empty. It then shuts
 * down the shared executor and clears it under the shared lock.
 */
package com.aspose.barcode.internal.threading;

import static com.aspose.barcode.internal.threading.ThreadPoolManager.draining;
import static com.aspose.barcode.internal.threading.ThreadPoolManager.executor;
import static com.aspose.barcode.internal.threading.ThreadPoolManager.lock;
import static com.aspose.barcode.internal.threading.ThreadPoolManager.pendingTasks;

// Removes finished tasks and shuts the executor down once none are left
final class DrainAction extends ThreadAction {
    @Override
    public void execute() {
        draining.set(true);
        while (pendingTasks.size() > 0) {
            synchronized (lock) {
                // drop completed tasks
                pendingTasks.removeMatching(new PendingFutureFilter(this));
                if (pendingTasks.size() == 0 && executor != null) {
                    executor.shutdown();
                    ThreadPoolManager.executor = null;
                    break;
                }
            }
            // Sleeping outside the lock lets submit add tasks between polls.
            ManagedThread.sleep(100);
        }
        draining.set(false);
    }
}
