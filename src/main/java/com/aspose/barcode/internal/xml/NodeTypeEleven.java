package com.aspose.barcode.internal.xml;

/**
 * Differs from NodeTypeTen only in its type code, 11.
 */
class NodeTypeEleven extends NodeTypeTen {
    @Override
    public int getTypeCode() {
        return 11;
    }
}
