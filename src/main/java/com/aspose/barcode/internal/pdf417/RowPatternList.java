/*
 * Looks up a codeword from both a row number and a bar pattern, scanning entries in list order.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.collections.ItemList;

public class RowPatternList extends ItemList<CodewordPattern> {
    /**
     * Only entries on the given row with a pattern of equal length are compared element by
     * element; the first full match gives its codeword, otherwise -1, so one pattern can map to
     * different codewords on different rows.
     */
    public int findCodewordInRow(int[] pattern, int row) {
        for (CodewordPattern rowPattern : this) {
            if (rowPattern.getRow() == row
                    && rowPattern.getPattern().length == pattern.length) {
                boolean isSame = true;

                for (int i = 0; i < pattern.length; i++) {
                    if (pattern[i] != rowPattern.getPattern()[i]) {
                        isSame = false;
                        break;
                    }
                }

                if (isSame) {
                    return rowPattern.getCodeword();
                }
            }
        }

        return -1;
    }
}
