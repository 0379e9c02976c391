package com.aspose.barcode.internal.tuple;

public class Pair<T1, T2>
{
    public Pair(T1 t1, T2 t2) {
        this.first = t1;
        this.second = t2;
    }

    public T1 first;
    public T2 second;

    @Override
    public int hashCode() {
        // XOR makes (a, b) and (b, a) hash alike, and two equal elements hash to 0. equals still
        // checks the order.
        return first.hashCode() ^ second.hashCode();
    }

    /**
     * Checks value equality.
     */
    @Override
    public boolean equals(Object otherO)
    {
        if (otherO instanceof Pair) {
            Pair other = (Pair) otherO;
            if (hashCode() != other.hashCode()) return false;
            return first.equals(other.first) && second.equals(other.second);
        }
        return false;
    }
}
