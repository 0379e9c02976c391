/*
 * Packs zebra patterns into a byte matrix with one row per pattern and patternLength columns, plus
 * a parallel list holding each row's pattern code. The first pattern sets the expected length and
 * total width, and any pattern that differs makes construction fail with ArgumentException.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.runtime.ArgumentException;

import java.util.ArrayList;
import java.util.List;

///
/// Collection of zebra patterns
///
public class ZebraTable {
    public int patternLength = 0;
    public int patternWidth = 0;
    ///
    /// decodeType type for which this table was generated
    ///
    public SingleDecodeType decodeType = DecodeType.NONE;
    ///
    /// zebra patterns as a matrix
    /// one line per object
    ///
    public ByteBitmap matrix = null;
    ///
    /// corresponding positions to the matrix rows
    ///
    public List<Integer> positions = null;

    /**
     * Row i is written at data[i * patternLength + k]; for example, with length 4, row 2 starts at
     * index 8, and positions.get(2) holds that row's code.
     */
    protected void fillMatrix(List<ZebraPattern> items) {
        matrix = new ByteBitmap(patternLength, items.size());
        positions = new ArrayList<Integer>(items.size());
        byte[] datas = matrix.data;
        for (int i = 0; i < items.size(); i++) {
            ZebraPattern item = items.get(i);
            if ((item.widths.length != patternLength) || (item.total != patternWidth))
                throw new ArgumentException("Count and width of zebra must be the same.");
            for (int k = 0; k < patternLength; k++) {
                datas[i * patternLength + k] = item.widths[k];
            }
            positions.add(Integer.valueOf(item.code));
        }
    }

    ;

    public ZebraTable(List<ZebraPattern> items, SingleDecodeType type) {
        // An empty list is rejected before the shape is read from the first item.
        if (items.size() <= 0)
            throw new ArgumentException("Must be at least one pattern");
        patternLength = items.get(0).widths.length;
        patternWidth = items.get(0).total;
        decodeType = type;
        fillMatrix(items);
    }
}
