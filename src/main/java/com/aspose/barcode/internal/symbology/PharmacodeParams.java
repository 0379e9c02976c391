/*
 * Fixed bar-measurement limits for Pharmacode, shared as the singleton INSTANCE. PharmacodeDecoder
 * passes INSTANCE to findRegions and reads decodeType from it. Each getter returns a constant, so
 * every caller sees the same limits.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;

class PharmacodeParams extends BarRatioParams {
    /**
     * Created once when the class loads; the constructor sets decodeType, which the decoder
     * reports for every result.
     */
    public static final PharmacodeParams INSTANCE = new PharmacodeParams();

    protected PharmacodeParams() {
        this.decodeType = DecodeType.PHARMACODE;
    }

    @Override
    public int getMinCount() {
        // The bar count limits are 4 and 16; how they bound a candidate is decided by the code
        // that reads them.
        return 4;
    }

    @Override
    public int getMaxCount() {
        return 16;
    }

    @Override
    public float getNarrowMinRatio() {
        // The narrow and wide ranges are both 0.6 to 3.7, so both element kinds are held to the
        // same limits.
        return 0.6f;
    }

    @Override
    public float getNarrowMaxRatio() {
        return 3.7f;
    }

    @Override
    public float getWideMinRatio() {
        return 0.6f;
    }

    @Override
    public float getWideMaxRatio() {
        return 3.7f;
    }

    @Override
    public float getEdgeMinRatio() {
        // The edge limits are tighter than the narrow and wide ranges, running from 0.2 to 1.4.
        return 0.2f;
    }

    @Override
    public float getEdgeMaxRatio() {
        return 1.4f;
    }

    @Override
    public float getEdgeMinWidth() {
        return 0.3f;
    }

    @Override
    public float getEdgeMaxWidth() {
        return 1.4f;
    }

    @Override
    public float getMaxRatio() {
        // Larger than the edge ratio limits above; callers receive the values exactly as returned.
        return 5.1f;
    }

    @Override
    public float getMaxLength() {
        return 1.8f;
    }

    @Override
    public float getSpacingLimit() {
        return 2.5f;
    }

    @Override
    public float getTolerance() {
        return 0.35f;
    }

    @Override
    public float getScaleLimit() {
        return 4.1f;
    }
}
