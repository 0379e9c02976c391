/*
 * Gives a one-character-per-element text form of a patch code: even elements become '1' for width
 * 2 and '2' otherwise, and odd elements become '0' for width 2 and '*' otherwise. For example,
 * "Patch I" with {5,2,5,2,2,2,2} yields "2020101".
 */
package com.aspose.barcode.internal.symbology3;

public class PatchCodeTextEncoder extends PatchCodeEncoder
{
	public PatchCodeTextEncoder(BarcodeText refBarcodeSettings)
	{
		super(refBarcodeSettings);
	}

	@Override
	public String encode(String input)
	{
		int[] pattern = getPatchWidths(input);
		String barcode = "";

		for (int index = 0; index < pattern.length; index++)
		{
			if (index % 2 == 0)
			{
				if (pattern[index] == 2)
				{
					barcode += '1';
				}
				else
				{
					barcode += '2';
				}
			}
			else
			{
				if (pattern[index] == 2)
				{
					barcode += '0';
				}
				else
				{
					barcode += '*';
				}
			}
		}

		return barcode;
	}
}
