/*
 * A prefix identifier whose whole value, not only its prefix, must be digits; PrefixAi's length
 * and prefix checks run first.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.CharUtils;

public class NumericPrefixAi extends PrefixAi
{
	public NumericPrefixAi(String identifier, int minLength, int maxLength, boolean separatorRequired, int prefixLength, CheckDigitCalculator checkDigit)
	{
		super(identifier, minLength, maxLength, separatorRequired, prefixLength, checkDigit);
	}

	@Override
	public boolean validateLength(Gs1Element element, String[] errorMessage)
	{
		if (!super.validateLength(element, errorMessage))
			return false;

		// Reached only when the prefix is already digits, so this failure means a non-digit after
		// the prefix.
		if (!CharUtils.isDigits(element.getDataValue()))
		{
			errorMessage[0] = "Incorrect content for AI " + element.getIdentifier() + ". Expected digits only.";
			return false;
		}

		return true;
	}
}
