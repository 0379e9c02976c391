package com.aspose.barcode.internal.settings;

import com.aspose.barcode.internal.conditions.BooleanCondition;

/**
 * Licence-dependent settings of a generator: the condition under which work runs without a
 * licence, and the values (key 0: the evaluation label) that apply otherwise.
 */
public interface SettingsContainer
{
	void addCondition(BooleanCondition condition);

	/** True when the value of key applies; value[0] receives it. */
	boolean tryGet(int key, String[] value);

	/**
	 * Gets objects that may carry licence state; each implementation decides which ones it keeps.
	 */
	void addObserver(Object observer);

	boolean hasSettings();
}
