package com.aspose.barcode.internal.runtime;

/**
 * Package-private ValueBase subclass whose constructor takes a size argument.
 */
class SizedBase extends ValueBase {
	public SizedBase(final int size) {
	}
}
