/*
 * Package-private tuple of four public, mutable fields. Its hash XORs the four elements' hashes,
 * and equality compares all four in order.
 */
package com.aspose.barcode.internal.tuple;

class Quad<T1, T2, T3, T4>
{
    public Quad(T1 t1, T2 t2, T3 t3, T4 t4) {
        this.first = t1;
        this.second = t2;
        this.third = t3;
        this.fourth = t4;
    }

    public T1 first;
    public T2 second;
    public T3 third;
    public T4 fourth;

    @Override
    public int hashCode()
    {
        // Any null element throws NullPointerException here, and therefore in equals too.
        return first.hashCode() ^ second.hashCode() ^ third.hashCode() ^ fourth.hashCode();
    }

    /**
     * Checks value equality.
     */
    @Override
    public boolean equals(Object otherO)
    {
        // null is rejected before the cast. Any object that isn't a Quad fails the cast, and the
        // resulting ClassCastException is turned into false.
        try
        {
            if (otherO == null) return false;
            Quad other = (Quad) otherO;
            if (hashCode() != other.hashCode()) return false;
            return first.equals(other.first) && second.equals(other.second) && third.equals(other.third)
                    && fourth.equals(other.fourth);
        } catch (ClassCastException ex) {
            return false;
        }
    }

}
