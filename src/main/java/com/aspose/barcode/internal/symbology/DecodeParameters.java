/*
 * Supplies default decoding settings through overridable getters that each return a constant, so a
 * subclass changes a setting by overriding its getter. The pattern table and both integer maps
 * start null and are not assigned here.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.collections.Dictionary;

abstract class DecodeParameters extends ScanSequenceBase {
    public PatternSet table = null;

    /**
     * No getter reads any field, so an override needs no other state.
     */
    public float getNarrowRatio() { return 1.5f; }
    public float getMinRatio() { return 0.5f; }
    public float getMaxRatio() { return 0.35f; }
    public float getTolerance() {return 0.6f; }
    public boolean isStacked() { return false; }
    public float getModuleScale() { return 6.0f; }
    public boolean isEnabled() { return true; }
    public int getMinBars() { return 2; }
    public int getStep() { return 1; }
    public int getBarCount() { return 6; }
    public float getLeftMargin() { return 0.75f; }
    public float getRightMargin() { return 0.75f; }
    public int getStartIndex() { return 0; }
    public int getEndIndex() { return 0; }
    public boolean isReversed() { return false; }
    public int getOffset() { return 0; }
    public boolean isStrict() { return true; }

    public Dictionary <Integer, Integer> patternMap;
    public Dictionary <Integer, Integer> lengthMap;

}
