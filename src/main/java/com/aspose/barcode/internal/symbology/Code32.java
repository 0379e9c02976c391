/*
 * Encodes an 8- or 9-digit Code32 number through the Code 39 encoder. After validation, the check
 * digit is either computed or taken from the input. The 9-digit value is then rewritten as six
 * base-32 symbols and passed to Code39Encoder.encodeText. The stored codetext becomes "A" followed
 * by the first 8 digits and the check digit.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.CharUtils;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Code32 extends Code39Encoder
{
	public Code32(LinearOptions options)
	{
		super(options);
	}
	
	@Override
	public String encodeText(String codetext)
	{
		validateCodetext(codetext);
		
		// Check-sum 32 Check Character  
		String text = codetext;
		if(text.length() == 8)
		{
			Checksum checksum = new ChecksumFactory().createEncoder(getOptions().getEncodeType(), text);
			if(checksum != null)
			{
				String chk = checksum.calculate();
				if (chk != null)
				{
					setChecksum(chk);
					text = StringUtil.concat(text, chk);
				}
			}
		}
		else
		{
			// A 9-digit input has already passed validateCodetext, so its last digit is the
			// checksum.
			setChecksum(CharHelper.toString(text.charAt(8)));
		}
		
		int val = BigIntegerConverter.parse(text);
		// 32^5. Six base-32 digits cover every 9-digit value, as 999999999 < 32^6, and digit[5] is
		// the most significant; e.g. a value of 32 becomes "000010".
		int mask = 33554432;
		int[] digit = new int[6];
		for (int i = 5; i >= 0; i--)
		{
			digit[i] = (val / mask);
			val %= mask;
			mask /= 32;
		}
		
		// 32 symbols, ten digits followed by 22 letters, so the value 10 maps to 'B'.
		String str = "0123456789BCDFGHJKLMNPQRSTUVWXYZ";
		String code32 = "";
		for (int i = 5; i>=0; i--)
			code32 = StringUtil.concat(code32, ObjectConverter.toText(str.charAt(digit[i])));
		String result =  super.encodeText(code32);
		
		// Written after super.encodeText, so this is the value left stored.
		setCodetext(StringUtil.concat("A", StringUtil.substring(codetext, 0, 8), ObjectConverter.toText((Character)getChecksum().charAt(0))));
		return result;	
	}
	
	
	/**
	 * Requires exactly 8 or 9 digits. A 9th digit is checked by recomputing the check digit over
	 * the first 8, and the error names the expected digit.
	 */
	private void validateCodetext(String codetext)
	{
		if (codetext.length() != 8 && codetext.length() != 9){
			throw new BarCodeException("Incorrect codetext for Code32 symbology. Input string must consist of 8 or 9 (with checksum) digits.");
		}
		if (!CharUtils.isDigits(codetext)){
			throw new BarCodeException("Incorrect codetext for Code32 symbology. Input string must consist of 8 or 9 (with checksum) digits.");
		}
		if (codetext.length() == 9)
		{
			ChecksumFactory checksumFactory = new ChecksumFactory();
			Checksum encoder = checksumFactory.createEncoder(EncodeTypes.CODE_32, StringUtil.substring(codetext,0, 8));
			if (encoder.calculate().charAt(0) != codetext.charAt(8))
			{
				throw new BarCodeException(StringUtil.concat("Incorrect check digit for Code32. Correct check digit is ", ObjectConverter.toText((Character)encoder.calculate().charAt(0)),"."));
			}
		}		
	}
}
