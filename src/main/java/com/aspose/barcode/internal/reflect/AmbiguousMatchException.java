package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.SystemException;

/**
 * Thrown when a lookup by name or signature matches more than one member.
 */
public class AmbiguousMatchException extends SystemException {

    public AmbiguousMatchException() {
        // This default text matches the message that the selectors pass explicitly.
        super("Ambiguous match found.");
    }

    public AmbiguousMatchException(String message) {
        super(message);
    }
}
