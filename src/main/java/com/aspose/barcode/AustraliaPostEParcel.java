/*
 * Checks that a 29-character Australia Post eParcel string matches the field layout and, if it
 * does, records its 16-character eye-readable article number as the encoded text before passing
 * the full string to the inherited encode. validateData either returns normally or throws
 * BarCodeException. So encode never reaches setEncodedText or super.encode with data that failed a
 * check. The only state it touches is the encoded text, through the inherited setter.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.runtime.StringUtil;

public class AustraliaPostEParcel extends ChecksumResult
{
	/**
	 * Reference text included in every validation error, so the caller sees the whole expected
	 * layout whichever field failed.
	 */
	private static final String DESCRIPTION = "\r\n    Australia Post ID / RSD Trigger: 3-digit which must be always '997'.\r\n    RSD Application ID: 3-digit, '016' for eParcel Post returns or '001' for all other services.\r\n    Product Code: 2-digit numeric ID that defines the eParcel sub-product type. This should be associated with the appropriate Charge code.\r\n    Eye-readable Article No. (16-chars):\r\n        Merchant Location ID: 3-alphanumeric identifier provided by Australia Post to uniquely identify a lodgement location. A single customer may have multiple location IDs.\r\n        Consignment Suffix: 7-digit ID which is provided by the customer. Allows a possible 10000000 cons. per Merchant Location before reuse of numbers is required.\r\n        Article Suffix: 2-digit Position of article in consignment (eg. 01 is the first article, 02 the second etc. up to 20).\r\n        Service Code: 2-digit numeric ID that defines any special delivery conditions: 'Signature compulsory', 'Partial delivery allowed', 'Cash To Collect' or 'Call For Returns'.\r\n        Last Article Indicator: 1-digit which indicates whether the article is the last of an eParcel consignment or not. Used by the scanner software to support the Consignment Management process: 1 = Not the last article in a multi-parcels con, 2 = Single consignment or last article in a multi-parcels consignment.\r\n        Human readable check digit: 1-digit which is used to verify the validity of the eye-readable Article ID.\r\n    Available character: 1-digit which must be always '0'\r\n    Destination postcode: 4-digit as defined in the delivery address. Used for automated sorting of parcels.";

	@Override
	public String encode(String data)
	{
		// Validation comes first because it throws on any bad field, which leaves the encoded text
		// unchanged for rejected input.
		validateData(data);

		// Offset 8 with length 16 covers Merchant Location ID through the check digit. For "997" +
		// "001" + "12" + "ABC" + "1234567" + "01" + "00" + "2" + "5" + "0" + "3000" the encoded
		// text becomes "AP Article ID: ABC1234567010025".
		setEncodedText(StringUtil.concat(
			new String[]{"AP Article ID: ", StringUtil.substring(data, 8, 16)}));

		return super.encode(data);
	}

	public AustraliaPostEParcel(BarcodeText barCodeText)
	{ 
		super(barCodeText);
	}

	/**
	 * Cuts the string at fixed offsets, where substring takes a start and a length
	 * (3+3+2+3+7+2+2+1+1+1+4 = 29), and tests each field in layout order. The first field that
	 * fails sets errorText. Passing every test returns early; every other path reaches the single
	 * throw at the end.
	 */
	private void validateData(String data)
	{
		String errorMessage = StringUtil.format(
			"AustralianPost eParcel barcode generation error: {0}",
			new Object[]{ DESCRIPTION }
			);
		String newLine = PlatformInfo.getPlatformName();
		int dataLength = data.length();
		String errorText;
		String idTrigger, rsdApplicationId, productCode, mlId, cnSuffix, articleSuffix, serviceCode, lastArticleIndicator, humanCheckDigit, availableCharacter, destPostcode, invalidFormat;

		// Any other length, including an empty string, skips the field checks and reports only the
		// length error; a null data throws NullPointerException at data.length() before this.
		if (dataLength == 29)
		{
			idTrigger = StringUtil.substring(data, 0, 3);
			rsdApplicationId = StringUtil.substring(data, 3, 3);
			productCode = StringUtil.substring(data, 6, 2);
			mlId = StringUtil.substring(data, 8, 3);
			cnSuffix = StringUtil.substring(data, 11, 7);
			articleSuffix = StringUtil.substring(data, 18, 2);
			serviceCode = StringUtil.substring(data, 20, 2);
			lastArticleIndicator = StringUtil.substring(data, 22, 1);
			humanCheckDigit = StringUtil.substring(data, 23, 1);
			availableCharacter = StringUtil.substring(data, 24, 1);
			destPostcode = StringUtil.substring(data, 25, 4);

			invalidFormat = "{1}{2}{2}{0}";

			// The trigger must be exactly "997" and the Available character exactly "0". The other
			// fields are tested for digits, except the Merchant Location ID, which goes through
			// CharUtils.isValidCharset.
			if ("997".equals(idTrigger))
			{
				if (CharUtils.isDigits(rsdApplicationId) && rsdApplicationId.length() == 3)
				{
					if (CharUtils.isDigits(productCode) && productCode.length() == 2)
					{
						if (CharUtils.isValidCharset(mlId, true) && mlId.length() == 3)
						{
							if (CharUtils.isDigits(cnSuffix) && cnSuffix.length() == 7)
							{
								if (CharUtils.isDigits(articleSuffix) && articleSuffix.length() == 2)
								{
									if (CharUtils.isDigits(serviceCode) && serviceCode.length() == 2)
									{
										if (CharUtils.isDigits(lastArticleIndicator) && lastArticleIndicator.length() == 1)
										{
											if (CharUtils.isDigits(humanCheckDigit) && humanCheckDigit.length() == 1)
											{
												if ("0".equals(availableCharacter))
												{
													if (CharUtils.isDigits(destPostcode) && destPostcode.length() == 4)
													{
														return;
													}
													else
													{
														errorText = "Destination postcode is incorrect.";
													}
												}
												else
												{
													errorText = "Available character is incorrect.";
												}
											}
											else
											{
												errorText = "Human readable check digit is incorrect.";
											}
										}
										else
										{
											errorText = "Last Article Indicator is incorrect.";
										}
									}
									else
									{
										errorText = "Service Code is incorrect.";
									}
								}
								else
								{
									errorText = "Article Suffix is incorrect.";
								}
							}
							else
							{
								errorText = "Consignment Suffix is incorrect.";
							}
						}
						else
						{
							errorText = "Merchant Location ID is incorrect.";
						}
					}
					else
					{
						errorText = "Product Code is incorrect.";
					}
				}
				else
				{
					errorText = "RSD Application ID is incorrect.";
				}
			}
			else
			{
				errorText = "Australia Post ID / RSD Trigger is incorrect.";
			}

		}
		else
		{
			errorText = "Barcode length is incorrect.";
			invalidFormat = "{1}{2}{2}{0}";
		}

		// The format puts errorMessage (which carries DESCRIPTION) first, then the newLine value
		// twice, then the field-specific errorText last.
		throw new BarCodeException(StringUtil.format(invalidFormat, new Object[]
			{
				errorText,	
				errorMessage,
				newLine
			}));
	}
}
