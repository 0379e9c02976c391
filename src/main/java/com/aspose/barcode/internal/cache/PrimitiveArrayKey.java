/*
 * Base for keys over primitive arrays. Subclasses supply the element width and the byte size.
 * ObjectKey's null and sign checks still apply to them.
 */
package com.aspose.barcode.internal.cache;

public abstract class PrimitiveArrayKey extends ObjectKey<Object> {
    protected PrimitiveArrayKey(Object target, int key, int extraKey) {
        super(target, key, extraKey);
    }

    abstract public int getElementSize();

    @Override
    abstract public long getByteSize();
}
