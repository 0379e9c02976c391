package com.aspose.barcode.internal.parallel;

/**
 * Source of thread limits, queried on every reservation so the executor always uses current
 * values.
 */
interface ThreadLimits
    {
        /**
         * Get the number of processor cores to use in a reading operation.
         *
         * @return The number of cores.
         */
        int getThreadCount();

        /**
         * Get the maximUm number of additional threads that are allowed in a reading operation
         *  .
         *
         * @return The maximUm number of allowed additional threads.
         */
        int getMaxAdditionalThreads();
    }
