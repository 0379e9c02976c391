package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.galois.GaloisFieldBase;
import com.aspose.barcode.internal.galois.GaloisPolynomial;

/**
 * Prime field of integers mod a modulus, with exp/log tables built from a primitive element; the
 * two shared instances are created lazily without synchronization.
 */
public class GaloisField extends GaloisFieldBase {
    static private GaloisField field929;
    static private GaloisField field113;

    public static GaloisFieldBase getField929() {
        if (field929 == null) {
            field929 = new GaloisField(929, 3);
        }
        return field929;
    }

    public static GaloisFieldBase getField113() {
        if (field113 == null) {
            field113 = new GaloisField(113, 3, 1);
        }
        return field113;
    }

    public GaloisField(int u, int a) {
        super.setModulus(u);
        setExpTable(new int[u]);
        setLogTable(new int[u]);

        // exp[i] = a^i mod u, e.g. for u=929, a=3: 1, 3, 9, 27, ...
        int x = 1;
        for (int i = 0; i < getModulus(); i++) {
            getExpTable()[i] = x;
            x = (x * a) % u;
        }
        // log(0) is undefined; it gets u-1 here, and the loop below overwrites log(1) with 0 again
        // since exp[u-1] is 1.
        getLogTable()[0] = u - 1;
        for (int i = 0; i < u; i++) {
            getLogTable()[getExpTable()[i]] = i;
        }
        setZero(new GaloisPolynomial(this, new int[]{0}));
        setOne(new GaloisPolynomial(this, new int[]{1}));
    }

    private GaloisField(int u, int a, int b) {
        this(u, a);
        setGeneratorBase(b);
    }

    @Override
    public int add(int a, int b) {
        // Operands must already lie in [0, modulus) so the sum stays below 2*modulus and one
        // reduction suffices.
        return (a + b) % getModulus();
    }

    @Override
    public int subtract(int a, int b) {
        // Adding the modulus first keeps the result non-negative when b > a.
        return (getModulus() + a - b) % getModulus();
    }
}
