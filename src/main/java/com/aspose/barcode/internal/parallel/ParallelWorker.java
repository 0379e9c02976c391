package com.aspose.barcode.internal.parallel;

/**
 * A work action run by the parallel executor; each call receives its own work item.
 */
public interface ParallelWorker extends WorkAction
    {
    }
