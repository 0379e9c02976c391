/*
 * Looks up a codeword from a bar pattern by scanning the stored patterns in list order.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.collections.ItemList;

public class CodewordPatternList extends ItemList<CodewordPattern> {
    /**
     * Returns the codeword of the first item whose pattern has the same length and equal elements
     * in order, or -1 when none matches; a stored {1,2,3} never matches {1,2}.
     */
    public int findCodeword(int[] pattern)
    {
        for (CodewordPattern item: this)
        {
            if (item.getPattern().length != pattern.length)
                continue;
            boolean isEqual = true;
            for (int i = 0; i < pattern.length; ++i)
            {
                if (pattern[i] != item.getPattern()[i])
                {
                    isEqual = false;
                    break;
                }
            }
            if (isEqual)
                return item.getCodeword();
        }
        return -1;
    }
}
