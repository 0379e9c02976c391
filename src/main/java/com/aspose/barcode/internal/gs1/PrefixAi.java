/*
 * An application identifier whose data starts with a fixed-length numeric prefix. Validation
 * requires those leading characters to be digits, and the check digit is computed over the prefix
 * only, leaving the rest of the data unchanged.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.CharUtils;

public class PrefixAi extends ApplicationIdentifier
{
	/**
	 * Count of leading data characters that must be digits and that carry the check digit.
	 */
	protected final int prefixLength;

	public PrefixAi(String identifier, int minLength, int maxLength, boolean separatorRequired, int prefixLength)
	{
		this(identifier, false, minLength, maxLength, separatorRequired, prefixLength);
	}

	public PrefixAi(String identifier, int minLength, int maxLength, boolean separatorRequired, int prefixLength, CheckDigitCalculator checkDigit)
	{
		this(identifier, minLength, maxLength, separatorRequired, prefixLength);

		this.checkDigit = checkDigit;
	}

	public PrefixAi(String identifier, boolean variableLength, int minLength, int maxLength, boolean separatorRequired, int prefixLength)
	{
		super(identifier, variableLength, minLength, maxLength, separatorRequired);

		this.prefixLength = prefixLength;
	}

	@Override
	public boolean validateLength(Gs1Element element, String [] errorMessage)
	{
		if (!super.validateLength(element, errorMessage))
        {
            return false;
        }

		final String prefix = element.getDataValue().substring(0, this.prefixLength);
		final String postfix = element.getDataValue().substring(this.prefixLength);
		if(!CharUtils.isDigits(prefix))
		{  
            errorMessage[0] = "Incorrect content for AI " + element.getIdentifier() + ". Expected digits only for first " + this.prefixLength + " symbols.";
            return false;
		}

        return true;
	}

	@Override
	public void applyCheckDigit(Gs1Element element)
	{
		// Without a calculator the data stays as entered.
		if (this.checkDigit == null)
        {
            return;
        }

		final String prefix = element.getDataValue().substring(0, this.prefixLength);
		final String postfix = element.getDataValue().substring(this.prefixLength);

		// CheckDigitCalculator replaces the prefix's last character; e.g. with prefixLength 14,
		// "12345678901230ABC" gets its 14th digit recomputed and keeps "ABC".
		final String fullPrefix = this.checkDigit.appendCheckDigit(prefix);

		element.setData(fullPrefix + postfix);
	}
}
