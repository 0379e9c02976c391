/*
 * Indexed byte samples that RegionBitmap reads unsigned, below getLength().
 */
package com.aspose.barcode.internal.decoding;

interface ByteSequence {
    byte getSample(int index);

    int getLength();
}
