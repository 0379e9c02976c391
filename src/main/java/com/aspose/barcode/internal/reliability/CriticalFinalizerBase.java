/*
 * Abstract base whose constructor and finalizer carry ReliabilityContract annotations; finalize
 * only delegates to Object's.
 */
package com.aspose.barcode.internal.reliability;

public abstract class CriticalFinalizerBase {
    @ReliabilityContract(ordinal = 3, cer = 1)
    protected CriticalFinalizerBase() {
    }

    @Override
    @ReliabilityContract(ordinal = 3, cer = 2)
    protected void finalize() throws Throwable {
        super.finalize();
    }
}
