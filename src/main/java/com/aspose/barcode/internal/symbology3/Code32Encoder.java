/*
 * Encodes Code 32 codetext of 8 digits, or 9 digits including a check digit, by turning the
 * 9-digit number into six base-32 symbols and passing them to the inherited alphanumeric encoder.
 * validateCodetext runs first and rejects wrong lengths, non-digits and a ninth digit that does
 * not match the computed check digit. For 8 digits, the check digit comes from the checksum for
 * the configured encode type and is appended. The display text holds the check digit, and the
 * encoded text is "A", then the first 8 digits, then that digit.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.AlnumEncoder;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.CharUtils;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Code32Encoder extends AlnumEncoder
{
	public Code32Encoder(BarcodeText refBarcodeSettings)
	{
		super(refBarcodeSettings);
	}

	@Override
	public String encode(String input)
	{
		validateCodetext(input);
		String codetext = input;
		if (codetext.length() == 8)
		{
			Checksum en = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), codetext);
			if (en != null)
			{
				String checkDigit = en.calculate();
				if (checkDigit != null)
				{
					setDisplayText(checkDigit);
					codetext = StringUtil.concat(codetext, checkDigit);
				}
			}
		}
		else
		{
			// A 9-digit input has already passed the check in validateCodetext, so its ninth digit
			// is shown unchanged.
			setDisplayText(CharHelper.toString(codetext.charAt(8)));
		}
		int val = BigIntegerConverter.parseInt(codetext);
		// 32^5 = 33554432 is the weight of the top base-32 digit; each step divides by it, keeps
		// the remainder and drops one power of 32, filling vector from index 5 down to 0.
		int powBase = 1024 * 1024 * 32;
		int[] vector = new int[6];
		// convert the numeric value into six base-32 digits
		for (int i = 5; i >= 0; i--)
		{
			vector[i] = val/powBase;
			val %= powBase;
			powBase /= 32;
		}
		// Digit value d maps to str.charAt(d), so 1 becomes '1' and 10 becomes 'B'. vector[5] is
		// emitted first, so the most significant digit leads; for example, the number 1 gives
		// "000001".
		String str = "0123456789BCDFGHJKLMNPQRSTUVWXYZ";
		String code32string = "";
		for (int i = 5; i >= 0; i--)
		{
			code32string += str.charAt(vector[i]);
		}
		String bars = super.encode(code32string);
		setEncodedText(StringUtil.concatAll("A", StringUtil.substring(input, 0, 8), Character.valueOf(getDisplayText().charAt(0))));
		return bars;
	}

	private void validateCodetext(String codetext)
	{
		if (codetext.length() != 8 && codetext.length() != 9) 
		{
			throw new BarCodeException("Incorrect codetext for Code32 symbology. Input string must consist of 8 or 9 (with checksum) digits.");
		}
		if(!CharUtils.isDigits(codetext)) 
		{
			throw new BarCodeException("Incorrect codetext for Code32 symbology. Input string must consist of 8 or 9 (with checksum) digits.");
		}
		if (codetext.length() == 9)
		{
			Checksum en = new ChecksumFactory().createEncoder(EncodeTypes.CODE_32, StringUtil.substring(codetext, 0, 8));
			char parity = (en.calculate().toCharArray())[0];
			if (parity != codetext.charAt(8)) 
			{
				throw new BarCodeException("Incorrect check digit for Code32. Correct check digit is " + (en.calculate().toCharArray())[0] + ".");
			}
		}
	}
}
