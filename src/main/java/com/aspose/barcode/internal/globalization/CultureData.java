package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.cultures.CultureEntry;
import com.aspose.barcode.internal.cultures.CultureTable;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A culture: its name, Windows culture id, parent, and the number, date, casing and comparison
 * rules taken from the JDK's data for its locale. Cultures are equal when their ids are.
 */
public class CultureData implements CultureInfo, Culture, CultureContext
{
	/**
	 * Keyed both by the requested name and by the entry's own name, so differently spelled names
	 * of one culture share one instance.
	 */
	private static final Map<String, CultureData> shared = new ConcurrentHashMap<String, CultureData>();

	private final CultureEntry entry;
	private final Locale locale;
	private volatile NumberFormatInfo numberFormat;
	private volatile DateTimeFormatInfo dateTimeFormat;
	private volatile TextInfo textInfo;
	private volatile CompareInfo compareInfo;

	/**
	 * A culture by name, e.g. "de-DE", "de" or "" for the invariant culture.
	 */
	public CultureData(String name)
	{
		this(lookup(name));
	}

	/**
	 * A culture by Windows culture id, e.g. 0x0407 for de-DE or 0x7F for the invariant culture.
	 */
	public CultureData(int cultureId)
	{
		this(lookup(cultureId));
	}

	private CultureData(CultureEntry entry)
	{
		this.entry = entry;
		// The invariant culture's empty name maps to Locale.ROOT; every other name is read as a
		// BCP 47 language tag.
		this.locale = entry.name.length() == 0 ? Locale.ROOT : Locale.forLanguageTag(entry.name);
	}

	private static CultureEntry lookup(String name)
	{
		if (name == null)
			throw new ArgumentNullException("name");
		CultureEntry entry = CultureTable.findByName(name);
		if (entry == null)
			throw new ArgumentException("Culture name '" + name + "' is not supported.", "name");
		return entry;
	}

	private static CultureEntry lookup(int cultureId)
	{
		CultureEntry entry = CultureTable.findById(cultureId);
		if (entry == null)
			throw new ArgumentException("Culture ID " + cultureId + " (0x" + Integer.toHexString(cultureId).toUpperCase() + ") is not a supported culture.", "culture");
		return entry;
	}

	/**
	 * One shared instance per culture name, so the shared format objects stay the same.
	 */
	private static CultureData shared(String name)
	{
		CultureData culture = shared.get(name);
		if (culture == null)
		{
			culture = new CultureData(name);
			// Registered under the entry's name first; if another thread or another spelling got
			// there first, that instance is used instead, so each culture has one instance.
			CultureData raced = shared.putIfAbsent(culture.getName(), culture);
			if (raced != null)
				culture = raced;
			// The requested spelling is added too, so the next lookup by it hits the map directly.
			shared.putIfAbsent(name, culture);
		}
		return culture;
	}

	public static CultureData getInvariantCulture()
	{
		return shared("");
	}

	/**
	 * The culture of the JVM's default locale. A locale that names only a language stands for that
	 * language's specific culture, e.g. "en" for en-US; one the table cannot place gives the
	 * invariant culture.
	 */
	public static CultureData getCurrentCulture()
	{
		return fromLocale(Locale.getDefault());
	}

	/**
	 * The culture used when none is given: the current one.
	 */
	public static CultureData getDefaultCulture()
	{
		return getCurrentCulture();
	}

	public static CultureData fromLocale(Locale locale)
	{
		// A null locale or one without a language, such as Locale.ROOT, means the invariant
		// culture.
		if (locale == null || locale.getLanguage().length() == 0)
			return getInvariantCulture();
		String name = locale.toLanguageTag();
		if (locale.getCountry().length() == 0)
		{
			String specific = CultureTable.getSpecificName(locale.getLanguage());
			if (specific == null)
				return getInvariantCulture();
			name = specific;
		}
		// Names the table lacks fall back to the invariant culture here, where the name
		// constructor would throw.
		return CultureTable.findByName(name) == null ? getInvariantCulture() : shared(name);
	}

	public Locale getLocale()
	{
		return locale;
	}

	public String getName()
	{
		return entry.name;
	}

	public int getCultureId()
	{
		return entry.id;
	}

	public int getLcid()
	{
		return entry.id;
	}

	@Override
	public boolean isNeutralCulture()
	{
		return entry.neutral;
	}

	/**
	 * de-DE gives de, de gives the invariant culture, which is its own parent.
	 */
	public CultureData getParent()
	{
		String name = getName();
		int dash = name.lastIndexOf('-');
		// Cuts at the last dash, so "zh-Hans-CN" gives "zh-Hans"; the parent name is looked up
		// like any other name and must be in the table.
		return dash < 0 ? getInvariantCulture() : shared(name.substring(0, dash));
	}

	@Override
	public Object getFormat(TypeInfo type)
	{
		// Compared by exact class, so asking for a subclass of NumberFormatInfo gives null.
		Class<?> requested = type.getRuntimeClass();
		if (requested == NumberFormatInfo.class)
			return getNumberFormat();
		if (requested == DateTimeFormatInfo.class)
			return getDateTimeFormat();
		return null;
	}

	/**
	 * Fails for a neutral culture, which has no number formatting of its own.
	 */
	public NumberFormatInfo getNumberFormat()
	{
		// Built lazily without a lock; two threads may each build one, and the later write is
		// kept.
		if (numberFormat == null)
			numberFormat = new NumberFormatInfo(this);
		return numberFormat;
	}

	public DateTimeFormatInfo getDateTimeFormat()
	{
		if (dateTimeFormat == null)
			dateTimeFormat = entry.id == CultureTable.INVARIANT_ID ? DateTimeFormatInfo.getInvariant() : dateTimeFormatOf(locale);
		return dateTimeFormat;
	}

	@Override
	public TextInfo getTextInfo()
	{
		if (textInfo == null)
		{
			// Cultures whose decimal separator is a comma separate list items with ';'.
			char decimal = java.text.DecimalFormatSymbols.getInstance(locale).getDecimalSeparator();
			textInfo = new TextInfo(this, entry.id, new TextInfo.CasingTable(0, 0, 0, 0, decimal == ',' ? ';' : ','));
		}
		return textInfo;
	}

	@Override
	public CompareInfo getCompareInfo()
	{
		if (compareInfo == null)
			compareInfo = new CompareInfo(this);
		return compareInfo;
	}

	@Override
	public CompareInfo getComparer()
	{
		return getCompareInfo();
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof CultureData && ((CultureData)obj).entry.id == entry.id;
	}

	@Override
	public int hashCode()
	{
		return entry.id;
	}

	@Override
	public String toString()
	{
		return entry.name;
	}

	/**
	 * Names, designators, separators and patterns of the locale, with the JDK's date patterns
	 * turned into the day/month/year pattern letters this library formats with.
	 */
	private static DateTimeFormatInfo dateTimeFormatOf(Locale locale)
	{
		DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
		DateTimeFormatInfo info = new DateTimeFormatInfo();
		// getWeekdays is indexed by the Calendar constants and leaves slot 0 empty, so SUNDAY to
		// SATURDAY gives seven names starting with Sunday.
		info.setDayNames(Arrays.copyOfRange(symbols.getWeekdays(), Calendar.SUNDAY, Calendar.SATURDAY + 1));
		info.setAbbreviatedDayNames(Arrays.copyOfRange(symbols.getShortWeekdays(), Calendar.SUNDAY, Calendar.SATURDAY + 1));
		// The JDK's month array has a thirteenth slot for UNDECIMBER, usually empty; copyOf keeps
		// exactly thirteen entries.
		info.setMonthNames(Arrays.copyOf(symbols.getMonths(), 13));
		info.setAbbreviatedMonthNames(Arrays.copyOf(symbols.getShortMonths(), 13));
		// The same arrays serve as genitive forms, so the two grammatical cases are not told
		// apart.
		info.setMonthGenitiveNames(info.getMonthNames());
		info.setAbbreviatedMonthGenitiveNames(info.getAbbreviatedMonthNames());
		info.setAmDesignator(symbols.getAmPmStrings()[0]);
		info.setPmDesignator(symbols.getAmPmStrings()[1]);
		// Calendar counts SUNDAY as 1, so the subtraction gives 0 for Sunday and 1 for Monday.
		info.setFirstDayOfWeek(Calendar.getInstance(locale).getFirstDayOfWeek() - Calendar.SUNDAY);
		String shortDate = netPattern(DateFormat.getDateInstance(DateFormat.SHORT, locale));
		String longDate = netPattern(DateFormat.getDateInstance(DateFormat.FULL, locale));
		String shortTime = netPattern(DateFormat.getTimeInstance(DateFormat.SHORT, locale));
		String longTime = netPattern(DateFormat.getTimeInstance(DateFormat.MEDIUM, locale));
		info.setShortDatePattern(shortDate);
		info.setLongDatePattern(longDate);
		info.setShortTimePattern(shortTime);
		info.setLongTimePattern(longTime);
		info.setFullDateTimePattern(longDate + " " + longTime);
		// Separators come from the short patterns: "M/d/yy" gives "/" and "HH:mm" gives ":".
		info.setDateSeparator(separatorAfter(shortDate, "dMy"));
		info.setTimeSeparator(separatorAfter(shortTime, "Hhm"));
		return info;
	}

	private static String netPattern(DateFormat format)
	{
		// A DateFormat that is not a SimpleDateFormat has no readable pattern and yields "".
		String pattern = format instanceof SimpleDateFormat ? ((SimpleDateFormat)format).toPattern() : "";
		StringBuilder result = new StringBuilder();
		int i = 0;
		while (i < pattern.length())
		{
			char c = pattern.charAt(i);
			// Quoted literals are copied through unchanged, quotes included; an unclosed quote
			// runs to the end of the pattern.
			if (c == '\'')
			{
				int end = pattern.indexOf('\'', i + 1);
				end = end < 0 ? pattern.length() - 1 : end;
				result.append(pattern, i, end + 1);
				i = end + 1;
				continue;
			}
			// Letters are converted one run at a time, e.g. "EEEE" is a single run of 4.
			int run = 1;
			while (i + run < pattern.length() && pattern.charAt(i + run) == c)
				run++;
			switch (c)
			{
				case 'E':
					// Four or more E give the full day name, fewer give the abbreviated one.
					result.append(run >= 4 ? "dddd" : "ddd");
					break;
				case 'y':
				case 'u':
					// Only a run of exactly two keeps the two-digit year; "y", "yyy" and "yyyy"
					// all become "yyyy".
					result.append(run == 2 ? "yy" : "yyyy");
					break;
				case 'L':
					// L, the standalone month, becomes the ordinary month letter with the same
					// count.
					result.append(repeat('M', run));
					break;
				case 'a':
					result.append("tt");
					break;
				case 'k':
					// k (1-24) and K (0-11) have no exact counterpart and map to H (0-23) and h
					// (1-12).
					result.append(repeat('H', run));
					break;
				case 'K':
					result.append(repeat('h', run));
					break;
				case 'S':
					// S, the fraction of a second, maps to f with the same count.
					result.append(repeat('f', run));
					break;
				case 'G':
					result.append("gg");
					break;
				case 'z':
				case 'Z':
				case 'X':
				case 'x':
				case 'v':
				case 'V':
				case 'O':
					// Every time-zone letter form collapses to one zzz field.
					result.append("zzz");
					break;
				default:
					// Other letters and punctuation are kept as they are, e.g. d, M, H, m, s and
					// '/'.
					result.append(repeat(c, run));
					break;
			}
			i += run;
		}
		return result.toString();
	}

	private static String repeat(char c, int count)
	{
		char[] chars = new char[count];
		Arrays.fill(chars, c);
		return new String(chars);
	}

	/**
	 * The text between the first field letter of fields and the next letter, e.g. "/" in
	 * "M/d/yy"; "" when there is none.
	 */
	private static String separatorAfter(String pattern, String fields)
	{
		int i = 0;
		// Skip to the first field letter, then past its run, then take the non-letters up to the
		// next letter; e.g. "yyyy-MM-dd" gives "-".
		while (i < pattern.length() && fields.indexOf(pattern.charAt(i)) < 0)
			i++;
		while (i < pattern.length() && fields.indexOf(pattern.charAt(i)) >= 0)
			i++;
		int start = i;
		while (i < pattern.length() && !Character.isLetter(pattern.charAt(i)))
			i++;
		// Quotes around a literal separator are dropped, so "d'.'M" gives ".".
		return pattern.substring(start, i).replace("'", "");
	}
}
