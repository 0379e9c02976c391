/*
 * Base exception for metadata failures, built on InvalidOperationException; each constructor
 * passes its message and optional cause straight to the superclass.
 */
package com.aspose.barcode.internal.modelsupport;

import com.aspose.barcode.internal.runtime.InvalidOperationException;

public class MetadataException extends InvalidOperationException {
    public MetadataException() {
    }

    public MetadataException(String errorMessage) {
        super(errorMessage);
    }

    public MetadataException(String errorMessage, Throwable throwable) {
        super(errorMessage, throwable);
    }
}
