package com.aspose.barcode.internal.parallel;

import com.aspose.barcode.internal.collections.ItemList;

/**
 * Post-processing hook applied to the error list after a serial or parallel run finishes.
 */
interface ErrorHandler
    {
        /**
         * Handle errors from a parallel execution
         *
         * @param errors A list of errors encountered during processing
         * @return The list of errors after the handler has been called
         */
        ItemList<Exception> handle(ItemList<Exception> errors);
    }
