package com.aspose.barcode.internal.licensing;

/**
 * What the result masking needs to know of the licence.
 */
public interface LicenseState
{
	boolean isLicensed();

	/** True when the current work may run unmasked without a licence. */
	boolean isUnrestricted();
}
