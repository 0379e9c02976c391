/*
 * Abstract base for detectors that turn a DetectionResult region into candidate BitMatrix grids,
 * polling a TerminationCheck; it also keeps a float scale that subclasses may set.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.termination.TerminationCheck;

public abstract class Detector {
    private float scale;

    public float getScale() {
        return this.scale;
    }

    public void setScale(float value) {
        this.scale = value;
    }

    public abstract ItemList<BitMatrix> detect(DetectionResult region, TerminationCheck check);
}
