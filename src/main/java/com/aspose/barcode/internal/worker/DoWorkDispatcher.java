package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.conversion.NamedItemList;

/**
 * Forwards one DoWork call to every handler in its owning NamedItemList's items with the same
 * sender and args. BackgroundWorker installs it as its doWorkHandler.
 */
class DoWorkDispatcher extends DoWorkHandler
{
    final NamedItemList<DoWorkHandler> owner;

    DoWorkDispatcher(NamedItemList<DoWorkHandler> owner)
    {
        this.owner = owner;
    }

    @Override
    public void onDoWork(Object sender, DoWorkArgs args)
    {
        for (final DoWorkHandler handler : owner.items)
        {
            handler.onDoWork(sender, args);
        }
    }
}
