/*
 * Resolves culture names and Windows culture ids to CultureEntry objects, building each entry on
 * its first lookup and caching it under both its normalized name and its id. A static table seeds
 * the known ids. A culture the table omits, but whose language and region the JDK's ISO lists
 * accept, takes the next id from a counter that starts at FIRST_CUSTOM_ID. findById sees a custom
 * id only after findByName has created it, because otherwise it searches the seeded table. Number
 * formatting data is read from the JDK's symbols and DecimalFormat patterns and translated into
 * pattern numbers.
 */
package com.aspose.barcode.internal.cultures;

import com.aspose.barcode.internal.cultures.CultureEntry.NumberData;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The cultures known by name and Windows culture id. Ids of the common cultures come from the table
 * below; any other culture the JDK knows gets an id of its own above 0x20000 on first use. Number
 * formatting data comes from the JDK's locale data.
 */
public final class CultureTable
{
	/**
	 * Id of the invariant culture, which is seeded under the empty name.
	 */
	public static final int INVARIANT_ID = 0x7F;
	/**
	 * Custom ids start here, above every id in the two tables.
	 */
	private static final int FIRST_CUSTOM_ID = 0x20000;

	/**
	 * Neutral culture, its id, and the specific culture that stands for it; then further specific
	 * cultures with their ids.
	 */
	private static final Object[][] NEUTRALS = {
		{"ar", 0x01, "ar-SA", 0x0401}, {"bg", 0x02, "bg-BG", 0x0402}, {"ca", 0x03, "ca-ES", 0x0403},
		{"zh", 0x04, "zh-CN", 0x0804}, {"cs", 0x05, "cs-CZ", 0x0405}, {"da", 0x06, "da-DK", 0x0406},
		{"de", 0x07, "de-DE", 0x0407}, {"el", 0x08, "el-GR", 0x0408}, {"en", 0x09, "en-US", 0x0409},
		{"es", 0x0A, "es-ES", 0x0C0A}, {"fi", 0x0B, "fi-FI", 0x040B}, {"fr", 0x0C, "fr-FR", 0x040C},
		{"he", 0x0D, "he-IL", 0x040D}, {"hu", 0x0E, "hu-HU", 0x040E}, {"is", 0x0F, "is-IS", 0x040F},
		{"it", 0x10, "it-IT", 0x0410}, {"ja", 0x11, "ja-JP", 0x0411}, {"ko", 0x12, "ko-KR", 0x0412},
		{"nl", 0x13, "nl-NL", 0x0413}, {"nb", 0x14, "nb-NO", 0x0414}, {"pl", 0x15, "pl-PL", 0x0415},
		{"pt", 0x16, "pt-BR", 0x0416}, {"ro", 0x18, "ro-RO", 0x0418}, {"ru", 0x19, "ru-RU", 0x0419},
		{"hr", 0x1A, "hr-HR", 0x041A}, {"sk", 0x1B, "sk-SK", 0x041B}, {"sq", 0x1C, "sq-AL", 0x041C},
		{"sv", 0x1D, "sv-SE", 0x041D}, {"th", 0x1E, "th-TH", 0x041E}, {"tr", 0x1F, "tr-TR", 0x041F},
		{"ur", 0x20, "ur-PK", 0x0420}, {"id", 0x21, "id-ID", 0x0421}, {"uk", 0x22, "uk-UA", 0x0422},
		{"be", 0x23, "be-BY", 0x0423}, {"sl", 0x24, "sl-SI", 0x0424}, {"et", 0x25, "et-EE", 0x0425},
		{"lv", 0x26, "lv-LV", 0x0426}, {"lt", 0x27, "lt-LT", 0x0427}, {"fa", 0x29, "fa-IR", 0x0429},
		{"vi", 0x2A, "vi-VN", 0x042A}, {"hy", 0x2B, "hy-AM", 0x042B}, {"az", 0x2C, "az-AZ", 0x042C},
		{"eu", 0x2D, "eu-ES", 0x042D}, {"mk", 0x2F, "mk-MK", 0x042F}, {"af", 0x36, "af-ZA", 0x0436},
		{"ka", 0x37, "ka-GE", 0x0437}, {"hi", 0x39, "hi-IN", 0x0439}, {"ms", 0x3E, "ms-MY", 0x043E},
		{"kk", 0x3F, "kk-KZ", 0x043F}, {"sw", 0x41, "sw-KE", 0x0441}, {"bn", 0x45, "bn-IN", 0x0445},
		{"ta", 0x49, "ta-IN", 0x0449}, {"mr", 0x4E, "mr-IN", 0x044E}, {"mn", 0x50, "mn-MN", 0x0450},
		{"gl", 0x56, "gl-ES", 0x0456}, {"sr", 0x7C1A, "sr-RS", 0x241A}};
	/**
	 * Specific cultures that only receive known ids; specificOfNeutral never points to them.
	 */
	private static final Object[][] SPECIFICS = {
		{"en-GB", 0x0809}, {"en-AU", 0x0C09}, {"en-CA", 0x1009}, {"en-NZ", 0x1409}, {"en-IE", 0x1809},
		{"en-ZA", 0x1C09}, {"en-IN", 0x4009}, {"en-SG", 0x4809}, {"de-AT", 0x0C07}, {"de-CH", 0x0807},
		{"de-LU", 0x1007}, {"fr-BE", 0x080C}, {"fr-CA", 0x0C0C}, {"fr-CH", 0x100C}, {"fr-LU", 0x140C},
		{"es-MX", 0x080A}, {"es-AR", 0x2C0A}, {"es-CO", 0x240A}, {"es-CL", 0x340A}, {"es-US", 0x540A},
		{"pt-PT", 0x0816}, {"it-CH", 0x0810}, {"nl-BE", 0x0813}, {"sv-FI", 0x081D}, {"zh-TW", 0x0404},
		{"zh-HK", 0x0C04}, {"zh-SG", 0x1004}, {"zh-MO", 0x1404}, {"ar-EG", 0x0C01}, {"ar-AE", 0x3801},
		{"ru-UA", 0x0819}, {"ms-BN", 0x083E}, {"nn-NO", 0x0814}};

	/**
	 * Cache of built entries keyed by the normalized name, so "de_DE" and "DE-de" share one entry.
	 */
	private static final Map<String, CultureEntry> byName = new HashMap<String, CultureEntry>();
	/**
	 * The same entries keyed by id; custom ids appear only here and never in knownIds.
	 */
	private static final Map<Integer, CultureEntry> byId = new HashMap<Integer, CultureEntry>();
	/**
	 * Seeded ids keyed by lowercase name; the mixed-case table names are lowercased so they match
	 * the key that findByName builds.
	 */
	private static final Map<String, Integer> knownIds = new HashMap<String, Integer>();
	private static final Map<String, String> specificOfNeutral = new HashMap<String, String>();
	/**
	 * Next custom id: each new culture outside knownIds consumes one, and ids are never handed out
	 * twice; it only changes inside synchronized findByName.
	 */
	private static int nextCustomId = FIRST_CUSTOM_ID;

	static
	{
		// Seeding the empty name lets findById(INVARIANT_ID) reach findByName(""), which builds
		// the invariant entry.
		knownIds.put("", INVARIANT_ID);
		for (Object[] row : NEUTRALS)
		{
			knownIds.put((String)row[0], (Integer)row[1]);
			knownIds.put(((String)row[2]).toLowerCase(Locale.ROOT), (Integer)row[3]);
			// The specific name keeps its table case, and getSpecificName returns it unchanged.
			specificOfNeutral.put((String)row[0], (String)row[2]);
		}
		for (Object[] row : SPECIFICS)
		{
			knownIds.put(((String)row[0]).toLowerCase(Locale.ROOT), (Integer)row[1]);
		}
	}

	private CultureTable()
	{
	}

	/**
	 * The entry for a culture id, or null when no culture has that id.
	 */
	public static synchronized CultureEntry findById(int id)
	{
		// A cache hit covers both seeded and custom ids once their entries are built.
		CultureEntry entry = byId.get(id);
		if (entry == null)
		{
			// Linear scan of the seeded ids; an id that is neither cached nor seeded gives null.
			// The call to findByName reenters the class lock this method already holds.
			for (Map.Entry<String, Integer> known : knownIds.entrySet())
			{
				if (known.getValue() == id)
					return findByName(known.getKey());
			}
		}
		return entry;
	}

	/**
	 * The entry for a culture name such as "de-DE", matched ignoring case, or null when the JDK
	 * does not know its language or region.
	 */
	public static synchronized CultureEntry findByName(String name)
	{
		if (name == null)
			return null;
		// Normalizes separator and case: "en_gb" and "EN-GB" both become "en-gb".
		String key = name.replace('_', '-').toLowerCase(Locale.ROOT);
		CultureEntry entry = byName.get(key);
		if (entry != null)
			return entry;
		// The empty key skips tag parsing and the ISO checks and yields the invariant entry.
		Locale locale = key.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(key);
		// A tag whose first subtag is ill-formed parses to a locale with an empty language, which
		// isKnown rejects, so null is returned without consuming an id.
		if (key.length() > 0 && !isKnown(locale))
			return null;
		Integer id = knownIds.get(key);
		if (id == null)
			id = nextCustomId++;
		// Neutral means a language with no region, e.g. "fr" but not "fr-ca" and not the invariant
		// culture.
		boolean neutral = key.length() > 0 && locale.getCountry().length() == 0;
		// canonicalName restores the standard case, so the entry for key "fr-ca" is named "fr-CA".
		entry = new CultureEntry(id, canonicalName(locale), neutral, numberData(locale));
		byName.put(key, entry);
		byId.put(id, entry);
		return entry;
	}

	/**
	 * The specific culture that stands for a neutral one, e.g. "en-US" for "en"; null when the
	 * table names none.
	 */
	public static String getSpecificName(String neutralName)
	{
		// The input is lowercased, so "EN" also gives "en-US".
		return neutralName == null ? null : specificOfNeutral.get(neutralName.toLowerCase(Locale.ROOT));
	}

	private static Set<String> languages;
	private static Set<String> countries;

	/**
	 * Called only from synchronized findByName, which also guards the lazy set initialization
	 * below.
	 */
	private static boolean isKnown(Locale locale)
	{
		if (languages == null)
		{
			languages = new HashSet<String>(Arrays.asList(Locale.getISOLanguages()));
			countries = new HashSet<String>(Arrays.asList(Locale.getISOCountries()));
		}
		String country = locale.getCountry();
		// A region passes when it is absent, when it is an ISO country code, or when it is a
		// three-digit numeric region such as 419.
		return languages.contains(locale.getLanguage())
				&& (country.length() == 0 || countries.contains(country) || country.matches("\\d{3}"));
	}

	/**
	 * Builds language, optional script, then region, each in the case Locale reports, e.g.
	 * "zh-Hant-TW"; Locale.ROOT gives the empty name.
	 */
	private static String canonicalName(Locale locale)
	{
		if (locale.getLanguage().length() == 0)
			return "";
		StringBuilder name = new StringBuilder(locale.getLanguage());
		if (locale.getScript().length() > 0)
			name.append('-').append(locale.getScript());
		if (locale.getCountry().length() > 0)
			name.append('-').append(locale.getCountry());
		return name.toString();
	}

	/**
	 * Fills NumberData from the locale's symbols and from its number, currency and percent
	 * patterns; fields without a JDK counterpart, such as numberDecimalDigits and the number
	 * pattern numbers, get fixed values.
	 */
	private static NumberData numberData(Locale locale)
	{
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
		DecimalFormat number = (DecimalFormat)NumberFormat.getNumberInstance(locale);
		DecimalFormat currency = (DecimalFormat)NumberFormat.getCurrencyInstance(locale);
		DecimalFormat percent = (DecimalFormat)NumberFormat.getPercentInstance(locale);
		NumberData data = new NumberData();
		String decimal = String.valueOf(symbols.getDecimalSeparator());
		String group = String.valueOf(symbols.getGroupingSeparator());
		data.negativeSign = String.valueOf(symbols.getMinusSign());
		data.positiveSign = "+";
		data.nanSymbol = symbols.getNaN();
		data.positiveInfinitySymbol = symbols.getInfinity();
		// Negative infinity is built as the minus sign followed by the infinity symbol.
		data.negativeInfinitySymbol = data.negativeSign + symbols.getInfinity();
		data.numberDecimalDigits = 2;
		data.numberDecimalSeparator = decimal;
		data.numberGroupSeparator = group;
		data.numberGroupSizes = groupSizes(number.toPattern());
		data.numberNegativePattern = 1;
		data.numberPositivePattern = 2;
		// Taken from the currency format's minimum fraction digits, e.g. 2 for a pattern ending in
		// 0.00.
		data.currencyDecimalDigits = currency.getMinimumFractionDigits();
		data.currencyDecimalSeparator = String.valueOf(symbols.getMonetaryDecimalSeparator());
		data.currencyGroupSeparator = group;
		data.currencyGroupSizes = groupSizes(currency.toPattern());
		data.currencySymbol = symbols.getCurrencySymbol();
		String currencyPattern = currency.toPattern();
		data.currencyPositivePattern = symbolPosition(positivePart(currencyPattern), '\u00A4');
		data.currencyNegativePattern = currencyNegativePattern(currencyPattern, data.currencyPositivePattern);
		data.percentDecimalSeparator = decimal;
		data.percentGroupSeparator = group;
		data.percentGroupSizes = groupSizes(percent.toPattern());
		data.percentSymbol = String.valueOf(symbols.getPercent());
		data.perMilleSymbol = String.valueOf(symbols.getPerMill());
		// Percent is measured with the currency position codes and then remapped; "% n" (code 2)
		// falls together with "%n" into 2.
		int percentPosition = symbolPosition(positivePart(percent.toPattern()), '%');
		// Positions 0..3 are "$n", "n$", "$ n", "n $"; percent patterns count "n %", "n%", "%n".
		data.percentPositivePattern = percentPosition == 3 ? 0 : percentPosition == 1 ? 1 : 2;
		// Negative percent reuses the positive pattern number.
		data.percentNegativePattern = data.percentPositivePattern;
		char zero = symbols.getZeroDigit();
		data.nativeDigits = new String[10];
		// The digits are ten consecutive characters starting at the locale's zero digit, e.g. '0'
		// to '9'.
		for (int i = 0; i < 10; i++)
			data.nativeDigits[i] = String.valueOf((char)(zero + i));
		return data;
	}

	/**
	 * The text before the first ';' (the positive subpattern), or the whole pattern when there is
	 * none.
	 */
	private static String positivePart(String pattern)
	{
		int separator = pattern.indexOf(';');
		return separator < 0 ? pattern : pattern.substring(0, separator);
	}

	/**
	 * Sizes of the digit groups, the one nearest the decimal point first: "#,##,##0" gives {3, 2},
	 * "#,##0" gives {3}, a pattern without grouping {0}.
	 */
	private static int[] groupSizes(String pattern)
	{
		// Only the positive subpattern is measured. The digit run is its first stretch of '#', '0'
		// and ','; it skips a leading currency sign and stops at the decimal point.
		String part = positivePart(pattern);
		int start = 0;
		while (start < part.length() && "#0,".indexOf(part.charAt(start)) < 0)
			start++;
		int end = start;
		while (end < part.length() && "#0,".indexOf(part.charAt(end)) >= 0)
			end++;
		// Limit -1 keeps empty groups, so a trailing comma gives an empty last group and a primary
		// size of 0.
		String[] groups = part.substring(start, end).split(",", -1);
		if (groups.length < 2)
			return new int[]{0};
		int primary = groups[groups.length - 1].length();
		// With only two groups the secondary size repeats the primary, which collapses the result,
		// e.g. "#,##0" gives {3}.
		int secondary = groups.length > 2 ? groups[groups.length - 2].length() : primary;
		return secondary == primary ? new int[]{primary} : new int[]{primary, secondary};
	}

	/**
	 * 0 for "$n", 1 for "n$", 2 for "$ n", 3 for "n $", where $ is the symbol.
	 */
	private static int symbolPosition(String part, char symbol)
	{
		// Which side of the first digit placeholder the symbol sits on picks the code, and a space
		// beside the symbol marks the spaced forms; a missing symbol or missing digits give 0.
		int at = part.indexOf(symbol);
		int digits = indexOfAny(part, "#0");
		if (at < 0 || digits < 0)
			return 0;
		if (at < digits)
			return isSpace(part, at + 1) ? 2 : 0;
		// E.g. "#,##0.00 ¤": the character before the symbol is a space, so the result is 3;
		// isSpaceChar also accepts a no-break space.
		return isSpace(part, at - 1) ? 3 : 1;
	}

	private static int currencyNegativePattern(String pattern, int positive)
	{
		int separator = pattern.indexOf(';');
		// Parentheses count only inside an explicit negative subpattern; symbol order and spacing
		// come from the positive code, e.g. positive 0 gives 0 and positive 3 gives 15.
		if (separator >= 0 && pattern.indexOf('(', separator) >= 0)
		{
			boolean symbolFirst = positive == 0 || positive == 2;
			boolean spaced = positive >= 2;
			return symbolFirst ? (spaced ? 14 : 0) : (spaced ? 15 : 4);
		}
		// "-$n", "-n$", "-$ n", "-n $"
		switch (positive)
		{
			// Without parentheses the positive code maps 1 to 5, 2 to 9 and 3 to 8; 0 and any
			// other value give 1.
			case 1:
				return 5;
			case 2:
				return 9;
			case 3:
				return 8;
			default:
				return 1;
		}
	}

	/**
	 * Index of the first character of text that appears in chars, or -1 when there is none.
	 */
	private static int indexOfAny(String text, String chars)
	{
		for (int i = 0; i < text.length(); i++)
		{
			if (chars.indexOf(text.charAt(i)) >= 0)
				return i;
		}
		return -1;
	}

	private static boolean isSpace(String text, int index)
	{
		// An out-of-range index counts as no space, so callers may pass at - 1 or at + 1 at either
		// end of the pattern.
		return index >= 0 && index < text.length() && Character.isSpaceChar(text.charAt(index));
	}
}
