/*
 * TimedTerminator throws this when a check asks to throw after a stop or timeout; it carries a
 * message and optionally a runtime cause.
 */
package com.aspose.barcode.internal.termination;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;

/**
 * Signals that the reader engine was terminated.
 */

class ReaderTerminatedException extends BarCodeRecognitionException {
    public ReaderTerminatedException(String message) {
        super(message);
    }

    public ReaderTerminatedException(String message, RuntimeException cause) {
        super(message, cause);
    }

}
