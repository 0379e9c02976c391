package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.ArgumentException;

/**
 * Profile built from segments of one barcode type that must share the same
 * total width and the same number of widths.
 *
 * <p>Rows added via {@link #addRow(Segment)} that differ in total width or
 * width count cause an {@link ArgumentException}.</p>
 */
class ZebraPattern extends ScanProfile {

    /**
     * Constructor.
     *
     * @param codeRow the segments to add
     * @param decodeType the decodeType
     */
    
    public ZebraPattern(ItemList<Segment> codeRow, SingleDecodeType decodeType) {
        // The first row fixes the expected width count and total; an empty list fails here before
        // any row is added.
        super(codeRow.getItem(0).widths.length, codeRow.getItem(0).total, decodeType);
        int num = 0;
        while (num < codeRow.size()) {
            // The first row is added again through addRow and passes its own checks, so every row,
            // including the first, is indexed.
            this.addRow(codeRow.getItem(num));
            num++;
        }
    }

    /**
     * Add an extra row to the profile.
     *
     * @param pair segment to add
     */
    public void addRow(Segment pair) {
        // The total and the width count are both checked before anything is stored, so a rejected
        // row leaves the profile unchanged.
        if (seed != pair.total) {
            throw new ArgumentException("Zebra width must be the same.");
        }
        if (length != pair.widths.length) {
            throw new ArgumentException("Zebra count must be the same.");
        }

        int num = computeValue(pair.widths);
        // Duplicate patterns keep the first row's position, and bounds are only widened by rows
        // not seen before.
        if (!indexMap.containsKey(num)) {
            indexMap.addItem(num, pair.position);
            updateBounds(pair.widths);
        }
    }
}
