/*
 * Holds one object given at construction and returns it from getValue, for use as a ValueHandler
 * argument.
 */
package com.aspose.barcode.internal.routing;

import com.aspose.barcode.internal.runtime.Sentinel;

public class ValueWrapper extends Sentinel {
    Object value;

    public ValueWrapper(final Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
