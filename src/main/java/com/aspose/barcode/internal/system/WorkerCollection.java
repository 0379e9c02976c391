/*
 * A SynchronizedCollection of Worker objects. The array constructor adds each worker to the
 * delegate collection in array order, and size reads that delegate.
 */
package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.queue.SynchronizedCollection;

public class WorkerCollection extends SynchronizedCollection {

    protected WorkerCollection() {
    }

    public static WorkerCollection create() {
        return new WorkerCollection();
    }

    /**
     * A null array throws NullPointerException from the for-each loop.
     */
    public WorkerCollection(Worker[] workers) {
        for (Worker worker : workers)
            getDelegate().add(worker);
    }

    @Override
    public int size() {
        return getDelegate().size();
    }

}
