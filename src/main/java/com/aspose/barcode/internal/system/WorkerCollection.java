package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.collections.NetCollectionBase;

/**
 * Size comes from the backing inner list.
 */
public class WorkerCollection extends NetCollectionBase {

    protected WorkerCollection() {
    }

    public static WorkerCollection create() {
        return new WorkerCollection();
    }

    /**
     * Adds in array order; a null array throws, while null elements are added as they are.
     */
    public WorkerCollection(Worker[] workers) {
        for (Worker worker : workers)
            innerList().add(worker);
    }

    @Override
    public int size() {
        return innerList().size();
    }

}
