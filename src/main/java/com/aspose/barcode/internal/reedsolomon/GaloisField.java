package com.aspose.barcode.internal.reedsolomon;

import com.aspose.barcode.internal.ecc.CodewordGaloisField;
import com.aspose.barcode.internal.galois.GaloisFieldBase;
import com.aspose.barcode.internal.galois.GaloisPolynomial;

/**
 * Prime field of integers mod a modulus, with exp/log tables built from a primitive element; the
 * two shared instances are created lazily without synchronization.
 */
public class GaloisField extends CodewordGaloisField {
    static private GaloisField field929;
    static private GaloisField field113;
    static private GaloisField dataMatrixField;
    static private GaloisField qrField;
    static private GaloisField field64;
    static private GaloisField field1024;
    static private GaloisField field4096;
    static private GaloisField field16;

    public static GaloisField getField929() {
        if (field929 == null) {
            field929 = new GaloisField(929, 3);
        }
        return field929;
    }

    public static GaloisField getField113() {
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
        // log(0) is undefined and keeps u-1; the loop stops before exp[u-1], which is 1 again, so
        // log(1) stays 0.
        getLogTable()[0] = u - 1;
        for (int i = 0; i < u - 1; i++) {
            getLogTable()[getExpTable()[i]] = i;
        }
        setZero(new GaloisPolynomial(this, new int[]{0}));
        setOne(new GaloisPolynomial(this, new int[]{1}));
    }

    // For the binary fields below, which build their own tables.
    private GaloisField() {
    }

    /** GF(256) with x^8+x^5+x^3+x^2+1 (0x12D), roots from a^1: DataMatrix. */
    public static GaloisField getInstance() {
        if (dataMatrixField == null) {
            dataMatrixField = new BinaryField(0x12D, 256, 1);
        }
        return dataMatrixField;
    }

    /** GF(256) with x^8+x^4+x^3+x^2+1 (0x11D), roots from a^0: QR Code. */
    public static GaloisField qrCodeField() {
        if (qrField == null) {
            qrField = new BinaryField(0x11D, 256, 0);
        }
        return qrField;
    }

    public static GaloisField getDefault() {
        return qrCodeField();
    }

    /** GF(64) with x^6+x+1 (0x43): MaxiCode and 6-bit Aztec words. */
    public static GaloisField getMaxiCodeField() {
        if (field64 == null) {
            field64 = new BinaryField(0x43, 64, 1);
        }
        return field64;
    }

    public static GaloisField forWordSize6() {
        return getMaxiCodeField();
    }

    public static GaloisField forWordSize8() {
        return getInstance();
    }

    /** GF(1024) with x^10+x^3+1 (0x409): 10-bit Aztec words. */
    public static GaloisField forWordSize10() {
        if (field1024 == null) {
            field1024 = new BinaryField(0x409, 1024, 1);
        }
        return field1024;
    }

    /** GF(4096) with x^12+x^6+x^5+x^3+1 (0x1069): 12-bit Aztec words. */
    public static GaloisField forWordSize12() {
        if (field4096 == null) {
            field4096 = new BinaryField(0x1069, 4096, 1);
        }
        return field4096;
    }

    /** GF(16) with x^4+x+1 (0x13): the Aztec mode message. */
    public static GaloisField forModeMessage() {
        if (field16 == null) {
            field16 = new BinaryField(0x13, 16, 1);
        }
        return field16;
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

    /**
     * GF(2^m) built from a primitive polynomial (its modulus), with a = x as primitive element;
     * addition and subtraction are both XOR.
     */
    private static final class BinaryField extends GaloisField {
        BinaryField(int primitive, int size, int generatorBase) {
            setModulus(primitive);
            int[] exp = new int[size];
            int[] log = new int[size];
            int x = 1;
            for (int i = 0; i < size; i++) {
                exp[i] = x;
                x <<= 1;
                if (x >= size) {
                    x ^= primitive;
                }
            }
            for (int i = 0; i < size - 1; i++) {
                log[exp[i]] = i;
            }
            setExpTable(exp);
            setLogTable(log);
            setGeneratorBase(generatorBase);
            setZero(new GaloisPolynomial(this, new int[]{0}));
            setOne(new GaloisPolynomial(this, new int[]{1}));
        }

        @Override
        public int add(int a, int b) {
            return a ^ b;
        }

        @Override
        public int subtract(int a, int b) {
            return a ^ b;
        }
    }
}
