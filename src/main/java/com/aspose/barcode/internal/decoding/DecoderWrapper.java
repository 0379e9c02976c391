/*
 * Base for filters that hold another filter, passing the settings and termination check to the
 * AbstractBitmapFilter constructor.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.termination.TerminationCheck;

/**
 * Passes getType through to the wrapped filter.
 */
abstract class DecoderWrapper extends AbstractBitmapFilter {
    protected AbstractBitmapFilter inner;

    public DecoderWrapper(AbstractBitmapFilter inner, DecodeSettings settings, TerminationCheck terminationCheck) {
        super(settings, terminationCheck);

        this.inner = inner;
    }

    @Override
    public int getType() {
        // The constructor does not check inner, so a null inner filter throws NullPointerException
        // here.
        return inner.getType();
    }
}
