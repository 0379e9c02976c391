package com.aspose.barcode.internal.cultures;

/**
 * One culture of the table: its Windows culture id, its name ("" for the invariant culture,
 * "en" for a neutral one, "en-US" for a specific one) and its number formatting data.
 */
public final class CultureEntry
{
	/**
	 * A Windows culture id from CultureTable, or a value from 0x20000 up for a culture outside its
	 * table.
	 */
	public final int id;
	public final String name;
	/**
	 * A neutral culture names a language only and has no formatting conventions of its own.
	 */
	public final boolean neutral;
	/**
	 * Entries are kept and shared by CultureTable, so a change to these public fields is seen by
	 * every later lookup of the culture.
	 */
	public final NumberData numberFormat;

	/**
	 * Package-private: CultureTable makes the entries and keeps one per name and id.
	 */
	CultureEntry(int id, String name, boolean neutral, NumberData numberFormat)
	{
		this.id = id;
		this.name = name;
		this.neutral = neutral;
		this.numberFormat = numberFormat;
	}

	/**
	 * Symbols, separators, group sizes and pattern numbers for formatting numbers, currency and
	 * percentages, with the pattern numbers counted as the number format info counts them.
	 */
	public static final class NumberData
	{
		public int currencyDecimalDigits;
		public String currencyDecimalSeparator;
		public String currencyGroupSeparator;
		public int[] currencyGroupSizes;
		public int currencyNegativePattern;
		public int currencyPositivePattern;
		public String currencySymbol;
		public String nanSymbol;
		public String negativeInfinitySymbol;
		public String negativeSign;
		public int numberDecimalDigits;
		public String numberDecimalSeparator;
		public String numberGroupSeparator;
		public int[] numberGroupSizes;
		public int numberNegativePattern;
		public int numberPositivePattern;
		public String percentDecimalSeparator;
		public String percentGroupSeparator;
		public int[] percentGroupSizes;
		public int percentNegativePattern;
		public int percentPositivePattern;
		public String percentSymbol;
		public String perMilleSymbol;
		public String positiveInfinitySymbol;
		public String positiveSign;
		public String[] nativeDigits;
	}
}
