/*
 * Defines indexed access over a ByteCollection: nine abstract operations carry the behaviour, and
 * each default method below forwards to one of them under another name, so an implementation that
 * overrides the abstract ones gets consistent aliases.
 */
package com.aspose.barcode.internal.collections;

/**
 * A list of elements of type T reached by index.
 */
public interface NetGenericList<T> extends ByteCollection<T> {

    T getItem(int index);

    void setItem(int index, T item);

    int indexOfItem(T item);

    void insertItem(int index, T item);

    void removeAtIndex(int index);

    void addItem(T item);

    boolean containsItem(T item);

    void copyToArray(T[] array, int arrayIndex);

    boolean removeItem(T item);

    // The same operations under other names callers use.

    default T itemAt(int index) {
        return getItem(index);
    }

    default T getAt(int index) {
        return getItem(index);
    }

    default void setAt(int index, T item) {
        setItem(index, item);
    }

    default int indexOfElement(T item) {
        return indexOfItem(item);
    }

    default void insert(int index, T item) {
        insertItem(index, item);
    }

    default void removeAt(int index) {
        removeAtIndex(index);
    }

    default void append(T item) {
        addItem(item);
    }

    default boolean containsElement(T item) {
        return containsItem(item);
    }

    default void copyTo(T[] array, int arrayIndex) {
        copyToArray(array, arrayIndex);
    }

    default boolean removeElement(T item) {
        return removeItem(item);
    }

    /**
     * Both flags default to false; a read-only view such as GenericArrayWrapper overrides
     * isReadOnly but still inherits this isFixedSize.
     */
    default boolean isReadOnly() {
        return false;
    }

    default boolean isFixedSize() {
        return false;
    }
}
