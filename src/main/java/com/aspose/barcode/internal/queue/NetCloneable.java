package com.aspose.barcode.internal.queue;

/**
 * A collection of objects that can be accessed by index.
 * 
 */
public interface NetCloneable extends NetList
{
    boolean isFixedSize();

    boolean isReadOnly();

    Object get(int index);

    void set(int index, Object value);

    int add(Object value);

    void discard(Object item);

    void insert(int index, Object value);

    void removeAt(int index);

    void clear();

    boolean contains(Object item);

    int indexOf(Object value);
}
