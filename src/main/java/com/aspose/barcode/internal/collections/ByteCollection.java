/*
 * Every enumeration accessor, including the Iterable iterator, returns getGenericEnumerator's
 * result, so an implementor writes that method plus size and clear and gets all the aliases; that
 * enumerator must serve as both a NetEnumerator and a java.util.Iterator.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.generic.NetGenericEnumerator;
import com.aspose.barcode.internal.queue.NetEnumerator;

/**
 * A sequence of elements of type T that hands out resettable enumerators.
 */
public interface ByteCollection<T> extends Iterable<T> {

    NetGenericEnumerator<T> getGenericEnumerator();

    default NetEnumerator getNetEnumerator() {
        return getGenericEnumerator();
    }

    default NetEnumerator getEnumerator() {
        return getGenericEnumerator();
    }

    default NetGenericEnumerator<T> enumerate() {
        return getGenericEnumerator();
    }

    default NetGenericEnumerator<T> iterate() {
        return getGenericEnumerator();
    }

    @Override
    default java.util.Iterator<T> iterator() {
        return getGenericEnumerator();
    }

    int size();

    void clear();
}
