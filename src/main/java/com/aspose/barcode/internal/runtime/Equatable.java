package com.aspose.barcode.internal.runtime;

/**
 * A type whose instances compare for equality with others of type T.
 */
public interface Equatable<T> {

    /**
     * Equality with another T, kept apart from Object.equals.
     */
    boolean equalsTo(T other);
}
