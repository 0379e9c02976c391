package com.aspose.barcode.internal.settings;

import com.aspose.barcode.internal.conditions.BooleanCondition;
import com.aspose.barcode.internal.licensing.LicenseChecker;
import com.aspose.barcode.internal.licensing.LicenseCondition;
import com.aspose.barcode.internal.licensing.LicenseStatus;
import com.aspose.barcode.internal.licensing.StateHolder;

/**
 * Answers through the library's licence checker, as the older generator does for its caption.
 */
public class DefaultSettingsContainer implements SettingsContainer
{
	/**
	 * Each container has its own checker, so its condition and state do not reach other
	 * containers.
	 */
	private final LicenseChecker license = new LicenseChecker();

	/** The latest condition replaces the one before. */
	@Override
	public void addCondition(final BooleanCondition condition)
	{
		license.setCondition(new LicenseCondition()
		{
			@Override
			public boolean isSatisfied()
			{
				// Evaluated each time the checker asks, not once when the condition is added.
				return condition.check();
			}
		});
	}

	/** Key 0 (evaluation): the evaluation label applies unless the condition allows the work. */
	@Override
	public boolean tryGet(int key, String[] value)
	{
		return license.check(key, value) && !license.isConditionMet();
	}

	/** Only a licence state holder is taken; the checker verifies it before trusting it. */
	@Override
	public void addObserver(Object observer)
	{
		// Any other observer is ignored without error.
		if (observer instanceof StateHolder)
		{
			license.setState(observer);
		}
	}

	@Override
	public boolean hasSettings()
	{
		// A one-element array takes the label; only whether the label applies matters here.
		return tryGet(LicenseStatus.EVALUATION, new String[1]);
	}
}
