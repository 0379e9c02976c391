package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.runtime.AsyncTask;

/**
 * Runs event handlers on the thread it owns: beginInvoke hands a handler and its arguments (sender and
 * event data) over to be run there.
 */
public interface MessageFormatter {

    /**
     * args is one array, with the sender first and then the event data.
     */
    Object beginInvoke(AsyncTask handler, Object[] args);
}
