/*
 * Default thresholds that BaseDecoder.findRegions reads through a BarRatioParams argument when it
 * groups runs into candidate regions; each getter returns a constant, so a subclass such as
 * PatchTable changes behaviour by overriding single getters.
 */
package com.aspose.barcode.internal.symbology;

abstract class BarRatioParams extends ScanSequenceBase {

    /**
     * A minimum and maximum of four mean that exactly four dark bands are collected for each
     * candidate region.
     */
    public int getMinCount() {
        return 4;
    }

    public int getMaxCount() {
        return 4;
    }

    public float getNarrowMinRatio() {
        return 0.60f;
    }

    public float getNarrowMaxRatio() {
        return 3.7f;
    }

    public float getWideMinRatio() {
        return 0.60f;
    }

    public float getWideMaxRatio() {
        return 2.00f;
    }

    public float getEdgeMinRatio() {
        return 0.25f;
    }

    public float getEdgeMaxRatio() {
        return 1.20f;
    }

    public float getEdgeMinWidth() {
        return 0.25f;
    }

    public float getEdgeMaxWidth() {
        return 1.20f;
    }

    public float getMaxRatio() {
        return 4.0f;
    }

    public float getMaxLength() {
        return 1.8f;
    }

    public float getSpacingLimit() {
        return 2.5f;
    }

    public float getTolerance() {
        return 0.35f;
    }

    public float getScaleLimit() {
        return 6.1f;
    }

}
