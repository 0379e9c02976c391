package com.aspose.barcode.internal.conversion;

/**
 * Supplies a value of type T on demand; get and create are the same call, so an implementation
 * defines either.
 */
public interface Provider<T> extends InstanceFactory<T> {

    default T get() {
        return create();
    }

    @Override
    default T create() {
        return get();
    }
}
