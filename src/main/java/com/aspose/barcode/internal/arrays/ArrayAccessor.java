package com.aspose.barcode.internal.arrays;

import java.lang.reflect.Array;

/**
 * Reads, writes and measures Java arrays whose element class is known: primitive elements are
 * boxed on reading and unboxed on writing. A value of the wrong class throws
 * ArrayStoreException, and a bad index ArrayIndexOutOfBoundsException.
 */
public final class ArrayAccessor {
    /**
     * One accessor serves every reference element type, because an Object[] cast fits any array of
     * references.
     */
    private static final ArrayAccessor OBJECTS = new ArrayAccessor(Object.class);

    private final Class<?> elementType;

    private ArrayAccessor(Class<?> elementType) {
        this.elementType = elementType;
    }

    /**
     * The accessor for arrays of references, arrays of arrays included.
     */
    public static ArrayAccessor forObjects() {
        return OBJECTS;
    }

    public static ArrayAccessor forType(Class<?> elementType) {
        return elementType.isPrimitive() ? new ArrayAccessor(elementType) : OBJECTS;
    }

    public Object getElement(Object array, int index) {
        if (elementType == Object.class) {
            // The direct cast skips reflection, but a primitive array passed to this accessor
            // throws ClassCastException.
            return ((Object[]) array)[index];
        }
        return Array.get(array, index);
    }

    public void setElement(Object array, int index, Object value) {
        if (elementType == Object.class) {
            ((Object[]) array)[index] = value;
            return;
        }
        try {
            Array.set(array, index, value);
        } catch (IllegalArgumentException ex) {
            // Array.set reports a wrong-class or null value for a primitive array as
            // IllegalArgumentException; this rethrows it as ArrayStoreException.
            throw new ArrayStoreException(value == null ? "null" : value.getClass().getName());
        }
    }

    public int lengthOf(Object array) {
        return Array.getLength(array);
    }
}
