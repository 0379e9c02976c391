package com.aspose.barcode.internal.reflect;

/**
 * One flag per parameter of a signature, passed alongside the parameter types in member lookups.
 */
public class BoolArray {

    private final boolean[] flags;

    public BoolArray(int parameterCount) {
        // One flag per parameter, all starting false. A negative parameterCount fails the array
        // allocation.
        this.flags = new boolean[parameterCount];
    }
}
