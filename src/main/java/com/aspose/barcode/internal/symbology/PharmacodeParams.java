package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * Fixed limits for pharmacode detection, shared through the single INSTANCE.
 */
class PharmacodeParams extends DecodeParams2 {
    public static final PharmacodeParams INSTANCE = new PharmacodeParams();

    protected PharmacodeParams() {
        this.decodeType = DecodeType.PHARMACODE;
    }

    @Override
    public int getMinBars() {
        // A pharmacode must have between 4 and 16 bars.
        return 4;
    }

    @Override
    public int getMaxBars() {
        return 16;
    }

    @Override
    public float getMinBarWidth() {
        return 0.6f;
    }

    @Override
    public float getMaxBarWidth() {
        return 3.7f;
    }

    @Override
    public float getMinSpaceWidth() {
        return 0.6f;
    }

    @Override
    public float getMaxSpaceWidth() {
        return 3.7f;
    }

    @Override
    public float getMinRatio() {
        return 0.2f;
    }

    @Override
    public float getMaxRatio() {
        return 1.4f;
    }

    @Override
    public float getMinQuietZone() {
        return 0.3f;
    }

    @Override
    public float getMaxQuietZone() {
        return 1.4f;
    }

    @Override
    public float getMinHeight() {
        // The minimum height is larger than the maximum; callers receive the values exactly as
        // returned.
        return 5.1f;
    }

    @Override
    public float getMaxHeight() {
        return 1.8f;
    }

    @Override
    public float getMinModuleSize() {
        return 2.5f;
    }

    @Override
    public float getTolerance() {
        return 0.35f;
    }

    @Override
    public float getMaxModuleSize() {
        return 4.1f;
    }
}
