package com.aspose.barcode;

import com.aspose.barcode.internal.encoding.BarcodeEncoder;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.Iterator;

/**
 * Builds the six element groups of a DataBar omnidirectional row from a 13-digit item number plus
 * a check digit, then flattens them into a module string.
 */
public class DataBarOmniDirectionalEncoder extends BarcodeGenerator
{
	/// <summary>
	/// DataBarOmniDirectional constructor
	/// </summary>
	public DataBarOmniDirectionalEncoder(BarcodeText Codetext)
	{
		super(Codetext);
	}

	/**
	 * Prepended by rowsToBits to every module string, so it appears as two leading modules before
	 * the first element.
	 */
	private static final String gtinIndicator = "01";

	/**
	 * Stripped from the codetext when it leads, and also appended by rowsToBits as two trailing
	 * modules.
	 */
	private static final String gtinPrefix = "01";

	@Override
	public String encode(String strText)
	{
		// The returned string is the bit output of buildElements, framed by gtinIndicator and
		// gtinPrefix.
		return rowsToBits(buildElements(strText));
	}

	public IntListCollection buildElements(String strText)
	{

		// Filtering to 15 first lets a leading "01" be detected and stripped before cutting down
		// to 13 digits.
		String gtin = BarcodeEncoder.filterAndPad(strText, BarcodeEncoder.DIGITS, 15);
		if (StringUtil.startsWith(gtin, gtinPrefix))
		{
			gtin = StringUtil.remove(gtin, 0, 2);
		}
		
		// After this step gtin holds at most 13 digits; the check digit is kept apart in the
		// display text.
		gtin = BarcodeEncoder.filterAndPad(gtin, BarcodeEncoder.DIGITS, 13);

		// "0" stays the check digit when checksums are off or the calculator returns nothing.
		setDisplayText("0");

		if ((getChecksumMode() == EnableChecksum.DEFAULT) || (getChecksumMode() == EnableChecksum.YES))
		{
			ChecksumFactory factory = new ChecksumFactory();
			Checksum checksum = factory.createEncoder(getSettings().getEncodeType(), gtin);
			if (checksum != null)
			{
				String checksum_display_data = checksum.calculate();

				if (checksum_display_data != null)
				{
					setDisplayText(checksum_display_data);
				}
			}
		}

		setEncodedText(StringUtil.concat(new String[]{"(01)", gtin, getDisplayText()}));
		// In strict mode any difference between the input and the normalized "(01)" + digits +
		// check form is rejected rather than corrected.
		if (!getEncodedText().equals(strText) && getSettings().getThrowOnInvalidText())
		{
			throw new BarCodeException(getInvalidCodeTextMessage());
		}
		//get number
		long value = ObjectConverter.toInt64(gtin);

		//encode by 4-modulo, generate element width
		int baseLeft = 4537077;
		// The value splits as upper * 4537077 + lower, and each part splits again by 1597. For
		// example, value 4537078 gives upper 1, lower 1, so checksumLeft 0, checksumRight 1,
		// valueLeft 0 and valueRight 1.
		int group = 1597;
		// The int casts keep their range because a 13-digit value divided by 4537077 stays well
		// under 2^31.
		int upper = (int)(value / baseLeft);
		int lower = (int)(value % baseLeft);
		int checksumLeft = upper / group;
		int checksumRight = upper % group;
		int valueLeft = lower / group;
		int valueRight = lower % group;
		//generate pair of symbol according valueLeft and valueRight
		IntList elementLeft = encodeRow(checksumLeft, true);
		// Left parts use the odd range table and right parts the even table; a value outside every
		// range makes encodeRow return null.
		IntList elementRight = encodeRow(checksumRight, false);
		IntList valueElementLeft = encodeRow(valueLeft, true);
		IntList valueElementRight = encodeRow(valueRight, false);

		if (elementLeft != null && elementRight != null &&
						valueElementLeft != null && valueElementRight != null)
		{

			IntListCollection t = computeChecksum(elementLeft, elementRight, valueElementLeft, valueElementRight);
			IntList checksumElementLeft = t.getItem(0);
			IntList checksumElementRight = t.getItem(1);
			//calculate checksum and generate final elements
			elementRight.reverse();
			valueElementLeft.reverse();
			checksumElementRight.reverse();

			// The order left pair, checksum, right pair is the symbol layout; changing it alters
			// the printed symbol.
			IntListCollection bars = new IntListCollection();
			bars.addItem(elementLeft);
			bars.addItem(checksumElementLeft);
			bars.addItem(elementRight);
			bars.addItem(valueElementRight);
			bars.addItem(checksumElementRight);
			bars.addItem(valueElementLeft);

			return bars;
		}

		// Reached only when some part value falls outside every range in the table.
		throw new BarCodeException("Databar OmniDirectional - unable to encode symbol.");
	}

	public static String rowsToBits(ByteCollection<IntList> rows)
	{
		IntList elements = new IntList();
		for (IntList code : rows)
		{
			for (int i : code)
			{
				// Every element width from every group is joined into one run-length list before
				// rendering.
				elements.addItem(i);
			}
		}

		final char zeroChar = '0';
		final char oneChar = '1';
		char current = zeroChar;
		// Starting color is '0', so element widths alternate starting with zeros, after the
		// two-module prefix.
		String result = gtinIndicator;
		for (int i : elements)
		{

			// Appends i copies of the current color; a width of 0 adds nothing but still flips the
			// color.
			result = StringUtil.padRight(result, result.length() + i, current);
			//change color
			current = (current == zeroChar) ? oneChar : zeroChar;
		}

		result = StringUtil.concat(new String[]{result, gtinPrefix});

		return result;
	}

	/// <summary>
	/// Calculate number of bars and spaces
	/// </summary>
	private static IntList encodeRow(int number, boolean isOddSymbol)
	{
		//получаем по числу значение каждого бара, ищем в таблице необходимое значение
		RangeTable rt = RangeTable.getInstance();
		// Returns null when the number lies in no range of the requested parity.
		SymbolRange range = rt.findRange(isOddSymbol, number);
		if (range == null)
		{
			return null;
		}

		int value = range.computeValue(number);
		int remainder = range.computeRemainder(number);

		// Each half holds 4 elements, and the two halves are interleaved below into 8 widths.
		IntList elementsWidthEven = enumerateWidths(value, range.modules, 4, range.limit, isOddSymbol ? 1 : 0);
		IntList elementsWidthOdd = enumerateWidths(remainder, range.complementModules, 4, range.complementLimit, isOddSymbol ? 0 : 1);
		IntList elements = new IntList();

		// This relies on both width lists having equal length; a shorter odd list would fail on
		// getItem.
		for (int i = 0; i < elementsWidthEven.size(); i++)
		{
			elements.addItem((int)elementsWidthEven.getItem(i));
			elements.addItem((int)elementsWidthOdd.getItem(i));
		}
		return elements;
	}

	/// <summary>
	/// Get checksum char for four chars
	/// </summary>
	private static IntListCollection computeChecksum(IntList elementLeft, IntList elementRight, IntList valueElementLeft, IntList valueElementRight)
	{
		//calculate checksum
		int checksumLeft = ChecksumTables.weightedSum(elementLeft, 1) +
						ChecksumTables.weightedSum(elementRight, 2) +
						ChecksumTables.weightedSum(valueElementLeft, 3) +
						ChecksumTables.weightedSum(valueElementRight, 4);

		// Modulo 79 gives 0..78. The two increments skip 8 and 72, so the result lands in 0..80,
		// which splits into two digits base 9.
		checksumLeft %= 79;

		if (checksumLeft >= 8)
		{
			checksumLeft++;
		}
		if (checksumLeft >= 72)
		{
			checksumLeft++;
		}
		//for every value of checksum - find value of left, right qurt
		int checksumRight = checksumLeft % 9;
		int valueChecksumLeft = checksumLeft / 9;
		//get element for every char
		IntList checksumElementLeft = ChecksumTables.getInstance().getPattern(valueChecksumLeft);
		IntList checksumElementRight = ChecksumTables.getInstance().getPattern(checksumRight);

		IntListCollection t = new IntListCollection();
		t.add(checksumElementLeft);
		t.add(checksumElementRight);

		return t;
	}

	/**
	 * Compute bar width
	 * @param value Value to encode
	 * @param modules Number of modules (n)
	 * @param width Number of elements (k)
	 * @param limit Maximium width for every element (max)
	 * @param hasFirstLimit  Width limit must be taken into account for the first element { 0, 1 }
	 */
	public static IntList enumerateWidths(int value, int modules, int width, int limit, int hasFirstLimit)
	{
		//get elements width
		int[] elements = new int[100];
		int pattern = 0;
		int elementsIndex = 0, i = 0;

		for (elementsIndex = 0; elementsIndex < (width - 1); elementsIndex++)
		{
			i = 1;

			//mark first element
			pattern |= 1 << elementsIndex;

			while (true)
			{
				//calculate possible combinations for the modules except first and last element, for other
				//elements with assignment in ascending order
				int subVal = binomial(modules - i - 1, width - elementsIndex - 2);

				//subtract from partial total for all combinations with the first elements having small widths
				if ((0 == hasFirstLimit) && (pattern == 0) && (modules - i - (width - elementsIndex - 1) >= (width - elementsIndex - 1)))
				{
					// Applied while the current element is still at its first trial width, when
					// hasFirstLimit is 0.
					subVal -= binomial(modules - i - (width - elementsIndex), width - elementsIndex - 2);
				}
				if ((width - elementsIndex - 1) > 1)
				{
					int lessVal = 0;
					for (int mxwElement = modules - i - (width - elementsIndex - 2); mxwElement > limit; mxwElement--)
					{
						lessVal += binomial(modules - i - mxwElement - 1, width - elementsIndex - 3);
					}
					// Removes combinations in which some later element would exceed limit.
					subVal -= lessVal * (width - 1 - elementsIndex);
				}
				else
				{
					if ((modules - i) > limit)
					{
						subVal--;
					}
				}
				value -= subVal;
				// Overshooting means the current width i is the right one, so the last subtraction
				// is undone and i is fixed.
				if (value < 0)
				{
					value += subVal;
					modules -= i;
					elements[elementsIndex] = i;
					break;
				}
				i++;
				// Clears the first-trial mark, so the correction at 236 applies only to i equal to
				// 1.
				pattern &= ~(1 << elementsIndex);
			}

		}
		elements[elementsIndex] = modules;
		IntList resultList = new IntList();
		// Collects from the end, skipping trailing zeros, then reverses back into element order. A
		// genuine zero width at the end would be dropped.
		for (i = elements.length - 1; i >= 0; i--)
		{
			if (elements[i] != 0 || resultList.size() != 0)
			{
				resultList.addItem(elements[i]);
			}
		}
		resultList.reverse();

		return resultList;
	}

	/// <summary>
	/// Calculate Newton's binom coefficient
	/// </summary>
	private static int binomial(int n, int k)
	{ //low level optimized C(n, k)

		int minPart, maxPart;
		if ((n - k) > k)
		{
			minPart = k;
			maxPart = n - k;
		}
		else
		{
			maxPart = k;
			minPart = n - k;
		}

		int quotient = 1;
		int divisor = 1;
		for (int numerator = n; numerator > maxPart; numerator--)
		{
			quotient *= numerator;
			if (divisor <= minPart)
			{
				quotient /= divisor;
				divisor++;
			}
		}

		while (divisor <= minPart)
		{
			quotient /= divisor++;
		}

		return quotient;
	}

	/**
	 * Weights per group (1 to 4) and the nine 5-element checksum patterns keyed 0 to 8.
	 */
	private static class ChecksumTables
	{
		//weigth table
		private final ItemList<WeightEntry> weightTable = new ItemList<WeightEntry>();
		//bar image
		private final ItemList<ElementPattern> patternTable;

		/**
		 * Group 1 uses weights 1, 3, 9, 27 and then 2, 6, 18, 54 for positions 1 to 8.
		 */
		private ChecksumTables()
		{

			final int group1 = 1;
			final int group2 = 2;
			final int group3 = 3;
			final int group4 = 4;

			final int weight1 = 1;
			final int weight2 = 3;
			final int weight3 = 9;
			final int weight4 = 27;

			final int weight5 = 2;
			final int weight6 = 6;
			final int weight7 = 18;
			final int weight8 = 54;

			weightTable.addItem(new WeightEntry(group1, 1, weight1));
			weightTable.addItem(new WeightEntry(group1, 2, weight2));
			weightTable.addItem(new WeightEntry(group1, 3, weight3));
			weightTable.addItem(new WeightEntry(group1, 4, weight4));
			weightTable.addItem(new WeightEntry(group1, 5, weight5));
			weightTable.addItem(new WeightEntry(group1, 6, weight6));
			weightTable.addItem(new WeightEntry(group1, 7, weight7));
			weightTable.addItem(new WeightEntry(group1, 8, weight8));

			final int weight11 = 4;
			final int weight12 = 12;
			final int weight13 = 36;
			final int weight14 = 29;

			final int weight15 = 8;
			final int weight16 = 24;
			final int weight17 = 72;
			final int weight18 = 58;

			weightTable.addItem(new WeightEntry(group2, 1, weight11));
			weightTable.addItem(new WeightEntry(group2, 2, weight12));
			weightTable.addItem(new WeightEntry(group2, 3, weight13));
			weightTable.addItem(new WeightEntry(group2, 4, weight14));
			weightTable.addItem(new WeightEntry(group2, 5, weight15));
			weightTable.addItem(new WeightEntry(group2, 6, weight16));
			weightTable.addItem(new WeightEntry(group2, 7, weight17));
			weightTable.addItem(new WeightEntry(group2, 8, weight18));

			final int weight21 = 16;
			final int weight22 = 48;
			final int weight23 = 65;
			final int weight24 = 37;
			final int weight25 = 32;
			final int weight26 = 17;
			final int weight27 = 51;
			final int weight28 = 74;

			weightTable.addItem(new WeightEntry(group3, 1, weight21));
			weightTable.addItem(new WeightEntry(group3, 2, weight22));
			weightTable.addItem(new WeightEntry(group3, 3, weight23));
			weightTable.addItem(new WeightEntry(group3, 4, weight24));
			weightTable.addItem(new WeightEntry(group3, 5, weight25));
			weightTable.addItem(new WeightEntry(group3, 6, weight26));
			weightTable.addItem(new WeightEntry(group3, 7, weight27));
			weightTable.addItem(new WeightEntry(group3, 8, weight28));

			final int weight31 = 64;
			final int weight32 = 34;
			final int weight33 = 23;
			final int weight34 = 69;
			final int weight35 = 49;
			final int weight36 = 68;
			final int weight37 = 46;
			final int weight38 = 59;

			weightTable.addItem(new WeightEntry(group4, 1, weight31));
			weightTable.addItem(new WeightEntry(group4, 2, weight32));
			weightTable.addItem(new WeightEntry(group4, 3, weight33));
			weightTable.addItem(new WeightEntry(group4, 4, weight34));
			weightTable.addItem(new WeightEntry(group4, 5, weight35));
			weightTable.addItem(new WeightEntry(group4, 6, weight36));
			weightTable.addItem(new WeightEntry(group4, 7, weight37));
			weightTable.addItem(new WeightEntry(group4, 8, weight38));

			final int value0 = 0;
			final int value1 = 1;
			final int value2 = 2;
			final int value3 = 3;
			final int value4 = 4;
			final int value5 = 5;
			final int value6 = 6;
			final int value7 = 7;
			final int value8 = 8;

			final int width11 = 3;
			final int width12 = 8;
			final int width13 = 2;
			final int width14 = 1;
			final int width15 = 1;
			int[] t = new int[] { width11, width12, width13, width14, width15 };
			patternTable = new ItemList<ElementPattern>();
			patternTable.addItem(new ElementPattern(value0, t));

			final int width21 = 3;
			final int width22 = 5;
			final int width23 = 5;
			final int width24 = 1;
			final int width25 = 1;
			t = new int[] { width21, width22, width23, width24, width25 };
			patternTable.addItem(new ElementPattern(value1, t));

			final int width31 = 3;
			final int width32 = 3;
			final int width33 = 7;
			final int width34 = 1;
			final int width35 = 1;
			t = new int[] { width31, width32, width33, width34, width35 };
			patternTable.addItem(new ElementPattern(value2, t));

			final int width41 = 3;
			final int width42 = 1;
			final int width43 = 9;
			final int width44 = 1;
			final int width45 = 1;
			t = new int[] { width41, width42, width43, width44, width45 };
			patternTable.addItem(new ElementPattern(value3, t));

			final int width51 = 2;
			final int width52 = 7;
			final int width53 = 4;
			final int width54 = 1;
			final int width55 = 1;
			t = new int[] { width51, width52, width53, width54, width55 };
			patternTable.addItem(new ElementPattern(value4, t));

			final int width61 = 2;
			final int width62 = 5;
			final int width63 = 6;
			final int width64 = 1;
			final int width65 = 1;
			t = new int[] { width61, width62, width63, width64, width65 };
			patternTable.addItem(new ElementPattern(value5, t));

			final int width71 = 2;
			final int width72 = 3;
			final int width73 = 8;
			final int width74 = 1;
			final int width75 = 1;
			t = new int[] { width71, width72, width73, width74, width75 };
			patternTable.addItem(new ElementPattern(value6, t));

			final int width81 = 1;
			final int width82 = 5;
			final int width83 = 7;
			final int width84 = 1;
			final int width85 = 1;
			t = new int[] { width81, width82, width83, width84, width85 };
			patternTable.addItem(new ElementPattern(value7, t));

			final int width91 = 1;
			final int width92 = 3;
			final int width93 = 9;
			final int width94 = 1;
			final int width95 = 1;
			t = new int[] { width91, width92, width93, width94, width95 };
			patternTable.addItem(new ElementPattern(value8, t));

		}

		private static ChecksumTables instance;

		/**
		 * Lazy singleton creation is not synchronized, so concurrent first calls may build more
		 * than one instance.
		 */
		public static ChecksumTables getInstance()
		{
			if (instance == null)
			{
				instance = new ChecksumTables();
			}
			return instance;
		}

		public int getWeight(int group, int position)
		{
			for (WeightEntry entry : weightTable)
			{
				if (entry.group == group && entry.position == position)
				{
					return entry.weight;
				}
			}
			// -1 means no entry; weightedSum turns that into an exception, so element lists must
			// not exceed 8 entries.
			return -1;
		}

		public IntList getPattern(int value)
		{
			for (ElementPattern pattern : patternTable)
			{
				if (pattern.value == value)
				{
					return pattern.toBits();
				}
			}

			// Null is returned for keys outside 0..8.
			return null;
		}

		/// <summary>
		/// Returns sum for each column of width
		/// </summary>
		public static int weightedSum(IntList elements, int group)
		{
			int sum = 0;
			ChecksumTables table = ChecksumTables.getInstance();
			for (int i = 0; i < elements.size(); i++)
			{
				int weight = table.getWeight(group, i + 1);
				if (weight == -1)
				{
					throw new BarCodeException(String.format("Unable to calculate checksum for %d symbology.",
									EncodeTypes.DATABAR_OMNI_DIRECTIONAL));
				}
				sum += (int)elements.getItem(i) * weight;
			}

			return sum;
		}

		private static class ElementPattern
		{ //bar structure

			public int value;

			public int[] widths;

			public ElementPattern(int value, int[] widths)
			{
				this.value = value;
				this.widths = widths;
			}

			public IntList toBits()
			{
				IntList result = new IntList();
				for (int i : widths)
				{
					result.addItem(i);
				}

				return result;
			}
		}

		private static class WeightEntry
		{
			/// <summary>
			/// Chars counter
			/// </summary>
			public int group;
			/// <summary>
			/// Bar counter
			/// </summary>
			public int position;

			/// <summary>
			/// weight value
			/// </summary>
			public int weight;

			public WeightEntry(int group, int position, int weight)
			{
				this.group = group;
				this.position = position;
				this.weight = weight;
			}
		}
	}

	/**
	 * Ranges of odd and even parity partition 0..2840 and 0..1596, so every value from the 1597
	 * split finds an even range.
	 */
	private static class RangeTable
	{

		//range of all bars and spaces
		private static ItemList<SymbolRange> ranges;
		private static RangeTable instance;

		/// <summary>
		/// Initialize table of all bars and spaces
		/// </summary>
		private RangeTable()
		{ //init list only one time

			// The static list is rebuilt every time an instance is constructed.
			ranges = new ItemList<SymbolRange>();

			//ranges of odd symbols
			ranges.add(new SymbolRange(true, 1, 0, 160, 0, 12, 4, 8, 1, 161, 1));
			ranges.add(new SymbolRange(true, 2, 161, 960, 161, 10, 6, 6, 3, 80, 10));
			ranges.add(new SymbolRange(true, 3, 961, 2014, 961, 8, 8, 4, 5, 31, 34));
			ranges.add(new SymbolRange(true, 4, 2015, 2714, 2015, 6, 10, 3, 6, 10, 70));
			ranges.add(new SymbolRange(true, 5, 2715, 2840, 2715, 4, 12, 1, 8, 1, 126));

			//ranges of even symbols
			ranges.add(new SymbolRange(false, 1, 0, 335, 0, 5, 10, 2, 7, 4, 84));
			ranges.add(new SymbolRange(false, 2, 336, 1035, 336, 7, 8, 4, 5, 20, 35));
			ranges.add(new SymbolRange(false, 3, 1036, 1515, 1036, 9, 6, 6, 3, 48, 10));
			ranges.add(new SymbolRange(false, 4, 1516, 1596, 1516, 11, 4, 8, 1, 81, 1));
		}

		/// <summary>
		/// Singleton interface for range table
		/// </summary>
		/// <returns> Static interface for list</returns>
		public static RangeTable getInstance()
		{
			if (instance == null)
			{
				instance = new RangeTable();
			}

			return instance;
		}

		/// <summary>
		/// Find range for this value
		/// </summary>
		/// <param name="odd">Bar quantity is odd</param>
		/// <param name="value">Value for find range for</param>
		public static SymbolRange findRange(boolean odd, int value)
		{
			Iterator iterator = ranges.iterateItems();
			while (iterator.hasNext())
			{
				SymbolRange range = (SymbolRange) iterator.next();
				if (range.odd == odd && range.rangeStart <= value && range.rangeEnd >= value)
				{
					return range;
				}
			}

			return null;
		}
	}

	/**
	 * The split rules are reversed by parity. Odd ranges divide by oddDivisor for the value, even
	 * ranges take the modulo by evenDivisor.
	 */
	private static class SymbolRange
	{

		/// <summary>
		/// Range type: odd - <code>true</code> or even - <code>false</code>
		/// </summary>
		public boolean odd;

		/// <summary>
		/// Group number
		/// </summary>
		private int group;

		/// <summary>
		/// Start of range
		/// </summary>
		public int rangeStart;

		/// <summary>
		/// End of range
		/// </summary>
		public int rangeEnd;

		/// <summary>
		/// Offset
		/// </summary>
		private int offset;

		/// <summary>
		/// Number of possible widths
		/// </summary>
		public int modules;

		/// <summary>
		/// Complement for number of width
		/// </summary>
		public int complementModules;

		/// <summary>
		/// Overall maximum width
		/// </summary>
		public int limit;

		/// <summary>
		/// Complement overall maximum width
		/// </summary>
		public int complementLimit;

		/// <summary>
		/// Even divisor
		/// </summary>
		private int evenDivisor;

		/// <summary>
		/// Odd divisor
		/// </summary>
		private int oddDivisor;

		/// <summary>
		/// Create a range
		/// </summary>
		/// <param name="odd"> Range type: odd - <code>true</code> or even - <code>false</code></param>
		/// <param name="group"> Group number</param>
		/// <param name="rangeStart"> Start of range</param>
		/// <param name="rangeEnd"> End of range</param>
		/// <param name="offset"> Offset</param>
		/// <param name="modules"> Number of possible widths</param>
		/// <param name="complementModules"> Complement for number of width</param>
		/// <param name="limit"> Overall maximum width</param>
		/// <param name="complementLimit"> Complement overall maximum width</param>
		/// <param name="evenDivisor"> Even divisor</param>
		/// <param name="oddDivisor"> Odd divisor</param>
		public SymbolRange(boolean odd, int group, int rangeStart, int rangeEnd, int offset, int modules,
						   int complementModules, int limit, int complementLimit, int evenDivisor, int oddDivisor)
		{
			this.odd = odd;
			this.group = group;
			this.rangeStart = rangeStart;
			this.rangeEnd = rangeEnd;
			this.offset = offset;
			this.modules = modules;
			this.complementModules = complementModules;
			this.limit = limit;
			this.complementLimit = complementLimit;
			this.evenDivisor = evenDivisor;
			this.oddDivisor = oddDivisor;
		}

		/// <summary>
		/// Calculate the value of a symbol bar
		/// </summary>
		/// <param name="value"> Checksum value</param>
		/// <returns> Value of a symbol bar</returns>
		public int computeValue(int value)
		{
			value -= offset;
			if (odd)
			{
				value /= oddDivisor;
			}
			else
			{
				value %= evenDivisor;
			}

			return value;
		}

		/// <summary>
		/// Remainder of this value in the range
		/// </summary>
		/// <param name="value">Checksum value</param>
		/// <returns> Remainder of this value in the range</returns>
		public int computeRemainder(int value)
		{
			value -= offset;
			if (odd)
			{
				value %= oddDivisor;
			}
			else
			{
				value /= evenDivisor;
			}

			return value;
		}
	}
}
