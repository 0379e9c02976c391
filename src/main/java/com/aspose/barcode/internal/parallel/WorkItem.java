package com.aspose.barcode.internal.parallel;

/**
 * Represents a single work item
 */
public class WorkItem
    {
        /**
         * The state object for the work item
         */
        public Object state;

        /**
         * The lock the work items of one run share; it is their shared state object
         */
        public Object syncRoot;

        /**
         * The chunk index of the item
         */
        public int index;

        /**
         * The number of items in the work queue
         */
        public int count;

        /**
         * Create an instance of the  {@link WorkItem} class
         *
         * @param state The state object shared by the work items
         * @param index The chunk index for the current work item
         * @param count The total number of chunks in the work queue
         */
        public WorkItem(Object state, int index, int count)
        {
            // All items created for one run share the same state object; index and count let each
            // item pick its own slice.
            this.state = state;
            this.syncRoot = state;
            this.index = index;
            this.count = count;
        }
    }
