package com.aspose.barcode.internal.licensing;

/**
 * Licence state as the generators and readers ask for it.
 */
public interface LicenseCheck
{
	boolean isLicensed();

	boolean isEvaluation();

	/** True when the condition set for the current work allows it without a licence. */
	boolean isConditionMet();

	void setCondition(LicenseCondition condition);

	void setState(Object state);

	/** Checks for the status; outText[0] receives the evaluation text. */
	boolean check(int status, String[] outText);

	/**
	 * Checks the status like check(int, String[]) but does not return the evaluation text.
	 */
	boolean check(int status);
}
