package com.aspose.barcode.internal.worker;

class ChainedAsyncHandler extends ResultHandler {
    final ResultChain owner;

    ChainedAsyncHandler(ResultChain o) {
        this.owner = o;
    }

    @Override
    public void onResult(Object sender, ResultEventArgs resultEventArgs) {
        // Forwards the result to every handler in the owner's list, in order; an empty list does
        // nothing.
        for (ResultHandler handler : owner.handlers) {
            handler.onResult(sender, resultEventArgs);
        }
    }
}
