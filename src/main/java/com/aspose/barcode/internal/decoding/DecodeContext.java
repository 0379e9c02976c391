/*
 * Carries the termination check used during detection; it defaults to one that never stops, and
 * the copy constructor shares the other context's check object.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.termination.NoTermination;
import com.aspose.barcode.internal.termination.TerminationCheck;

/**
 * Holds execution context for detector
 */
public class DecodeContext {
    TerminationCheck sampler = new NoTermination();

    public DecodeContext() {
    }

    public DecodeContext(DecodeContext other) {
        this.sampler = other.sampler;
    }
}
