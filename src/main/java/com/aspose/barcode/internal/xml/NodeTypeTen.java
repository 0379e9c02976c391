package com.aspose.barcode.internal.xml;

/**
 * Function node with type code 10. NodeTypeEleven changes only this code.
 */
class NodeTypeTen extends FunctionBase {
    @Override
    public int getTypeCode() {
        return 10;
    }
}
