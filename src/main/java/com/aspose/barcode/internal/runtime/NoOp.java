/*
 * Static methods with empty bodies that take an argument or none.
 */
package com.aspose.barcode.internal.runtime;

public class NoOp {
	public static void ignore(final Object arg) {
	}

	public static void doNothing() {
	}
}
