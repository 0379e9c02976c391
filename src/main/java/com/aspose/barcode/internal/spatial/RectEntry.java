/*
 * Pairs a rectangle-providing item with its bounds, written once into the entry's own IntRect.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.IntRect;

public class RectEntry<T extends RectProvider>
{
    public T item;
    public IntRect bounds = new IntRect();

    public RectEntry(T item)
    {
        this.item = item;
        this.item.getBounds().copyTo(this.bounds);
    }
}
