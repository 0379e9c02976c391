/*
 * Encodes digits as MSI bars. Input is filtered to digits, with a throw on dropped characters when
 * the options ask for it. A check value is appended unless the checksum mode is NO or none is
 * calculated. Each digit's four bits are then written between start "110" and stop "1001".
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * MSI Plessey: each digit is four bits, most significant first, a 0 bit drawn as bar 1 space 2
 * modules and a 1 bit as bar 2 space 1; start 110, stop 1001.
 */
public class MsiEncoder extends SymbologyBase
{
	public MsiEncoder(LinearOptions options)
	{
		super(options);
	}

	@Override
	protected String normalizeCodetext(String codetext)
	{
		String digits = BarcodeEncoder.filterAllowed(codetext, BarcodeEncoder.DIGITS);
		if (!StringUtil.areEqual(digits, codetext) && getOptions().isThrowOnInvalidText())
		{
			throw new BarCodeException(getInvalidCodetextMessage());
		}
		return digits;
	}

	@Override
	public String encodeText(String codetext)
	{
		String code = normalizeCodetext(codetext);
		setCodetext(code);
		// Any mode other than NO adds the check when one is calculated.
		if (getChecksumMode() != EnableChecksum.NO)
		{
			Checksum checksum = new ChecksumFactory().createEncoder(getOptions().getEncodeType(), code);
			String check = checksum == null ? null : checksum.calculate();
			if (check != null)
			{
				setChecksum(check);
				code = StringUtil.concat(code, check);
			}
		}
		StringBuilder result = new StringBuilder("110");
		for (int i = 0; i < code.length(); i++)
		{
			int digit = code.charAt(i) - '0';
			for (int bit = 3; bit >= 0; bit--)
			{
				// A 1 bit writes "110" and a 0 bit writes "100". Digit 5 (0101) gives
				// "100110100110".
				result.append(((digit >> bit) & 1) == 1 ? "110" : "100");
			}
		}
		return result.append("1001").toString();
	}
}
