/*
 * Computes Reed-Solomon check words with plain integer arithmetic modulo the field's modulus. Each
 * data word goes through a shift register that divides by the generator polynomial. The remainder
 * is then negated and returned in reverse order. eccount must be at least 1, because
 * blocks[eccount - 1] is read.
 */
package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.galois.GaloisFieldBase;
import com.aspose.barcode.internal.galois.PolynomialGenerator;

public class ReedSolomonEncoder {
    public static int[] encode(int[] data, int eccount, GaloisFieldBase field) {
        int fmod = field.getModulus();
        int[] generator = (new PolynomialGenerator(field)).generate(eccount);
        int[] blocks = new int[eccount];

        for (int i = 0; i < data.length; i++) {
            int cval = (data[i] + blocks[eccount - 1]) % fmod;
            for (int j = eccount - 1; j > 0; j--) {
                int k = fmod - (cval * generator[j]) % fmod;
                blocks[j] = (blocks[j - 1] + k) % fmod;
            }
            blocks[0] = fmod - (cval * generator[0]) % fmod;
            blocks[0] %= fmod;
        }

        // invert the blocks and flip the result
        for (int i = 0; i < blocks.length; i++) {
            // Zero is left alone because fmod - 0 would equal fmod, outside the range 0 to fmod-1.
            if (blocks[i] != 0) {
                blocks[i] = fmod - blocks[i];
            }
        }
        for (int i = 0; i < blocks.length / 2; i++) {
            int tmp = blocks[i];
            blocks[i] = blocks[blocks.length - i - 1];
            blocks[blocks.length - i - 1] = tmp;
        }

        return blocks;
    }
}
