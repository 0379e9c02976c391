/*
 * A sampled line: its endpoints, its own threshold, and run lengths split at any threshold.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.drawing.IntPoint;

public interface PixelSource {
    IntList getRuns(int threshold);

    int getThreshold();

    IntPoint getEnd();

    IntPoint getStart();
}
