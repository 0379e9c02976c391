/*
 * Context predicate that decides whether RuleChain repeats a pass.
 */
package com.aspose.barcode.internal.rules;

public abstract interface Guard
{
	boolean matches(Context context);
}
