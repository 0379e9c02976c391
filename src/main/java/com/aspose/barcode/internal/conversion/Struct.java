package com.aspose.barcode.internal.conversion;

/**
 * Base of value types; the same as Wrapper.
 */
public abstract class Struct<T> extends Wrapper<T> {
}
