/*
 * Chooses one of three text layouts from the digits of the input, rebuilds the text in that
 * layout, hands it to the stacked base encoder for the bars, and then replaces the stored codetext
 * with a display form. detectFormat picks the layout. encodeByFormat filters the text and, for the
 * international layout, assembles letters, digits and check characters. encodeText runs both
 * before the base encoding and afterwards adds dots or spaces for display. The prefix list filled
 * by the constructor is read only by detectFormat.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.CharUtils;
import com.aspose.barcode.internal.encoding.EncodingUtils;
import com.aspose.barcode.internal.settings.Code128Options;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.StringExtensions;
import com.aspose.barcode.internal.collections.ItemList;

public class MailEncoder extends StackedSymbologyBase
{
	/**
	 * Digit strings that select the additional-service layout when one of them is the entire digit
	 * content of the input.
	 */
	private final com.aspose.barcode.internal.collections.ItemList<String> validPrefixes = new com.aspose.barcode.internal.collections.ItemList<String>();

	/**
	 * The int constants equal the values registered under the matching names in the static block.
	 */
	public final static class MailType extends EnumBase
	{
		public static final int DOMESTIC_MAIL = 0;
		public static final int INTERNATIONAL_MAIL = 1;
		public static final int ADDITIONAL_SERVICE = 2;

		private MailType()
		{
		}

		static
		{
			EnumBase.register(new EnumBase.SimpleInfo(MailType.class, Integer.class)
			{
				{
					addValue("DomesticMail", 0L);
					addValue("InternationalMail", 1L);
					addValue("AdditionalService", 2L);
				}
			});
		}
	}

	public MailEncoder(Code128Options options)
	{
		super(options);
		validPrefixes.add("0327");
		validPrefixes.add("0322");
		validPrefixes.add("0340");
		validPrefixes.add("0341");
		validPrefixes.add("0610");
		validPrefixes.add("1007");
		validPrefixes.add("2512");
	}


	private int detectFormat(String codetext)
	{
		String extractedDigits = CharUtils.extractDigits(codetext);
		// The test is against the full digit string, not its start, so "0327" matches but "03271"
		// does not and falls through to the length tests.
		if (validPrefixes.contains(extractedDigits))
		{
			return MailType.ADDITIONAL_SERVICE;
		}
		// Eight or nine digits mean international, and anything else not matched above is
		// domestic; e.g. "AB12345678" has eight digits and becomes international.
		if (extractedDigits.length() == 8 || extractedDigits.length() == 9)
		{
			return MailType.INTERNATIONAL_MAIL;
		}
		return MailType.DOMESTIC_MAIL;
	}

	public String encodeByFormat(String codetext, int format)
	{
		String symbologySpecificSymbol = "";
		String numbersToEncode = "";
		char letterFound;
		char temp2;
		String newcode = "";
		if (format == MailType.DOMESTIC_MAIL)
		{
			newcode = EncodingUtils.filterChars(codetext, EncodingUtils.DIGITS, 18);
		}
		if (format == MailType.INTERNATIONAL_MAIL)
		{
			// International form: "R", the first uppercase letter other than R (or "N"), the digits, "CH"
			char[] chars = StringExtensions.toCharArray(StringExtensions.replace(codetext, "CH", ""));
			// Letters are upper-cased before the test, so a lowercase letter in the input can also
			// be chosen.
			for (char t : chars)
			{
				temp2 = CharHelper.toUpperCurrent(t);
				if (temp2 != 'R' && CharUtils.isLetterOfCase(temp2, true))
				{
					letterFound = temp2;
					symbologySpecificSymbol = CharHelper.toString(letterFound);
					break;
				}
			}
			if ("".equals(symbologySpecificSymbol))
			{
				symbologySpecificSymbol = "N";
			}
			// The digits are taken from the original text, while the letter search above used the
			// text with "CH" removed.
			numbersToEncode = numbersToEncode + EncodingUtils.filterChars(codetext, "0123456789", 8);
			com.aspose.barcode.internal.checksum.Checksum checksum;
			checksum = new com.aspose.barcode.internal.checksum.ChecksumFactory().createEncoder(
					getOptions().getEncodeType(), numbersToEncode);

			if (checksum != null)
			{
				String calculated = checksum.calculate();
				if (calculated != null)
				{
					setChecksum(calculated);
					numbersToEncode = StringExtensions.concat(numbersToEncode, calculated);
				}
			}
			newcode = StringExtensions.concat(StringExtensions.concat(new String[] { "R", symbologySpecificSymbol,
					numbersToEncode }), "CH");
		}
		if (format == MailType.ADDITIONAL_SERVICE)
		{
			newcode = EncodingUtils.filterChars(codetext, "0123456789", 4);
		}
		// The comparison is with the raw input, so with throwing enabled an international input
		// passes only if it already has the rebuilt form, including the check characters.
		if (!StringExtensions.areEqual(newcode, codetext))
		{
			if (getOptions().isThrowOnInvalidText())
			{
				throw new com.aspose.barcode.BarCodeException(getInvalidCodetextMessage());
			}
		}
		return newcode;
	}

	@Override
	public String encodeText(String codetext)
	{
		int format = detectFormat(codetext);
		String modifyedCodetext = encodeByFormat(codetext, format);
		// Bars are built from the rebuilt text; the dots and spaces added below change only the
		// stored codetext.
		String whole = super.encodeText(modifyedCodetext);
		if (format == MailType.DOMESTIC_MAIL)
		{
			// Each insert index counts the dots already added, so "123456789012345678" becomes
			// "12.34.567890.12345678"; shorter text gets only the dots whose positions it reaches.
			String dotted = modifyedCodetext;
			if (dotted.length() >= 2)
				dotted = StringExtensions.insert(dotted, 2, ".");
			if (dotted.length() >= 5)
				dotted = StringExtensions.insert(dotted, 5, ".");
			if (dotted.length() >= 12)
				dotted = StringExtensions.insert(dotted, 12, ".");
			this.setCodetext(dotted);
		}
		else
		{
			if (format == MailType.INTERNATIONAL_MAIL)
			{
				// Inserts apply innermost first, so positions 6, 10 and 14 include the spaces
				// already added; digits 12345678 after "RA" come out as "RA 123 456 78", with a
				// fourth space after the next character.
				this.setCodetext(StringExtensions.insert(StringExtensions.insert(StringExtensions.insert(StringExtensions
						.insert(modifyedCodetext, 2, " "), 6, " "), 10, " "), 14, " "));
			}
			else
			{
				this.setCodetext(modifyedCodetext);
			}
		}
		return whole;
	}

}
