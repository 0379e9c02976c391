/*
 * Keeps ItemInfo annotation instances in a CollectionBase, with typed, casting wrappers over the
 * base operations; writeTo serializes the list behind the "XAEAS " marker.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.queue.CollectionBase;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.encoding.DecodedText;

public class ItemInfoList extends CollectionBase {
    public ItemInfo itemAt(int index) {
        return (ItemInfo) super.get(index);
    }

    public void setAt(int index, ItemInfo value) {
        super.set(index, value);
    }

    public int addItem(ItemInfo value) {
        return super.add(value);
    }

    public boolean containsItem(ItemInfo value) {
        return super.contains(value);
    }

    public void copyToArray(ItemInfo[] itemInfoArr, int i) {
        super.copyTo(NetArray.wrap((Object) itemInfoArr), i);
    }

    public int indexOfItem(ItemInfo value) {
        return super.indexOf(value);
    }

    public void insertAt(int index, ItemInfo value) {
        super.insert(index, value);
    }

    public void removeItem(ItemInfo value) {
        super.discard(value);
    }

    /**
     * Nothing is written for an empty list; otherwise each entry goes through NodeSerializer in
     * index order and a '|' closes the run.
     */
    void writeTo(DecodedText writer) {
        int c = size();
        if (c == 0)
            return;
        writer.appendString("XAEAS ");
        for (int pos = 0; pos < c; ++pos) {
            ItemInfo info = itemAt(pos);
            NodeSerializer.writeItemInfo(info, writer);
        }
        writer.appendChar('|');
    }

    /**
     * Returns the first non-negative index in list order, not the smallest: for entries with
     * indexes -1, 3 and 1 it returns 3; an empty list, or one where every index is negative, gives
     * -1.
     */
    int findDefaultIndex() {
        for (ItemInfo info : (Iterable<ItemInfo>) this) {
            if (info.index() >= 0)
                return info.index();
        }
        return -1;
    }

    @Override
    public Object get(int pos) {
        return itemAt(pos);
    }
}
