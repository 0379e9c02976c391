package com.aspose.barcode.internal.queue;

/**
 * The interface defines methods to support the comparison of objects for equality.
 * 
 */
public interface IEqualityComparer {
    /**
     * Determines whether two objects are equal.
     * 
     * @param x
     *            The first object to compare.
     * @param y
     *            The second object to compare.
     * @return true if the specified objects are equal; otherwise, false.
     */
    boolean equals(Object x, Object y);

    /**
     * Returns a hash code for the specified object.
     * 
     * @param obj
     *            The object for which a hash code is to be returned.
     * @return A hash code for the specified object.
     */
    int getHashCode(Object obj);
}
