package com.aspose.barcode.internal.runtime;

/**
 * Hash codes of numbers as .NET computes them.
 */
public final class Numbers {

    private Numbers() {
    }

    /**
     * The low 32 bits xor the high 32 bits.
     */
    public static int hash(long value) {
        // For example, 0x0000000100000002 gives 1 ^ 2 = 3, and -1L gives 0.
        return (int) value ^ (int) (value >> 32);
    }
}
