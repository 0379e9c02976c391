/*
 * Describes one GS1 application identifier: its digits, the allowed data length, whether a
 * separator must follow it and an optional check digit calculator. Gs1Parser.tryBuild takes the
 * first table entry whose matches accepts an element's identifier. It then calls validateLength,
 * and applyCheckDigit only if that succeeds, so subclasses can rely on the length being in range
 * when the check digit is applied.
 */
package com.aspose.barcode.internal.gs1;

import com.aspose.barcode.CharUtils;

public class ApplicationIdentifier
{
	public final String identifier;

	@Override
	public String toString()
	{
		return identifier;
	}

	public final boolean variableLength;

	public final int minLength;
	public final int maxLength;

	public final boolean separatorRequired;
	protected CheckDigitCalculator checkDigit;

	public ApplicationIdentifier(String identifier, boolean variableLength, int minLength, int maxLength, boolean separatorRequired)
	{
		this.identifier = identifier;
		this.variableLength = variableLength;
		this.minLength = minLength;
		this.maxLength = maxLength;
		this.separatorRequired = separatorRequired;
	}

	public ApplicationIdentifier(String identifier, int minLength, int maxLength, boolean separatorRequired)
	{
		this(identifier, false, minLength, maxLength, separatorRequired);
	}

	public ApplicationIdentifier(String identifier, boolean variableLength, int minLength, boolean separatorRequired)
	{
		this(identifier, variableLength, minLength, minLength, separatorRequired);
	}

	public ApplicationIdentifier(String identifier, int minLength, boolean separatorRequired)
	{
		this(identifier, false, minLength, minLength, separatorRequired);
	}

	public int getIdentifierLength()
	{
		// A variable-length identifier always counts as four characters, e.g. "31" gives 2 + (4 -
		// 2) = 4; a fixed one counts its own length.
		return this.identifier.length() + (this.variableLength ? 4 - this.identifier.length() : 0);
	}

	public boolean isFixedLength()
	{
		return this.minLength == this.maxLength;
	}

	public boolean validateLength(Gs1Element element, String[] errorMessage)
	{
		if (element.getDataValue().length() < this.minLength || element.getDataValue().length() > this.maxLength)
		{
			String expectedLength;

			if (this.minLength == this.maxLength)
			{
				expectedLength = Integer.valueOf(this.minLength).toString(); 
			}
			else
            {
				expectedLength = this.minLength + ".." + this.maxLength;
            }

            // Reported through the one-element array; e.g. range 1..20 with 25 characters gives
            // expected "1..20" and was 25.
            errorMessage[0] = "Incorrect lenght for AI " + element.getIdentifier() + ". Expected lenght is " + expectedLength + ", but was " + element.getDataValue().length() + ".";
            return false;
		}
        return true;
	}

	public boolean matches(String identifier)
	{
		if (!this.variableLength)
		{
			if (this.identifier.equals(identifier))
            {
                return true;
            }
		}
		else
		{
			// With variableLength the stored digits are only a prefix: "310" accepts "3103" but
			// not "310" or "31030".
			if (CharUtils.isDigits(identifier) && identifier.startsWith(this.identifier) && identifier.length() == 4)
            {
                return true;
            }
		}

        return false;
	}

	public void applyCheckDigit(Gs1Element element)
	{
		if (this.checkDigit == null)
        {
            return;
        }

		element.setData(this.checkDigit.appendCheckDigit(element.getData()));
	}
}
