package com.aspose.barcode.internal.decoding4;

interface ByteSequence {
    byte getSample(int index);

    int getLength();
}
