package com.aspose.barcode.internal.runtime;

/**
 * Base of values that belong to a named data type.
 */
public abstract class TypedValue {
}
