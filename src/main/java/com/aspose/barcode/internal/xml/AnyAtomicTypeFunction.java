package com.aspose.barcode.internal.xml;

/**
 * Function node with type code 10. UntypedAtomicFunction changes only this code.
 */
class AnyAtomicTypeFunction extends FunctionBase {
    @Override
    public int getTypeCode() {
        // This type code is the only member the class overrides.
        return 10;
    }
}
