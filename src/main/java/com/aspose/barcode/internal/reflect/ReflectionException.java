/*
 * Application exception for reflection failures that carries only the message the caller supplies.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.ApplicationException;

public class ReflectionException extends ApplicationException {

    public ReflectionException(String message) {
        super(message);
    }
}
