/*
 * An application identifier whose data must be all digits; validation adds this content check
 * after the inherited length check.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.CharUtils;

public class NumericAi extends ApplicationIdentifier
{
	public NumericAi(String identifier, boolean variableLength, int minLength, int maxLength, boolean separatorRequired)
	{
		super(identifier, variableLength, minLength, maxLength, separatorRequired);
	}

	public NumericAi(String identifier, int minLength, boolean separatorRequired)
	{
		this(identifier, false, minLength, minLength, separatorRequired);
	}

	public NumericAi(String identifier, int minLength, int maxLength, boolean separatorRequired)
	{
		this(identifier, false, minLength, maxLength, separatorRequired);
	}

	public NumericAi(String identifier, boolean variableLength, int minLength, boolean separatorRequired)
	{
		this(identifier, variableLength, minLength, minLength, separatorRequired);
	}

	public NumericAi(String identifier, int minLength, boolean separatorRequired, CheckDigitCalculator checkDigit)
	{
		this(identifier, minLength, separatorRequired);

		// Set after delegating because the this(...) chain has no calculator parameter;
		// ApplicationIdentifier.applyCheckDigit uses it.
		this.checkDigit = checkDigit;
	}

	public NumericAi(String identifier, int minLength, int maxLength, boolean separatorRequired, CheckDigitCalculator checkDigit)
	{
		this(identifier, minLength, maxLength, separatorRequired);

		this.checkDigit = checkDigit;
	}

	@Override
	public boolean validateLength(Gs1Element element, String[] errorMessage)
	{
		// Length is checked first, so a value that is both too long and non-numeric reports the
		// length error; either message goes into errorMessage[0] with a false result.
		if (!super.validateLength(element, errorMessage))
			return false;

		if (!CharUtils.isDigits(element.getDataValue()))
		{
			errorMessage[0] = "Incorrect content for AI " + element.getIdentifier() + ". Expected digits only.";
			return false;
		}

		return true;
	}
}
