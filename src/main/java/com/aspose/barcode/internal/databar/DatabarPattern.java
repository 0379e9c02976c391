/*
 * Holds the five element widths of a check pattern; getWidths copies them into a new IntList on
 * each call, so editing the list leaves the array unchanged.
 */
package com.aspose.barcode.internal.databar;

import com.aspose.barcode.internal.numerics.IntList;

public class DatabarPattern {
    public int[] widths;

    public DatabarPattern(int[] widths) {
        this.widths = widths;
    }

    public IntList getWidths() {
        IntList list = new IntList();
        for (int width : this.widths) {
            list.add(width);
        }

        return list;
    }
}
