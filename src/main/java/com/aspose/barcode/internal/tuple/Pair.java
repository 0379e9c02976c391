package com.aspose.barcode.internal.tuple;

public class Pair<T1, T2>
{
    public Pair(T1 t1, T2 t2) {
        this.first = t1;
        this.second = t2;
        this.a = t1;
        this.b = t2;
        this.item1 = t1;
        this.item2 = t2;
        this.value = t1;
        this.valid = t2;
    }

    public T1 first;
    public T2 second;

    // The elements under the other names callers read them by, as the constructor set them:
    // a, item1 and value hold the first element, b, item2 and valid the second.
    public final T1 a;
    public final T2 b;
    public final T1 item1;
    public final T2 item2;
    public final T1 value;
    public final T2 valid;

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
