/*
 * Predicate over a Context, used for conditions and chain guards.
 */
package com.aspose.barcode.internal.rules;

public abstract interface Check
{
	boolean matches(Context context);
}
