/*
 * Mode decoders read bits, append to result[0] and return the next mode number.
 */
package com.aspose.barcode.internal.datadecode;

import com.aspose.barcode.internal.encoding.DecodedText;

public abstract interface DecodeMode {
    int decode(com.aspose.barcode.internal.bits.BitReader reader, int[] values, DecodedText[] result, int start);
}
