/*
 * Wraps one value in a public, mutable field, so several holders of the same Holder see updates.
 * Hashing and equality delegate to that value.
 */
package com.aspose.barcode.internal.tuple;

/**
 * Holds a single object.
 */
public class Holder<T1>
{
    public Holder(T1 value) {
        this.value = value;
    }

    public T1 value;

    @Override
    public int hashCode() {
        // A null value throws NullPointerException here, and so also in equals.
        return value.hashCode();
    }

    /**
     * Checks value equality.
     */
    @Override
    public boolean equals(Object otherO)
    {
        if (otherO instanceof Holder) {
            Holder other = (Holder) otherO;
            if (hashCode() != other.hashCode()) return false;
            return value.equals(other.value);
        }
        return false;
    }
}
