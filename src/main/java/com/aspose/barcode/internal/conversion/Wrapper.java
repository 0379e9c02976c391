package com.aspose.barcode.internal.conversion;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.CloneableBase;

/**
 * Base built on {@link CloneableBase}: value types extend it, and a Wrapper made with a value
 * boxes that value.
 *
 * @param <T> a bounded descendant class.
 */
@ArrayMarker
public class Wrapper<T> extends CloneableBase<T> {
    private final boolean boxed;
    private Object value;

    protected Wrapper() {
        this.boxed = false;
    }

    /**
     * Boxes the value.
     */
    public Wrapper(Object value) {
        this.boxed = true;
        this.value = value;
    }

    /**
     * The boxed value, or the value type itself.
     */
    public Object getValue() {
        return boxed ? value : this;
    }

    /**
     * A new box holding the same value; value types override this with their own copy.
     */
    @Override
    @SuppressWarnings("unchecked")
    public T Clone() {
        return (T) new Wrapper<T>(value);
    }

    /**
     * Stores the boxed value into target, which must be a box too.
     */
    @Override
    public void CloneTo(T target) {
        ((Wrapper<?>) target).value = value;
    }
}
