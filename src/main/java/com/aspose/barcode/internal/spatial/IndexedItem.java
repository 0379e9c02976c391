/*
 * Pairs an item with its point, stored into its own location object when wrapped.
 */
package com.aspose.barcode.internal.spatial;

import com.aspose.barcode.internal.drawing.IntPoint;

public class IndexedItem<T extends PointProvider> {

    public T item;
    public IntPoint location = new IntPoint();

    public IndexedItem(T item) {
        this.item = item;
        item.getPoint().copyTo(location);
    }
}
