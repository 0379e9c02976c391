package com.aspose.barcode.internal.collections;

/**
 * A sequence of elements of type T; ItemList is one.
 */
public interface Enumerable<T> extends ByteCollection<T> {
}
