/*
 * Keeps a fixed table of integer triples, filled once in a static block, and answers two lookups
 * on it. findTotalBits scans for the entry that matches both a layer count and a wordSize value
 * and returns its totalBits, or -1 when none matches. nearestWordSize returns the table's wordSize
 * value closest to a target.
 */
package com.aspose.barcode.internal.aztec2;

import com.aspose.barcode.internal.collections.ItemList;

import java.util.Iterator;

public class LayerTable {
    /**
     * Entries keep their insertion order, which decides ties in nearestWordSize; layer counts 1 to
     * 4 each appear twice with different wordSize values, and 5 to 32 once.
     */
    private static final ItemList<LayerEntry> entries = new ItemList<>();

    static {
        entries.addItem(new LayerEntry(1, 15, 17));
        entries.addItem(new LayerEntry(1, 19, 21));
        entries.addItem(new LayerEntry(2, 19, 40));
        entries.addItem(new LayerEntry(2, 23, 48));
        entries.addItem(new LayerEntry(3, 23, 51));
        entries.addItem(new LayerEntry(3, 27, 60));
        entries.addItem(new LayerEntry(4, 27, 76));
        entries.addItem(new LayerEntry(4, 31, 88));
        entries.addItem(new LayerEntry(5, 37, 120));
        entries.addItem(new LayerEntry(6, 41, 156));
        entries.addItem(new LayerEntry(7, 45, 196));
        entries.addItem(new LayerEntry(8, 49, 240));
        entries.addItem(new LayerEntry(9, 53, 230));
        entries.addItem(new LayerEntry(10, 57, 272));
        entries.addItem(new LayerEntry(11, 61, 316));
        entries.addItem(new LayerEntry(12, 67, 364));
        entries.addItem(new LayerEntry(13, 71, 416));
        entries.addItem(new LayerEntry(14, 75, 470));
        entries.addItem(new LayerEntry(15, 79, 528));
        entries.addItem(new LayerEntry(16, 83, 588));
        entries.addItem(new LayerEntry(17, 87, 652));
        entries.addItem(new LayerEntry(18, 91, 720));
        entries.addItem(new LayerEntry(19, 95, 790));
        entries.addItem(new LayerEntry(20, 101, 864));
        entries.addItem(new LayerEntry(21, 105, 940));
        entries.addItem(new LayerEntry(22, 109, 1020));
        entries.addItem(new LayerEntry(23, 113, 920));
        entries.addItem(new LayerEntry(24, 117, 992));
        entries.addItem(new LayerEntry(25, 121, 1066));
        entries.addItem(new LayerEntry(26, 125, 1144));
        entries.addItem(new LayerEntry(27, 131, 1224));
        entries.addItem(new LayerEntry(28, 135, 1306));
        entries.addItem(new LayerEntry(29, 139, 1392));
        entries.addItem(new LayerEntry(30, 143, 1480));
        entries.addItem(new LayerEntry(31, 147, 1570));
        entries.addItem(new LayerEntry(32, 151, 1664));
    }

    /**
     * Returns the first matching entry's totalBits; 3 layers with wordSize 27 gives 60, while a
     * pair not in the table, such as 5 and 27, gives -1.
     */
    public static int findTotalBits(int layers, int wordSize) {
        Iterator<LayerEntry> iterator = entries.getEnumerator();
        while (iterator.hasNext()) {
            LayerEntry e = iterator.next();
            if (e.layers == layers && e.wordSize == wordSize) {
                return e.totalBits;
            }
        }
        return -1;
    }

    /**
     * Starts from 11 and replaces it only with a strictly closer wordSize, so ties keep the
     * earlier value. Target 21 yields 19, not 23, and any target of 13 or less yields 11, since
     * the smallest table value is 15.
     */
    public static int nearestWordSize(int target) {
        int result = 11;
        for (int i = 0; i < entries.size(); ++i) {
            if (Math.abs(entries.get(i).wordSize - target) < Math.abs(result - target)) {
                result = entries.get(i).wordSize;
            }
        }
        return result;
    }

    /**
     * One immutable row of the table.
     */
    private static class LayerEntry {
        public final int layers;
        public final int wordSize;
        public final int totalBits;

        public LayerEntry(int layers, int wordSize, int totalBits) {
            this.layers = layers;
            this.wordSize = wordSize;
            this.totalBits = totalBits;
        }
    }
}
