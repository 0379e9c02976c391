package com.aspose.barcode.internal.licensing;

/** A condition consulted by the license checker. */
public interface LicenseCondition
{
	/** Checks if the condition is satisfied. */
	public boolean isSatisfied();
}
