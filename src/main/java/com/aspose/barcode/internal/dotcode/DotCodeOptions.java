/*
 * Holds the DotCode scan settings: whether symbols that fail error correction may still be
 * reported, and the termination check polled while scanning. Copying shares that check object.
 */
package com.aspose.barcode.internal.dotcode;

class DotCodeOptions {
    boolean allowIncorrectBarcodes;

    com.aspose.barcode.internal.termination.TerminationCheck binarizer;

    public DotCodeOptions() {
        allowIncorrectBarcodes = false;
        binarizer = new com.aspose.barcode.internal.termination.NoTermination();
    }

    public DotCodeOptions(com.aspose.barcode.internal.dotcode.DotCodeOptions rhs) {
        this.allowIncorrectBarcodes = rhs.allowIncorrectBarcodes;
        this.binarizer = rhs.binarizer;
    }
}
