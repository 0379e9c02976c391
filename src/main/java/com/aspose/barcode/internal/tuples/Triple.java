package com.aspose.barcode.internal.tuples;

/**
 * Three values. a, b and c hold the same values as first, second and third, as the constructor
 * set them.
 */
public class Triple<T1, T2, T3> {
    public T1 first;
    public T2 second;
    public T3 third;

    public final T1 a;
    public final T2 b;
    public final T3 c;

    public Triple(T1 first, T2 second, T3 third) {
        this.first = first;
        this.second = second;
        this.third = third;
        // a, b and c are final, so later writes to first, second and third do not reach them.
        this.a = first;
        this.b = second;
        this.c = third;
    }
}
