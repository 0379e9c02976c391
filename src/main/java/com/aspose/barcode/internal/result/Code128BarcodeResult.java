/*
 * Extends ExtendedBarcodeResult with a list of Code 128 data portions, and keeps that list when a
 * result is copied through the copy constructor or copy.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.ItemCollection;
import com.aspose.barcode.internal.collections.ItemList;

public class Code128BarcodeResult extends ExtendedBarcodeResult
{
    public ItemList<Code128DataPortion> portions;

    /**
     * The superclass constructor runs implicitly, so description is empty and type is NONE.
     */
    public Code128BarcodeResult()
    {
        this.portions = new ItemList<Code128DataPortion>();
    }

    public Code128BarcodeResult(SingleDecodeType type, String text)
    {
        super(type, text);
        this.portions = new ItemList<Code128DataPortion>();
    }

    public Code128BarcodeResult(Code128BarcodeResult other)
    {
        super(other);

        // The copy gets its own ItemList filled through addRange instead of sharing the list
        // instance of other.
        this.portions = new ItemList<Code128DataPortion>();
        this.portions.addRange((ItemCollection) other.portions);
    }

    @Override
    public BarcodeResult copy()
    {
        return new Code128BarcodeResult(this);
    }
}
