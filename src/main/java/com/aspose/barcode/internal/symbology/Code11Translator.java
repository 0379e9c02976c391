/*
 * Turns a row of Code 11 symbol values into text and, unless checksum validation is off, splits
 * off and verifies the trailing check digits. decode drops the outer guard values, maps the rest
 * to characters with encodeDigits, then hands the string to validateChecksum. That method's
 * ChecksumResult supplies both the stored checksum and the text without check digits. An empty
 * string or a failed check makes decode return null rather than a partial result.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.barcode.internal.checksum.ChecksumCalculatorFactory;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

class Code11Translator extends SymbolDecoder
{
	@Override
	public SymbolDecoder copy()
	{
		return new Code11Translator();
	}

	@Override
	public DecodeResult decode(Integer[] codes, BaseDecodeType decodeType, DecodeOptions options)
	{
		 DecodeResult result = new DecodeResult(DecodeType.CODE_11, codes);

		 // skip the start and stop characters
		 Integer[] codeValues = BarTextUtils.sliceArray(codes, 1, codes.length - 2);
		 String data = encodeDigits(codeValues);

		 // Empty text means nothing usable was read, so the caller gets no result rather than an
		 // empty one.
		 if (StringUtil.isEmpty(data))
		 {
		     return null;
		 }

		if (ChecksumValidation.OFF != options.checksumValidation)
		{
		    ChecksumResult checksumResult = validateChecksum(data);
 			if (null == checksumResult)
			{
     			return null;
			}

		    result.checksum = checksumResult.checksum;
		    result.checksumLevel = 3;
		    // The returned text no longer has the check digits, so result.text holds only the
		    // payload.
		    data = checksumResult.text;
		}

  		result.text = data;
		return result;
	}

	/**
	 * Maps code values below 10 to digits and any other value to '-'.
	 */
	protected String encodeDigits( Integer[] codes)
	{
		DecodedText s = new DecodedText();
     	for (int i = 0; i < codes.length; i++)
		{
 			// Only the last two decimal digits count: 105 gives 5 and becomes '5', while 110 gives
 			// 10 and becomes '-'.
 			int value = codes[i] % 100;

 			if (value < 10)
			{
				s.appendChar(BigIntegerConverter.toDigitChar(value));
			}
			else
			{
     			s.appendChar('-');
			}
		}

		return s.toString();
	}

	/**
	 * Splits off the trailing check digits (two when the text has 12 or more
	 * characters, otherwise one) and compares them with the computed ones.
	 * Returns null when they do not match.
	 */
	protected SymbolDecoder.ChecksumResult validateChecksum(String data)
	{
  		 SymbolDecoder.ChecksumResult result = new SymbolDecoder.ChecksumResult();

		 // For example, "123456789012" (12 characters) splits into "1234567890" and "12", while
		 // "12345" splits into "1234" and "5".
		 boolean hasTwoCheckDigits = data.length() >= 12;

		 String checkDigits = hasTwoCheckDigits ?
 		     StringUtil.substring(data,  data.length() - 2, 2) :
		     StringUtil.substring(data,  data.length() - 1, 1);

	     String dataValue = hasTwoCheckDigits ?
	     	  StringUtil.substring(data,  0, data.length() - 2) :
		      StringUtil.substring(data,  0, data.length() - 1);

	     ChecksumCalculatorFactory factory = new ChecksumCalculatorFactory();

  		 ChecksumCalculator dataSymbology = factory.createDecoder(DecodeType.CODE_11, dataValue);

		 String checkDigit = null;

		 if (dataSymbology != null)
		 {
 			String checksum = dataSymbology.calculate();
			if (checksum != null)
			{
 		   		 // With one check digit, only the first character of the calculated checksum is
 		   		 // compared, so a longer calculated string can still match.
 		   		 checkDigit = hasTwoCheckDigits ? checksum :
					 StringUtil.substring(checksum,  0, 1);
   			}
		}

		// A missing calculator or a null checksum fails the same way as a mismatch.
		if ((null == checkDigit) || (!StringUtil.equals(checkDigit, checkDigits)))
		{
  			return null;
		}

  		result.checksum = checkDigit;
		result.text = dataValue;

		return result;
	}
}
