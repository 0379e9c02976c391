package com.aspose.barcode.internal.ecc;

import com.aspose.barcode.internal.galois.GaloisFieldBase;

/**
 * A Galois field over codeword values, such as the prime field GF(929) of PDF417.
 */
public abstract class CodewordGaloisField extends GaloisFieldBase {
}
