/*
 * Cache key holding an arbitrary non-null value, which getValue casts back to T. Its byte size is
 * zero unless a subclass overrides it.
 */
package com.aspose.barcode.internal.cache;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;

class ObjectKey<T> extends CacheKey {

    public ObjectKey(T value, int key, int extraKey) {
        // The superclass constructor must run first, so the arguments are validated only after the
        // fields are set. A null value, or a negative key or offset, still aborts construction
        // with an exception.
        super(value, key, extraKey);
        if (value == null) {
            throw new ArgumentNullException("data");
        }
        if (key < 0) {
            throw new ArgumentException("key should be positive");
        }
        if (extraKey < 0) {
            throw new ArgumentException("offset should be positive");
        }
    }

    @SuppressWarnings("unchecked")
    public T getValue() {
        return (T) getTarget();
    }

    @Override
    public long getByteSize() {
        return 0;
    }
}
