package com.aspose.barcode.internal.runtime;

/**
 * Base of value types.
 */
abstract class ValueBase {
}
