/*
 * Keeps AttributeInfo annotation instances in a CollectionBase, with typed wrappers that cast on
 * read and pass every write to the base class; writeTo turns the whole list into one marked run of
 * text that ends with '|'.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.queue.CollectionBase;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.encoding.DecodedText;

public class AttributeInfoList extends CollectionBase {
    public AttributeInfo itemAt(int index) {
        return (AttributeInfo) super.get(index);
    }

    public void setAt(int index, AttributeInfo value) {
        super.set(index, value);
    }

    public int addItem(AttributeInfo value) {
        return super.add(value);
    }

    public boolean containsItem(AttributeInfo value) {
        return super.contains(value);
    }

    public void copyToArray(AttributeInfo[] attrInfoArr, int i) {
        super.copyTo(NetArray.wrap((Object) attrInfoArr), i);
    }

    public int indexOfItem(AttributeInfo value) {
        return super.indexOf(value);
    }

    public void insertAt(int index, AttributeInfo value) {
        super.insert(index, value);
    }

    public void removeItem(AttributeInfo value) {
        super.discard(value);
    }

    /**
     * An empty list writes nothing at all, not even the "XAIAS " marker or the closing '|';
     * otherwise the entries go out in index order, each through NodeSerializer.
     */
    void writeTo(DecodedText writer) {
        int c = size();
        if (c == 0)
            return;
        writer.appendString("XAIAS ");
        for (int pos = 0; pos < c; ++pos) {
            AttributeInfo info = itemAt(pos);
            NodeSerializer.writeAttributeInfo(info, writer);
        }
        writer.appendChar('|');
    }

    /**
     * Routes untyped reads through itemAt, so an element that is not an AttributeInfo fails here
     * with a ClassCastException.
     */
    @Override
    public Object get(int pos) {
        return itemAt(pos);
    }
}
