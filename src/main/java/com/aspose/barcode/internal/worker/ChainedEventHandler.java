package com.aspose.barcode.internal.worker;

class ChainedEventHandler extends ProgressHandler {
    final HandlerChain owner;

    ChainedEventHandler(HandlerChain o) {
        this.owner = o;
    }

    @Override
    public void onProgress(Object sender, ProgressArgs progressArgs) {
        // Forwards each call to every handler in the owner's list, in list order; an empty list
        // makes this a no-op.
        for (ProgressHandler handler : owner.handlers) {
            handler.onProgress(sender, progressArgs);
        }
    }
}
