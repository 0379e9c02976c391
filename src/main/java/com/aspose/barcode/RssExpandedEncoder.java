/*
 * Encodes a 20-digit code with an optional 5-, 9- or 11-digit tail as a string of four bar states.
 * buildSymbol packs the digits into a 13-byte big-endian number in DataChar and takes an 11-bit
 * checksum of it. It splits the number by repeated division into ten row values, maps each to a
 * 13-bit pattern from fillCombinations and inverts the rows the checksum selects. Finally it picks
 * 65 bit pairs from those patterns through the static Map tables. It also sets the encoded text as
 * the digits in spaced groups.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.fileio.FileException;
import com.aspose.barcode.internal.parsing.CodeTextParser;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.LongConverter;
import com.aspose.barcode.internal.runtime.StringExtensions;

public class RssExpandedEncoder extends BarcodeGenerator
{
	public static String INVALID_CODETEXT = "Invalid codetext was specified. Expected codetext is 20, 25, 29 or 31 digits.";

	private final int[] lower_bits = new int[65];
	private final int[] upper_bits = new int[65];
	private double[][] rowData;
	/**
	 * RowSign[i][0] is the divisor for row i and RowSign[i][1] the remainder it yields.
	 */
	private final double[][] RowSign = new double[10][];
	private int[] DataChar;

	private static final int[] Map4ind = new int[65];
	private static final int[] Map4h_sh = new int[65];
	private static final int[] Map8ind = new int[65];
	private static final int[] Map8h_sh = new int[65];

	public RssExpandedEncoder(BarcodeText Text)
	{
		super(Text);
		for(int i = 0; i < 10; i++)
			RowSign[i] = new double[2];
		return;
	}

	@Override
	public String encode(String barcode)
	{
		return buildSymbol(barcode);
	}

	private String buildSymbol(String barcode)
	{
		rowData = new double[10][];
		for(int i = 0; i < 10; i++)
			rowData[i] = new double[2];

		int[] EvenChars = new int[78];
		// 1287 is 13 choose 5 and 78 is 13 choose 2, so these arrays hold every 13-bit pattern
		// with 5 or 2 bits set.
		int[] OddChars = new int[1287];
		fillCombinations(OddChars, 5, 1287);
		fillCombinations(EvenChars, 2, 78);

		String DestStr = "";
		int res = 0;
		try
		{
			DestStr = CodeTextParser.parse(barcode, CodeTextParser.defaultOptions);
			long b1ValueLong = 0L;

			if (DestStr.length() < 20)
				throw new BarCodeException(INVALID_CODETEXT);

			String AI_Str = StringExtensions.substring(DestStr, 0, 20);
			String Data_Str = StringExtensions.substringFrom(DestStr, 20);

			if (BigIntegerConverter.parse(StringExtensions.substring(AI_Str, 1, 1)) > 4)
				throw new BarCodeException(INVALID_CODETEXT);

			// The offsets keep the lengths in separate ranges: "00123" gives 124, 5-digit tails
			// give 1 to 100000, 9-digit tails start at 100001, 11-digit tails start at 1000100001,
			// and no tail leaves 0.
			if (Data_Str.length() == 5)
				b1ValueLong = (LongConverter.parse(Data_Str)) + 1;
			else if (Data_Str.length() == 9)
				b1ValueLong = (LongConverter.parse(Data_Str)) + 100000 + 1;
			else if (Data_Str.length() == 11)
				b1ValueLong = ((LongConverter.parse(Data_Str)) + 1000000000 + 100000 + 1);
			else if (Data_Str.length() > 0)
				throw new BarCodeException(INVALID_CODETEXT);

			DataChar = new int[13];
			DataChar[12] = (int) (b1ValueLong & 0xff);
			DataChar[11] = (int) ((b1ValueLong >> 8) & 0xff);
			DataChar[10] = (int) ((b1ValueLong >> 16) & 0xff);
			DataChar[9] = (int) ((b1ValueLong >> 24) & 0xff);
			DataChar[8] = (int) ((b1ValueLong >> 32) & 0xff);

			// Mixed radix: ((tail * 10 + d0) * 5 + d1), followed by the other 18 digits in base
			// 10; d1 is base 5, which is why it was limited to 4.
			multiplyBigNumber(DataChar, 10);
			addToBigNumber(DataChar, BigIntegerConverter.parse(StringExtensions.substring(AI_Str, 0, 1)));
			multiplyBigNumber(DataChar, 5);
			addToBigNumber(DataChar, BigIntegerConverter.parse(StringExtensions.substring(AI_Str, 1, 1)));
			for(int i = 2; i < 20; i++)
			{
				multiplyBigNumber(DataChar, 10);
				res = BigIntegerConverter.parse(StringExtensions.substring(AI_Str, i, 1));
				addToBigNumber(DataChar, res);
			}

			// Compute Checksum for Data Characters
			int datacheck = computeChecksum(DataChar);

			for(int i = 0; i < 10; i++)
			{
				RowSign[i][0] = 1365;
				RowSign[i][1] = 0;
			}

			RowSign[0][0] = 659;
			RowSign[9][0] = 636;

			// Remainders are taken from row 9 first, so row 9 is the least significant digit and
			// row 0 the most significant.
			if (!solveRowValues())
				throw new BarCodeException(INVALID_CODETEXT); // INVALID DATA
			else if (RowSign[0][1] >= 659)
				throw new BarCodeException(INVALID_CODETEXT); // INVALID DATA
			else if (RowSign[9][1] >= 636)
				throw new BarCodeException(INVALID_CODETEXT); // INVALID DATA

			// Row 9 becomes even, 0 to 1270; when checksum bit 0x400 is set, row 0 moves into 659
			// to 1317.
			RowSign[9][1] *= 2;

			// Check for Odd Check Character
			if ((datacheck & 0x0400) != 0)
			{
				RowSign[0][1] += 659;
			}

			for(int i = 0; i < 10; i++)
			{
				// Values 1287 to 1364 pick a two-bit pattern at index value - 1287, and lower
				// values index the five-bit patterns.
				if (RowSign[i][1] >= 1365)
					throw new BarCodeException(INVALID_CODETEXT); // INVALID DATA
				else if (RowSign[i][1] >= 1287)
				{
					rowData[i][0] = 0x2000;
					rowData[i][1] = EvenChars[(int)(RowSign[i][1] - 1287)];
				}
				else
				{
					rowData[i][0] = 0x2000;
					rowData[i][1] = OddChars[(int)(RowSign[i][1])];
				}
			}

			for(int i = 0; i < 10; i++)
			{
				// Checksum bits 0 to 9 each invert their row's 13-bit pattern, so a 5-ones pattern
				// becomes 8 ones; 0x1fff drops the high bits that ~ sets.
				if ((datacheck & (1 << i)) != 0)
				{
					int TInt = (int) rowData[i][1];
					TInt = ~TInt;
					TInt &= 0x1fff;
					rowData[i][1] = TInt;
				}
			}

			// Prepare the bit data for text
			for(int i = 0; i < 65; i++)
			{
				lower_bits[i] = ((int) rowData[Map4ind[i]][1] >> Map4h_sh[i]) & 0x1;
				upper_bits[i] = ((int) rowData[Map8ind[i]][1] >> Map8h_sh[i]) & 0x1;
			}

			DecodedText res1 = new DecodedText();
			for(int i = 0; i < 65; i++)
			{
				// Neither bit set gives 'T', upper only gives 'D', lower only gives 'A', and both
				// give '1'; a '0' follows every position but the last, for 129 characters.
				if (lower_bits[i] == 0)
				{
					char tmpChar = 0;
					if(upper_bits[i] == 0)
					{
						tmpChar = 'T';
					}
					else
					{
						tmpChar = 'D';
					}
					res1.append(tmpChar);
				}
				else if (upper_bits[i] == 0)
				{
					res1.append('A');
				}
				else
				{
					res1.append('1');
				}

				if (i < 64)
				{
					res1.append('0');
				}
			}

			setEncodedText(AI_Str);

			if (Data_Str.length() > 1)
			{
				setEncodedText(getEncodedText() + Data_Str);
			}

			// Spaces go in from the right first so earlier cut points keep their positions; 20
			// digits become groups 2, 3, 6, 9, and an 11-digit tail adds 5, 4, 2.
			if (Data_Str.length() == 11)
			{
				setEncodedText(StringExtensions.concat(new String[]{StringExtensions.substring(getEncodedText(), 0, 29), " ", StringExtensions.substringFrom(getEncodedText(), 29)}));
			}

			if (Data_Str.length() >= 9)
			{
				setEncodedText(StringExtensions.concat(new String[]{StringExtensions.substring(getEncodedText(), 0, 25), " ", StringExtensions.substringFrom(getEncodedText(), 25)}));
			}

			if (Data_Str.length() >= 5)
			{
				setEncodedText(StringExtensions.concat(new String[]{StringExtensions.substring(getEncodedText(), 0, 20), " ", StringExtensions.substringFrom(getEncodedText(), 20)}));
			}

			setEncodedText(StringExtensions.concat(new String[]{StringExtensions.substring(getEncodedText(), 0, 11), " ", StringExtensions.substringFrom(getEncodedText(), 11)}));
			setEncodedText(StringExtensions.concat(new String[]{StringExtensions.substring(getEncodedText(), 0, 5), " ", StringExtensions.substringFrom(getEncodedText(), 5)}));
			setEncodedText(StringExtensions.concat(new String[]{StringExtensions.substring(getEncodedText(), 0, 2), " ", StringExtensions.substringFrom(getEncodedText(), 2)}));

			return res1.toString();
		}
		catch(FileException ex)
		{
			return "";
		}
	}

	/**
	 * Stores every 13-bit value with `ones` bits set: a value and its bit reversal sit side by
	 * side from the front, and self-mirrored values fill from the back. With ones = 2, 3 is
	 * followed by 6144, and 4097 goes at the end.
	 */
	private static void fillCombinations(int[] array, int ones, int max)
	{
		int val = 0;
		int index_1s = 0;
		int index_0s = max - 1;

		for(int i = 0; i < 0x2000; i++)
		{
			int bit = i;
			//Count how many bits are set
			int count = 0;
			for(int k = 0; k < 13; k++)
			{
				if ((bit & (1 << k)) != 0)
				{
					count++;
				}
			}
			if (count == ones)
			{
				val = reverseBits(i);
				val >>= 3;

				boolean equal = i == val;
				if (val < i)
				{
					continue;
				}
				if(equal)
				{
					array[index_0s--] = i;
				}
				else
				{
					array[index_1s++] = i;
					array[index_1s++] = val;
				}
			}
		}
	}

	private static int reverseBits(int rbits)
	{
		int i = 0, n = 0;

		for(i = 0; i < 16; i++)
		{
			n = (n << 1) | (rbits & 0x1);
			rbits = rbits >> 1;
		}
		return n;
	}

	/**
	 * Divides DataChar by each row's divisor from row 9 down to row 0, leaving the quotient in
	 * DataChar; a failed division returns false.
	 */
	private boolean solveRowValues()
	{
		int res = 0;
		boolean preturnFlag = true;

		final int DataBytesLen = 13;
		final int MaxRowValueLen = 10;

		for(int i = MaxRowValueLen - 1; i >= 0; i--)
		{
			res = divideDataBytes(DataBytesLen, (int)RowSign[i][0]);
			if (res < 0)
				return false;

			int castShortToInt = res;
			RowSign[i][1] = castShortToInt;
		}

		return preturnFlag;
	}

	/**
	 * Divides the 13-byte number in place from the most significant end and returns the remainder;
	 * -1 means a null buffer, an offset below 2 or a zero divisor.
	 */
	private short divideDataBytes(int offset, int divisor)
	{
		int i = 0;
		int rem = 0;
		int quot = 0;
		int tmp = 0;

		if (DataChar == null)
			return -1;
		if (offset < 2)
			return -1;
		if (divisor == 0)
			return -1;

		i = 0;
		if ((offset % 2) == 1)
		{
			tmp = DataChar[i];
			rem = (tmp % divisor);
			quot = (tmp / divisor);
			DataChar[i] = (byte) (quot) & 0xff;
			i++;
		}

		for(; i < offset; i += 2)
		{
			tmp = (rem << 16) | ((DataChar[i]) << 8) | DataChar[i + 1];
			rem = (tmp % divisor);
			quot = (tmp / divisor);
			DataChar[i] = quot >> 8;
			DataChar[i + 1] = quot;
		}

		return (short)rem;
	}

	/**
	 * An 11-bit shift register with polynomial 0x0F35, starting at 0x7FF, reads the low 6 bits of
	 * Chars[0] and all 8 bits of Chars[1] to Chars[12], most significant first, for 102 bits in
	 * all.
	 */
	public static int computeChecksum(int[] Chars)
	{
		final int POLY = 0x0F35;
		final int COMPMASK = 0x0400;
		final int CHK_MASK = 0x07FF;

		int shiftreg = 0x07FF;
		int data = 0;
		int i = 0;

		data = (Chars[0]) << 5;

		for(i = 2; i < (8); i++)
		{
			if (!(((shiftreg ^ data) & COMPMASK) == 0))
			{
				shiftreg = ((shiftreg << 1) ^ POLY);
			}
			else
			{
				shiftreg = (shiftreg << 1);
			}
			shiftreg &= CHK_MASK;
			data <<= 1;
		}

		for(i = 1; i < 13; i++)
		{
			data = (Chars[i]) << 3;
			for(int k = 0; k < (8); k++)
			{
				if (!(((shiftreg ^ data) & COMPMASK) == 0))
				{
					shiftreg = ((shiftreg << 1) ^ POLY);
				}
				else
				{
					shiftreg = (shiftreg << 1);
				}
				shiftreg &= CHK_MASK;
				data <<= 1;
			}
		}

		return shiftreg;
	}

	/**
	 * Adds data to bytes 11 and 12 and ripples a carry of 1 upward until it is absorbed; data
	 * below 65536 keeps that carry at most 1.
	 */
	private static void addToBigNumber(int[] buffer, int data)
	{
		if (buffer == null)
			return;

		final int Offset = 13;

		int X;
		X = (buffer[Offset - 1] | (buffer[Offset - 2] << 8)) + (data);
		buffer[Offset - 1] = (X & 0xff);
		buffer[Offset - 2] = ((X >> 8) & 0xff);

		X >>= 16;
		int i = Offset - 3;

		while((X == 1) && (i >= 0))
		{
			X += buffer[i];
			buffer[i] = (X & 0xff);
			X >>= 8;
			--i;
		}
	}

	/**
	 * Multiplies by 16-bit limbs, pairs (12,11) down to (2,1), then byte 0 alone, and drops any
	 * carry past byte 0.
	 */
	private static void multiplyBigNumber(int[] buffer, int data)
	{
		if (buffer == null)
			return;

		final int Offset = 13;
		int carry = 0;
		int i = Offset - 1;
		int X = 0;

		while(i > 0)
		{
			X = ((buffer[i] | (buffer[i - 1] << 8)) * (data)) + carry;
			buffer[i] = (X & 0xff);
			buffer[i - 1] = ((X >> 8) & 0xff);
			carry = X >> 16;
			i -= 2;
		}

		if (i == 0)
		{
			X = (buffer[0] *(data)) + carry;
			buffer[0] = (X & 0xff);
		}
	}

	/**
	 * Fills the 65-entry row-index and bit-shift tables that place row pattern bits into bar
	 * positions.
	 */
	static 
	{
		final int[] Map4indTmp = { 4, 0, 2, 6, 3, 5, 1, 9, 8, 7, 1, 2, 0, 6, 4, 8, 2, 9, 5, 3, 0, 1, 3, 7, 4, 6, 8, 9, 2, 0, 
			5, 1, 9, 4, 3, 8, 6, 7, 1, 2, 4, 3, 9, 5, 7, 8, 3, 0, 2, 1, 4, 0, 9, 1, 7, 0, 2, 4, 6, 3, 7, 1, 9, 5, 8 };
		System.arraycopy(Map4indTmp, 0, Map4ind, 0, 65);
		final int[] Map4h_shTmp = { 3, 0, 8, 11, 1, 12, 8, 11, 10, 6, 4, 12, 2, 7, 9, 6, 7, 9, 2, 8, 4, 0, 12, 7, 10, 
			9, 0, 7, 10, 5, 7, 9, 6, 8, 2, 12, 1, 4, 2, 0, 1, 5, 4, 6, 12, 1, 0, 9, 4, 7, 5, 10, 2, 6, 9, 11, 2, 
			12, 6, 7, 5, 11, 0, 3, 2 };
		System.arraycopy(Map4h_shTmp, 0, Map4h_sh, 0, 65);
		final int[] Map8indTmp = { 7, 1, 9, 5, 8, 0, 2, 4, 6, 3, 5, 8, 9, 7, 3, 0, 6, 1, 7, 4, 6, 8, 9, 2, 5, 1, 7, 5, 
			4, 3, 8, 7, 6, 0, 2, 5, 4, 9, 3, 0, 1, 6, 8, 2, 0, 4, 5, 9, 6, 7, 5, 2, 6, 3, 8, 5, 1, 9, 8, 7, 4, 0, 
			2, 6, 3 };
		System.arraycopy(Map8indTmp, 0, Map8ind, 0, 65);
		final int[] Map8h_shTmp = { 2, 10, 12, 5, 9, 1, 5, 4, 3, 9, 11, 5, 10, 1, 6, 3, 4, 1, 10, 0, 2, 11, 8, 6, 1, 12, 
			3, 8, 6, 4, 4, 11, 0, 6, 1, 9, 11, 5, 3, 7, 3, 10, 7, 11, 8, 2, 10, 3, 5, 8, 0, 3, 12, 11, 8, 4, 5, 1, 
			3, 0, 7, 12, 9, 8, 10 };
		System.arraycopy(Map8h_shTmp, 0, Map8h_sh, 0, 65);
	}
}
