/*
 * Thrown for an unexpected element or a missing required XML attribute.
 */
package com.aspose.barcode.internal.modelsupport;

public class MetadataParseException extends MetadataException {
    public MetadataParseException(String errorMessage) {
        super(errorMessage);
    }
}
