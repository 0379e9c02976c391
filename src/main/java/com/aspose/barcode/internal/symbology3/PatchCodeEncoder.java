/*
 * Renders a patch code from its name. getPatchWidths maps each of six exact names to seven element
 * widths, and encode passes them in order to StringHelper.appendLines as counts, alternating the
 * bar character "1" at even positions with the space character "0" at odd ones. Names are compared
 * exactly, so empty input or any difference in case or spacing ends in BarCodeException. The input
 * name becomes the encoded text.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarcodeGenerator;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.text.StringHelper;

public class PatchCodeEncoder extends BarcodeGenerator
{
	public PatchCodeEncoder(BarcodeText refBarcodeSettings)
	{
		super(refBarcodeSettings);
	}

	@Override
	public String encode(String input)
	{
		String barcode = "";
		// The character depends only on the position, even or odd, never on the width; the width
		// from codePattern is passed as the count.
		String B2 = "0";
		String B5 = "1";
		int[] codePattern = getPatchWidths(input);
		String[] holder0 = {barcode};
		StringHelper.appendLines(holder0, B5, codePattern[0]);
		barcode = holder0[0];
		String[] holder1 = {barcode};
		StringHelper.appendLines(holder1, B2, codePattern[1]);
		barcode = holder1[0];
		String[] holder2 = {barcode};
		StringHelper.appendLines(holder2, B5, codePattern[2]);
		barcode = holder2[0];
		String[] holder3 = {barcode};
		StringHelper.appendLines(holder3, B2, codePattern[3]);
		barcode = holder3[0];
		String[] holder4 = {barcode};
		StringHelper.appendLines(holder4, B5, codePattern[4]);
		barcode = holder4[0];
		String[] holder5 = {barcode};
		StringHelper.appendLines(holder5, B2, codePattern[5]);
		barcode = holder5[0];
		String[] holder6 = {barcode};
		StringHelper.appendLines(holder6, B5, codePattern[6]);
		barcode = holder6[0];
		setEncodedText(input);
		return barcode;
	}

	/**
	 * Every pattern is made of widths 2 and 5; for example, "Patch I" gives bar 5, space 2, bar 5,
	 * then 2s for the rest.
	 */
	public int[] getPatchWidths(String input)
	{
		if (!StringUtil.isEmpty(input))
		{
			if (StringUtil.equals(input, "Patch I"))
			{
				return new int[]{5, 2, 5, 2, 2, 2, 2};
			}
			else if (StringUtil.equals(input, "Patch II"))
			{
				return new int[]{5, 2, 2, 2, 2, 2, 5};
			}
			else if (StringUtil.equals(input, "Patch III"))
			{
				return new int[]{5, 2, 2, 2, 5, 2, 2};
			}
			else if (StringUtil.equals(input, "Patch IV"))
			{
				return new int[]{2, 2, 5, 2, 5, 2, 2};
			}
			else if (StringUtil.equals(input, "Patch T"))
			{
				return new int[]{2, 2, 5, 2, 2, 2, 5};
			}
			else if (StringUtil.equals(input, "Patch VI"))
			{
				return new int[]{2, 2, 2, 2, 5, 2, 5};
			}
		}
		throw new BarCodeException("Patch code format exception.\nTry use Patch I, II, II, III, IV, T, VI in the inputed code TEXT.");
	}
}
