/*
 * Mutable holder of one public value; its text is the value's, or null when empty.
 */
package com.aspose.barcode.internal.conversion;

public class ValueHolder<E> {
    public E value;

    public ValueHolder(E value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value != null? value.toString() : null;
    }
}
