/*
 * Java Iterator with an added reset operation.
 */
package com.aspose.barcode.internal.queue;

import java.util.Iterator;

public interface NetEnumerator<T> extends Iterator<T> {

    @Override
    T next();

    @Override
    boolean hasNext();

    void reset();

}
