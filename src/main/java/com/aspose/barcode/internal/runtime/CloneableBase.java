package com.aspose.barcode.internal.runtime;

/**
 * Base of value-like types that copy by value: Clone returns a new instance with the same state,
 * and CloneTo writes this state into an existing instance.
 *
 * @param <T> the type of the copies.
 */
public abstract class CloneableBase<T> implements Cloneable {

    /**
     * Overwrites the target's state with this one's, so the target must be non-null.
     */
    public abstract void CloneTo(T target);

    public abstract T Clone();
}
