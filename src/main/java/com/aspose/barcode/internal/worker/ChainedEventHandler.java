/*
 * Progress handler that fans out each onProgress call to every ProgressHandler in a shared
 * NamedItemList, in list order.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.conversion.NamedItemList;

class ChainedEventHandler extends ProgressHandler {
    final NamedItemList<ProgressHandler> owner;

    ChainedEventHandler(NamedItemList<ProgressHandler> o) {
        this.owner = o;
    }

    @Override
    public void onProgress(Object sender, ProgressArgs progressArgs) {
        // The list is read on each call, and an exception from one handler skips the handlers
        // after it.
        for (ProgressHandler handler : owner.items) {
            handler.onProgress(sender, progressArgs);
        }
    }
}
