package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.drawing2.IntPoint;

public interface PixelSource {
    IntList getRuns(int threshold);

    int getThreshold();

    IntPoint getEnd();

    IntPoint getStart();
}
