/*
 * Holds fixed constants for scanning and chain building in a linear decoder, two guard pattern
 * sets that callers assign, and a helper that wraps segments with fixed edge widths.
 * MsiScanDecoder reads these getters through getConfig, and subclasses can override them to tune a
 * symbology.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.NetArray;

class DecoderSettings extends ScanSequenceBase {
    /**
     * Null until assigned. MsiScanDecoder sets it as the scan set while it searches past a chain's
     * last group for the closing group; rightGuard is set while the chain is extended.
     */
    public PatternSet leftGuard = null;
    public PatternSet rightGuard = null;

    /// <summary>
    /// Surrounds the widths of each source segment with the left and right widths and shifts its position by center.
    /// </summary>
    protected static ItemList<Segment> concatSegments(Segment left, Segment right, ItemList<Segment> source, int center) {
        ItemList<Segment> target = new ItemList<Segment>();
        for (int i = 0; i < source.size(); i++) {
            Segment sample = source.get(i);
            int position = sample.position + center;
            // The widths are laid out as left, then sample, then right. For example, 2 left, 5
            // sample and 2 right widths give 9 entries, with the sample at offsets 2 to 6. The
            // position shifts only by center, not by the left widths.
            byte[] widths = new byte[sample.widths.length + left.widths.length + right.widths.length];
            int offset = 0;
            NetArray.wrap(left.widths).copyTo(NetArray.wrap(widths), offset);
            offset += left.widths.length;
            NetArray.wrap(sample.widths).copyTo(NetArray.wrap(widths), offset);
            offset += sample.widths.length;
            NetArray.wrap(right.widths).copyTo(NetArray.wrap(widths), offset);

            Segment segment = new Segment(widths, position);
            target.add(segment);
        }
        return target;
    }

    /**
     * These ratios go to LinearDecoder.decodeAll in MsiScanDecoder's scans. getTolerance replaces
     * getSpacingRatio in the extended pass.
     */
    public float getMaxRatio() {
        return 1.5f;
    }

    public float getMinRatio() {
        return 0.5f;
    }

    public float getSpacingRatio() {
        return 0.35f;
    }

    public float getTolerance() {
        return 0.6f;
    }
    /// <summary>
    /// Whether the extended linear scan is run.
    /// </summary>
    public boolean hasExtended() {
        // While this stays false, the second, tolerance-based pass in scanRows and scanColumns is
        // skipped.
        return false;
    }

    /**
     * Passed to the default run scan filter and to the reverse scan check on the closing group.
     */
    public int getMinLength() {
        return 8;
    }

    /**
     * This value and getMaxGap are the two limits passed to extendChain when a chain is built.
     */
    public int getMinWidth() {
        return 6;
    }

    public int getMaxGap() {
        return 6;
    }

    public int getStartIndex() {
        return 0;
    }

    public float getThreshold() {
        return 0.75f;
    }

    public int getOffset() {
        return 0;
    }

    /**
     * getBaseOffset and getPadding are the start offsets for the corrected retry, used for chain
     * building and for the closing search respectively.
     */
    public int getBaseOffset() {
        return 0;
    }

    public int getPadding() {
        return 0;
    }
}
