package com.aspose.barcode.internal.xml;

/**
 * Differs from AnyAtomicTypeFunction only in its type code, 11.
 */
class UntypedAtomicFunction extends AnyAtomicTypeFunction {
    @Override
    public int getTypeCode() {
        // Evaluation is inherited unchanged, so only this code tells the two classes apart.
        return 11;
    }
}
