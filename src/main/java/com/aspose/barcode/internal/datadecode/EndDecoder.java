/*
 * Terminal mode: it returns -1, which makes MessageDecoder.scanRegion stop reading.
 */
package com.aspose.barcode.internal.datadecode;

import com.aspose.barcode.internal.encoding.DecodedText;

public class EndDecoder implements DecodeMode{
    @Override
    public int decode(com.aspose.barcode.internal.bits.BitReader reader, int[] values, DecodedText[] result, int start) {
        return -1;
    }
}
