/*
 * Recognition-engine exception that carries a message, or a fixed generic message when none is
 * given.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;

public class RecognitionException extends BarCodeRecognitionException {

    public RecognitionException(String message) {
        super(message);
    }

    public RecognitionException() {
        super("Unknown exception from recognition engine.");
    }
}
