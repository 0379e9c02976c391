package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.galois.PolynomialGenerator;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.settings.AustralianPostOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Australia Post 4-state customer barcode. The codetext is the format control code (2 digits), the
 * delivery point identifier (8 digits) and, for the customer barcodes 2 and 3 (FCC 59 and 62),
 * customer information. Bars 0..3 are full, ascender, descender and tracker; the data bars
 * are protected by four Reed-Solomon symbols over GF(64) of three bars each.
 */
public class AustralianPostEncoder extends SymbologyBase
{
	/** N table: two bars per digit. */
	private static final String[] N_TABLE = {"00", "01", "02", "10", "11", "12", "20", "21", "22", "30"};

	/** C table characters; the three bars of entry i are the base-4 digits of C_BARS[i]. */
	private static final String C_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789 #abcdefghijklmnopqrstuvwxyz";
	private static final int[] C_BARS = {
		0, 1, 2, 4, 5, 6, 8, 9, 10, 16, 17, 18, 20, 21, 22, 24, 25, 26, 32, 33, 34, 36, 37, 38, 40, 41,
		42, 48, 49, 50, 52, 53, 54, 56, 57, 58, 3, 7, 11, 12, 13, 14, 15, 19, 23, 27, 28, 29, 30, 31,
		35, 39, 43, 44, 45, 46, 47, 51, 55, 59, 60, 61, 62, 63};

	private final CustomerInformationInterpretingType interpretingType;

	public AustralianPostEncoder(AustralianPostOptions options)
	{
		super(options);
		this.interpretingType = options.getInterpretingType();
	}

	@Override
	public String encodeText(String codetext)
	{
		// The first ten characters, format control code and DPID, must be digits; a null or
		// shorter codetext throws.
		if (codetext == null || codetext.length() < 10 || !isDigits(codetext.substring(0, 10)))
		{
			throw new BarCodeException(getInvalidCodetextMessage());
		}
		setCodetext(codetext);
		String fcc = codetext.substring(0, 2);
		// data bars between the start bars and the parity: FCC, DPID, customer information, filler
		int dataBars;
		if ("59".equals(fcc))
		{
			dataBars = 36;
		}
		else if ("62".equals(fcc))
		{
			dataBars = 51;
		}
		else if ("11".equals(fcc) || "44".equals(fcc) || "45".equals(fcc) || "87".equals(fcc) || "92".equals(fcc))
		{
			dataBars = 21;
		}
		else
		{
			throw new BarCodeException(StringUtil.concat("Australia Post: unknown format control code ", fcc));
		}
		StringBuilder bars = new StringBuilder();
		// Ten digits at two bars each give the first 20 data bars.
		appendDigits(bars, codetext.substring(0, 10));
		String customer = codetext.substring(10);
		// These codes have room only for the 20 FCC and DPID bars and one filler, so any customer
		// information is rejected.
		if (dataBars == 21 && customer.length() > 0)
		{
			throw new BarCodeException(getInvalidCodetextMessage());
		}
		if (interpretingType == CustomerInformationInterpretingType.C_TABLE)
		{
			for (int i = 0; i < customer.length(); i++)
			{
				int index = C_CHARS.indexOf(customer.charAt(i));
				if (index < 0)
				{
					throw new BarCodeException(getInvalidCodetextMessage());
				}
				int v = C_BARS[index];
				// Each value 0..63 becomes three base-4 bars, e.g. 37 gives 2, 1, 1.
				bars.append((char) ('0' + v / 16)).append((char) ('0' + v / 4 % 4)).append((char) ('0' + v % 4));
			}
		}
		else if (interpretingType == CustomerInformationInterpretingType.N_TABLE)
		{
			if (!isDigits(customer))
			{
				throw new BarCodeException(getInvalidCodetextMessage());
			}
			appendDigits(bars, customer);
		}
		else
		{
			// the customer information is given as bar values 0..3
			for (int i = 0; i < customer.length(); i++)
			{
				if (customer.charAt(i) < '0' || customer.charAt(i) > '3')
				{
					throw new BarCodeException(getInvalidCodetextMessage());
				}
			}
			bars.append(customer);
		}
		if (bars.length() > dataBars)
		{
			throw new BarCodeException("Australia Post: the customer information is too long.");
		}
		while (bars.length() < dataBars)
		{
			// Short data is padded with bar 3, the tracker.
			bars.append('3');
		}
		// Reed-Solomon parity over the data bars read three at a time as base-4 numbers
		int symbols = dataBars / 3;
		Integer[] words = new Integer[symbols + 4];
		for (int i = 0; i < symbols; i++)
		{
			words[i] = (bars.charAt(3 * i) - '0') * 16 + (bars.charAt(3 * i + 1) - '0') * 4 + bars.charAt(3 * i + 2) - '0';
		}
		new PolynomialGenerator(GaloisField.getMaxiCodeField()).encode(words, 4);
		for (int i = symbols; i < words.length; i++)
		{
			// The four words after the data are read back as parity and turned into bars the same
			// way.
			int v = words[i];
			bars.append((char) ('0' + v / 16)).append((char) ('0' + v / 4 % 4)).append((char) ('0' + v % 4));
		}
		// Start and stop bars 1 and 3 frame the symbol on both sides.
		String all = StringUtil.concat(new String[]{"13", bars.toString(), "13"});
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < all.length(); i++)
		{
			if (i > 0)
			{
				// A '0' goes between adjacent bars, so n bars give 2n - 1 characters; FCC 59 gives
				// 52 bars and 103 characters.
				result.append('0');
			}
			result.append("1ADT".charAt(all.charAt(i) - '0'));
		}
		return result.toString();
	}

	private static void appendDigits(StringBuilder bars, String digits)
	{
		for (int i = 0; i < digits.length(); i++)
		{
			// Callers check for digits first; any other character would index outside the table.
			bars.append(N_TABLE[digits.charAt(i) - '0']);
		}
	}

	private static boolean isDigits(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			if (text.charAt(i) < '0' || text.charAt(i) > '9')
			{
				return false;
			}
		}
		return true;
	}
}
