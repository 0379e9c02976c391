package com.aspose.barcode.internal.collections;

import java.util.Collection;

/**
 * A sized sequence of elements of type T that is also a java.util.Collection; ItemList is one.
 */
public interface ItemCollection<T> extends ByteCollection<T>, Collection<T> {

    /**
     * This must be redeclared: Collection's abstract iterator and ByteCollection's default would
     * otherwise clash.
     */
    @Override
    default java.util.Iterator<T> iterator() {
        return getGenericEnumerator();
    }

    @Override
    int size();

    @Override
    void clear();
}
