package com.aspose.barcode.internal.conversion;

/**
 * Copies value types when they are boxed; see ObjectConverter.cloneIfCloneable.
 */
public final class ObjectCloner {

    private ObjectCloner() {
    }

    /**
     * Only forwards; what gets copied is decided by ObjectConverter.cloneIfCloneable.
     */
    public static Object cloneIfCloneable(Object value) {
        return ObjectConverter.cloneIfCloneable(value);
    }
}
