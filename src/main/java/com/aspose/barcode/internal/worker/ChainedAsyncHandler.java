/*
 * Result handler that fans out each onResult call to every ResultHandler in a shared
 * NamedItemList, in list order.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.conversion.NamedItemList;

class ChainedAsyncHandler extends ResultHandler {
    final NamedItemList<ResultHandler> owner;

    ChainedAsyncHandler(NamedItemList<ResultHandler> o) {
        this.owner = o;
    }

    @Override
    public void onResult(Object sender, ResultEventArgs resultEventArgs) {
        // Items are read at call time, so later additions are included; an exception from one
        // handler stops the remaining ones.
        for (ResultHandler handler : owner.items) {
            handler.onResult(sender, resultEventArgs);
        }
    }
}
