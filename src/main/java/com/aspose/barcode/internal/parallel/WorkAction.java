package com.aspose.barcode.internal.parallel;

/**
 * Represents a single work item that can be executed on the thread pool
 */
public interface WorkAction
    {
        /**
         * Executes a single work item
         *
         * @param workItem The work item to execute
         */
        void execute(WorkItem workItem);
    }
