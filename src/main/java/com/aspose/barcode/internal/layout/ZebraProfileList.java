/*
 * Builds a zebra profile from a pattern list. The first pattern fixes the expected run count and
 * total width, and then every pattern, the first included, is registered through addPattern.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ItemList;

class ZebraProfileList extends ZebraProfile {
    /// <summary>
    /// Adds the patterns.
    /// </summary>
    /// <param name="patterns">The patterns.</param>
    protected void addPatterns(ItemList<ZebraPattern> patterns) {
        for (int i = 0; i < patterns.size(); ++i) addPattern(patterns.getItem(i));
    }

    public ZebraProfileList(ItemList<ZebraPattern> patterns, SingleDecodeType type) {
        // A later pattern whose shape differs from the first makes addPattern throw
        // ArgumentException.
        super(patterns.getItem(0).widths.length, patterns.getItem(0).total, type);
        addPatterns(patterns);
    }
}
