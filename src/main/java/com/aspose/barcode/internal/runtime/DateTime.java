/*
 * Stores a date and time as one tick count and derives every calendar part from it arithmetically,
 * so the constructors, parsers and adders all funnel into the range-checked tick constructor.
 * Formatting first turns a one-letter standard format into a custom pattern through
 * expandStandard, then formatCustom walks that pattern one run of equal letters at a time. Parsing
 * mirrors that walk in tryParseExact, moving a shared cursor through the text and collecting
 * fields that are only validated at the end by dateToTicks and timeToTicks. parse tries the
 * culture's standard patterns in a fixed order before falling back to ISO 8601.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.DateTimeFormatInfo;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.TimeZone;

/**
 * A date and time of day in the proleptic Gregorian calendar, counted in ticks of 100 ns from
 * 0001-01-01 00:00. Text uses .NET date format strings, standard ("d", "G", "s", ...) or custom
 * ("dd MMM yyyy"), with names and separators from the provider's DateTimeFormatInfo.
 */
public final class DateTime extends Wrapper<DateTime> implements Comparable<DateTime>, Formattable {
    static final long TICKS_PER_MILLISECOND = 10000L;
    static final long TICKS_PER_SECOND = 10000000L;
    static final long TICKS_PER_MINUTE = 600000000L;
    static final long TICKS_PER_HOUR = 36000000000L;
    static final long TICKS_PER_DAY = 864000000000L;
    /**
     * One tick before 10000-01-01: dateToTicks would give 3652059 days times TICKS_PER_DAY, and
     * this is that value minus 1, so 9999-12-31 23:59:59.9999999.
     */
    private static final long MAX_TICKS = 3155378975999999999L;
    /**
     * Days before the start of each month, indexed by month - 1; the final entry is the length of
     * the year, and the difference between neighbours is the month length.
     */
    private static final int[] DAYS_TO_MONTH_365 = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};
    private static final int[] DAYS_TO_MONTH_366 = {0, 31, 60, 91, 121, 152, 182, 213, 244, 274, 305, 335, 366};

    public static final DateTime MIN_VALUE = new DateTime(0L);
    public static final DateTime MAX_VALUE = new DateTime(MAX_TICKS);
    /** The default value: 0001-01-01 00:00. */
    public static final DateTime DEFAULT = new DateTime(0L);

    /**
     * The only state, so copying, equality, hashing and ordering all reduce to this value.
     */
    private long ticks;

    public DateTime() {
    }

    /**
     * Every other constructor, addTicks and the parsers end here, so this is the single range
     * check for all values.
     */
    public DateTime(long ticks) {
        if (ticks < 0 || ticks > MAX_TICKS) {
            throw new ArgumentOutOfRangeException("ticks", "Ticks must be between DateTime.MinValue.Ticks and DateTime.MaxValue.Ticks.");
        }
        this.ticks = ticks;
    }

    public DateTime(int year, int month, int day) {
        this(dateToTicks(year, month, day));
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second));
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        // The millisecond is checked separately because timeToTicks only covers hour, minute and
        // second.
        this(dateToTicks(year, month, day) + timeToTicks(hour, minute, second) + checkMillisecond(millisecond) * TICKS_PER_MILLISECOND);
    }

    private static long checkMillisecond(int millisecond) {
        if (millisecond < 0 || millisecond >= 1000) {
            throw new ArgumentOutOfRangeException("millisecond", "Valid values are between 0 and 999, inclusive.");
        }
        return millisecond;
    }

    /**
     * Counts the days before the date and scales them to ticks. Example 2000-03-01: y = 1999 gives
     * 729635 + 499 - 19 + 4 = 730119 days to 2000-01-01, plus 60 from the leap table and day - 1 =
     * 0, so 730179 days.
     */
    static long dateToTicks(int year, int month, int day) {
        if (year < 1 || year > 9999 || month < 1 || month > 12) {
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        int[] days = isLeapYear(year) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        // Rejects days past the month's end, such as 29 February in a non-leap year, using the
        // leap or common table chosen for this year.
        if (day < 1 || day > days[month] - days[month - 1]) {
            throw new ArgumentOutOfRangeException(null, "Year, Month, and Day parameters describe an un-representable DateTime.");
        }
        int y = year - 1;
        // Each year adds 365 days, and the Gregorian leap rule adds one every 4 years, removes one
        // every 100 and restores one every 400.
        long n = y * 365L + y / 4 - y / 100 + y / 400 + days[month - 1] + day - 1;
        return n * TICKS_PER_DAY;
    }

    static long timeToTicks(int hour, int minute, int second) {
        if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60) {
            throw new ArgumentOutOfRangeException(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
        }
        return hour * TICKS_PER_HOUR + minute * TICKS_PER_MINUTE + second * TICKS_PER_SECOND;
    }

    public static boolean isLeapYear(int year) {
        return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    public static int daysInMonth(int year, int month) {
        int[] days = isLeapYear(year) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        // Month is not range-checked here; outside 1 to 12 the array index fails.
        return days[month] - days[month - 1];
    }

    /**
     * The local date and time now.
     */
    public static DateTime now() {
        return fromLocal(LocalDateTime.now());
    }

    static DateTime fromLocal(LocalDateTime local) {
        // The nanosecond part is truncated to whole ticks, so detail finer than 100 ns is lost.
        return new DateTime(dateToTicks(local.getYear(), local.getMonthValue(), local.getDayOfMonth())
                + timeToTicks(local.getHour(), local.getMinute(), local.getSecond()) + local.getNano() / 100);
    }

    /**
     * The local date and time of the given instant.
     */
    public static DateTime fromJavaDate(java.util.Date date) {
        // The instant is shown in the system default time zone, so the result depends on where the
        // code runs.
        return fromLocal(LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault()));
    }

    public long getTicks() {
        return ticks;
    }

    // year, month or day of the date, by part 0, 2 or 3
    private int datePart(int part) {
        int n = (int) (ticks / TICKS_PER_DAY);
        int y400 = n / 146097;
        n -= y400 * 146097;
        int y100 = n / 36524;
        // Only the last day of a 400-year cycle (a leap day) gives 4 here; clamping keeps it in
        // the final century instead of starting a new one.
        if (y100 == 4) {
            y100 = 3;
        }
        n -= y100 * 36524;
        int y4 = n / 1461;
        n -= y4 * 1461;
        int y1 = n / 365;
        // Likewise the last day of a 4-year cycle gives 4 and belongs to its leap year, so it is
        // clamped to 3.
        if (y1 == 4) {
            y1 = 3;
        }
        if (part == 0) {
            return y400 * 400 + y100 * 100 + y4 * 4 + y1 + 1;
        }
        n -= y1 * 365;
        if (part == 1) {
            return n + 1;
        }
        // The year is leap when it is the last in its 4-year group, unless that group ends a
        // century (y4 == 24) that is not the fourth of its 400-year cycle.
        int[] days = (y1 == 3 && (y4 != 24 || y100 == 3)) ? DAYS_TO_MONTH_366 : DAYS_TO_MONTH_365;
        // No month is longer than 31 days, so n / 32 + 1 never overshoots, and the loop below
        // steps forward at most once. Example: n = 59 in a common year gives m = 2, then 59 >=
        // days[2] moves to m = 3, and the day is 59 - 59 + 1 = 1, that is 1 March.
        int m = (n >> 5) + 1;
        while (n >= days[m]) {
            m++;
        }
        if (part == 2) {
            return m;
        }
        return n - days[m - 1] + 1;
    }

    public int getYear() {
        return datePart(0);
    }

    public int getDayOfYear() {
        return datePart(1);
    }

    public int getMonth() {
        return datePart(2);
    }

    public int getDay() {
        return datePart(3);
    }

    public int getHour() {
        return (int) ((ticks / TICKS_PER_HOUR) % 24);
    }

    public int getMinute() {
        return (int) ((ticks / TICKS_PER_MINUTE) % 60);
    }

    public int getSecond() {
        return (int) ((ticks / TICKS_PER_SECOND) % 60);
    }

    public int getMillisecond() {
        return (int) ((ticks / TICKS_PER_MILLISECOND) % 1000);
    }

    /**
     * 0 for Sunday through 6 for Saturday.
     */
    public int getDayOfWeek() {
        // Day 0, 0001-01-01, gives (0 + 1) % 7 = 1, so that date counts as a Monday and the rest
        // follow in sevens.
        return (int) ((ticks / TICKS_PER_DAY + 1) % 7);
    }

    /**
     * The same day at midnight.
     */
    public DateTime getDate() {
        // Removes the time-of-day remainder, keeping whole days only.
        return new DateTime(ticks - ticks % TICKS_PER_DAY);
    }

    /**
     * Adds whole and fractional days, rounded to the nearest millisecond.
     */
    public DateTime addDays(double days) {
        // Converts to milliseconds and rounds half away from zero before truncating. Example:
        // 0.0000001 days is 8.64 ms, which becomes 9 ms, that is 90000 ticks.
        long millis = (long) (days * 86400000.0 + (days >= 0 ? 0.5 : -0.5));
        return addTicks(millis * TICKS_PER_MILLISECOND);
    }

    public DateTime addTicks(long value) {
        // A sum outside the valid range throws in the constructor rather than wrapping around.
        return new DateTime(ticks + value);
    }

    public TimeSpan subtract(DateTime other) {
        return new TimeSpan(ticks - other.ticks);
    }

    @Override
    public int compareTo(DateTime other) {
        return Long.compare(ticks, other.ticks);
    }

    public static int compare(DateTime a, DateTime b) {
        return Long.compare(a.ticks, b.ticks);
    }

    public boolean valueEquals(DateTime other) {
        return other != null && ticks == other.ticks;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DateTime && ((DateTime) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32 so that values differing only in high bits still
        // hash apart.
        return (int) ticks ^ (int) (ticks >> 32);
    }

    public DateTime copy() {
        return new DateTime(ticks);
    }

    @Override
    public DateTime Clone() {
        return copy();
    }

    @Override
    public void CloneTo(DateTime target) {
        // Overwrites the target's only field, so afterwards the target equals this value.
        target.ticks = ticks;
    }

    /**
     * The general format ("G") of the current culture.
     */
    @Override
    public String toString() {
        return toString(null, null);
    }

    public String toString(String format, CultureInfo provider) {
        DateTimeFormatInfo info = DateTimeFormatInfo.fromContext(provider);
        return formatCustom(expandStandard(format, info), info);
    }

    @Override
    public String format(String format, CultureInfo provider) {
        return toString(format, provider);
    }

    /**
     * A one-letter standard format becomes its custom pattern; other formats stay as they are.
     */
    private static String expandStandard(String format, DateTimeFormatInfo info) {
        // A missing format means the general one, so toString(null, null) formats as "G".
        if (format == null || format.length() == 0) {
            format = "G";
        }
        // Longer formats are custom patterns; "%d" is one way to use a single custom letter, since
        // the '%' is skipped when formatting.
        if (format.length() != 1) {
            return format;
        }
        switch (format.charAt(0)) {
            case 'd':
                return info.getShortDatePattern();
            case 'D':
                return info.getLongDatePattern();
            case 'f':
                return info.getLongDatePattern() + " " + info.getShortTimePattern();
            case 'F':
                return info.getFullDateTimePattern();
            case 'g':
                return info.getShortDatePattern() + " " + info.getShortTimePattern();
            case 'G':
                return info.getShortDatePattern() + " " + info.getLongTimePattern();
            case 'm':
            case 'M':
                return info.getMonthDayPattern();
            case 'y':
            case 'Y':
                return info.getYearMonthPattern();
            case 't':
                return info.getShortTimePattern();
            case 'T':
                return info.getLongTimePattern();
            // The sortable, universal, round-trip and RFC patterns quote their separators so that
            // the culture's time and date separators do not replace them.
            case 's':
                return "yyyy'-'MM'-'dd'T'HH':'mm':'ss";
            case 'u':
                return "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
            case 'o':
            case 'O':
                return "yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'fffffff";
            case 'r':
            case 'R':
                return "ddd, dd MMM yyyy HH':'mm':'ss 'GMT'";
            default:
                throw new InvalidFormatException("Input string was not in a correct format.");
        }
    }

    /**
     * Length of the run of the same character starting at pos, for example 4 for "yyyy".
     */
    private static int repeatCount(String format, int pos) {
        int end = pos;
        while (end < format.length() && format.charAt(end) == format.charAt(pos)) {
            end++;
        }
        return end - pos;
    }

    /**
     * Left-pads with zeros up to width but never truncates, so pad(2009, 2) stays "2009".
     */
    private static String pad(long value, int width) {
        StringBuilder text = new StringBuilder(Long.toString(value));
        while (text.length() < width) {
            text.insert(0, '0');
        }
        return text.toString();
    }

    private String formatCustom(String format, DateTimeFormatInfo info) {
        StringBuilder result = new StringBuilder();
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            // Each letter case consumes the whole run n; the literal and separator cases reset n
            // to the number of characters they actually used.
            int n = repeatCount(format, i);
            switch (c) {
                case 'd':
                    if (n <= 2) {
                        // "d" gives 5 and "dd" gives 05; three or more letters switch to the
                        // culture's short or full day name, indexed from Sunday by getDayOfWeek.
                        result.append(pad(getDay(), n));
                    } else {
                        String[] names = n == 3 ? info.getAbbreviatedDayNames() : info.getDayNames();
                        result.append(names[getDayOfWeek()]);
                    }
                    break;
                case 'M':
                    if (n <= 2) {
                        result.append(pad(getMonth(), n));
                    } else {
                        result.append(n == 3 ? info.getAbbreviatedMonthName(getMonth()) : info.getMonthName(getMonth()));
                    }
                    break;
                case 'y':
                    // With one or two letters the year is cut to its last two digits: 2009 becomes
                    // "9" for "y" and "09" for "yy"; longer runs pad the full year.
                    result.append(n <= 2 ? pad(getYear() % 100, n) : pad(getYear(), n));
                    break;
                case 'h':
                    // Hours 0 and 12 both show as 12 on the 12-hour clock, and 13 shows as 1.
                    result.append(pad(getHour() % 12 == 0 ? 12 : getHour() % 12, Math.min(n, 2)));
                    break;
                case 'H':
                    result.append(pad(getHour(), Math.min(n, 2)));
                    break;
                case 'm':
                    result.append(pad(getMinute(), Math.min(n, 2)));
                    break;
                case 's':
                    result.append(pad(getSecond(), Math.min(n, 2)));
                    break;
                case 'f':
                case 'F': {
                    // Seven digits of ticks within the second, truncated to the run length.
                    // Example: a remainder of 1230000 gives "12" for "ff" and "123" for "FFF", and
                    // "FFFFFFF" strips zeros to "123" as well.
                    String fraction = pad(ticks % TICKS_PER_SECOND, 7).substring(0, Math.min(n, 7));
                    if (c == 'F') {
                        int end = fraction.length();
                        while (end > 0 && fraction.charAt(end - 1) == '0') {
                            end--;
                        }
                        fraction = fraction.substring(0, end);
                        // When an 'F' fraction is all zeros, a '.' just before it is also removed,
                        // so "ss.FFF" on a whole second gives "05" rather than "05.".
                        if (fraction.length() == 0 && result.length() > 0 && result.charAt(result.length() - 1) == '.') {
                            result.setLength(result.length() - 1);
                        }
                    }
                    result.append(fraction);
                    break;
                }
                case 't': {
                    String designator = getHour() < 12 ? info.getAmDesignator() : info.getPmDesignator();
                    result.append(n == 1 && designator.length() > 0 ? designator.substring(0, 1) : designator);
                    break;
                }
                case 'z': {
                    // The offset comes from the system default time zone at this value's date and
                    // minute, not from the culture, and is expressed in whole minutes.
                    int offsetMinutes = TimeZone.getDefault().getOffset(
                            java.time.LocalDateTime.of(getYear(), getMonth(), getDay(), getHour(), getMinute())
                                    .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()) / 60000;
                    String sign = offsetMinutes < 0 ? "-" : "+";
                    offsetMinutes = Math.abs(offsetMinutes);
                    // "z" gives the hours unpadded, "zz" pads them to two digits, and "zzz" adds
                    // the minutes after the culture's time separator.
                    result.append(sign).append(pad(offsetMinutes / 60, n == 1 ? 1 : 2));
                    if (n >= 3) {
                        result.append(info.getTimeSeparator()).append(pad(offsetMinutes % 60, 2));
                    }
                    break;
                }
                case ':':
                    result.append(info.getTimeSeparator());
                    // Separators are always one character of the pattern, so "::" emits two
                    // separators.
                    n = 1;
                    break;
                case '/':
                    result.append(info.getDateSeparator());
                    n = 1;
                    break;
                case '\'':
                case '"': {
                    // Everything up to the next matching quote is copied as is, and n then covers
                    // both quote marks.
                    int end = format.indexOf(c, i + 1);
                    if (end < 0) {
                        throw new InvalidFormatException("Cannot find a matching quote character for the character '" + c + "'.");
                    }
                    result.append(format, i + 1, end);
                    n = end - i + 1;
                    break;
                }
                case '\\':
                    if (i + 1 >= format.length()) {
                        throw new InvalidFormatException("Input string was not in a correct format.");
                    }
                    result.append(format.charAt(i + 1));
                    // A backslash escapes exactly the next character, so n covers two characters.
                    n = 2;
                    break;
                case '%':
                    n = 1;
                    break;
                default:
                    result.append(c);
                    n = 1;
                    break;
            }
            i += n;
        }
        return result.toString();
    }

    /**
     * Parses text in the current culture: its standard date and time formats are tried, then
     * ISO 8601. Text matching none throws InvalidFormatException.
     */
    public static DateTime parse(String text) {
        return parse(text, null);
    }

    public static DateTime parse(String text, CultureInfo provider) {
        if (text == null) {
            throw new ArgumentNullException("s");
        }
        DateTimeFormatInfo info = DateTimeFormatInfo.fromContext(provider);
        String trimmed = text.trim();
        // Each standard pattern is tried in this order and the first full match wins, so text
        // fitting both "G" and a later pattern takes the "G" reading.
        for (String standard : new String[] {"G", "g", "d", "D", "F", "f", "s", "u", "o", "r", "M", "Y", "T", "t"}) {
            DateTime result = tryParseExact(trimmed, expandStandard(standard, info), info);
            if (result != null) {
                return result;
            }
        }
        try {
            // ISO 8601 date with time is tried first, then a date alone at midnight; both results
            // are built in the same tick arithmetic as the rest.
            return fromLocal(LocalDateTime.parse(trimmed));
        } catch (RuntimeException ex) {
            try {
                return fromLocal(java.time.LocalDate.parse(trimmed).atStartOfDay());
            } catch (RuntimeException ex2) {
                throw new InvalidFormatException("String was not recognized as a valid DateTime.");
            }
        }
    }

    /**
     * Parses text that matches the format exactly; anything else throws
     * InvalidFormatException.
     */
    public static DateTime parseExact(String text, String format, CultureInfo provider) {
        if (text == null) {
            throw new ArgumentNullException("s");
        }
        if (format == null) {
            throw new ArgumentNullException("format");
        }
        DateTimeFormatInfo info = DateTimeFormatInfo.fromContext(provider);
        // Unlike parse, the text is not trimmed here, so surrounding white space makes the match
        // fail.
        DateTime result = tryParseExact(text, expandStandard(format, info), info);
        if (result == null) {
            throw new InvalidFormatException("String was not recognized as a valid DateTime.");
        }
        return result;
    }

    /**
     * Fields that the format never mentions keep these defaults, so a time-only pattern yields
     * 0001-01-01 at that time. pos is a one-element array so every helper can advance the same
     * cursor.
     */
    private static DateTime tryParseExact(String text, String format, DateTimeFormatInfo info) {
        int year = 1;
        int month = 1;
        int day = 1;
        int hour = 0;
        int minute = 0;
        int second = 0;
        long fraction = 0;
        int pm = -1;
        boolean hour12 = false;
        int[] pos = {0};
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            int n = repeatCount(format, i);
            switch (c) {
                case 'd':
                    if (n <= 2) {
                        // readNumber returns -1 on too few digits; the negative check after the
                        // switch turns that into a failed match.
                        day = readNumber(text, pos, n, 2);
                    } else if (readName(text, pos, n == 3 ? info.getAbbreviatedDayNames() : info.getDayNames()) < 0) {
                        return null;
                    }
                    break;
                case 'M':
                    if (n <= 2) {
                        month = readNumber(text, pos, n, 2);
                    } else {
                        int index = readName(text, pos, n == 3 ? info.getAbbreviatedMonthNames() : info.getMonthNames());
                        month = index + 1;
                    }
                    break;
                case 'y':
                    if (n <= 2) {
                        int value = readNumber(text, pos, n, 2);
                        // Two-digit years pivot at 29: "29" becomes 2029 and "30" becomes 1930. A
                        // -1 from readNumber is kept so the check below rejects it.
                        year = value < 0 ? value : (value <= 29 ? 2000 + value : 1900 + value);
                    } else {
                        // Four or more letters require at least n digits, and "yyyy" accepts
                        // exactly four.
                        year = readNumber(text, pos, n, Math.max(n, 4));
                    }
                    break;
                case 'h':
                    hour = readNumber(text, pos, Math.min(n, 2), 2);
                    hour12 = true;
                    break;
                case 'H':
                    hour = readNumber(text, pos, Math.min(n, 2), 2);
                    break;
                case 'm':
                    minute = readNumber(text, pos, Math.min(n, 2), 2);
                    break;
                case 's':
                    second = readNumber(text, pos, Math.min(n, 2), 2);
                    break;
                case 'f':
                case 'F': {
                    int digits = Math.min(n, 7);
                    int start = pos[0];
                    // 'f' demands exactly the run's digit count; 'F' has a minimum of 0, which
                    // readNumber raises to one digit, so a missing 'F' fraction yields -1 and is
                    // treated as zero.
                    int value = readNumber(text, pos, c == 'f' ? digits : 0, digits);
                    if (value < 0 && c == 'f') {
                        return null;
                    }
                    int read = pos[0] - start;
                    fraction = Math.max(value, 0);
                    // Scales the digits read up to seven places of ticks. Example: "25" read for
                    // "FFF" becomes 2500000 ticks, that is 0.25 s.
                    for (int k = read; k < 7; k++) {
                        fraction *= 10;
                    }
                    break;
                }
                case 't': {
                    String am = info.getAmDesignator();
                    String pmText = info.getPmDesignator();
                    if (n == 1) {
                        am = am.length() > 0 ? am.substring(0, 1) : am;
                        pmText = pmText.length() > 0 ? pmText.substring(0, 1) : pmText;
                    }
                    // The PM designator is tried before AM, and both compare case-insensitively;
                    // with a single 't' only their first letters are matched.
                    if (pmText.length() > 0 && text.regionMatches(true, pos[0], pmText, 0, pmText.length())) {
                        pm = 1;
                        pos[0] += pmText.length();
                    } else if (am.length() > 0 && text.regionMatches(true, pos[0], am, 0, am.length())) {
                        pm = 0;
                        pos[0] += am.length();
                    } else {
                        return null;
                    }
                    break;
                }
                case ':':
                    if (!readLiteral(text, pos, info.getTimeSeparator())) {
                        return null;
                    }
                    n = 1;
                    break;
                case '/':
                    if (!readLiteral(text, pos, info.getDateSeparator())) {
                        return null;
                    }
                    n = 1;
                    break;
                case '\'':
                case '"': {
                    int end = format.indexOf(c, i + 1);
                    if (end < 0 || !readLiteralBeforeFraction(text, pos, format.substring(i + 1, end), format, end + 1)) {
                        return null;
                    }
                    n = end - i + 1;
                    break;
                }
                case '\\':
                    if (i + 1 >= format.length() || !readLiteralBeforeFraction(text, pos, format.substring(i + 1, i + 2), format, i + 2)) {
                        return null;
                    }
                    n = 2;
                    break;
                case '%':
                    n = 1;
                    break;
                default:
                    if (!readLiteralBeforeFraction(text, pos, String.valueOf(c), format, i + 1)) {
                        return null;
                    }
                    n = 1;
                    break;
            }
            if (day < 0 || month < 0 || year < 0 || hour < 0 || minute < 0 || second < 0) {
                return null;
            }
            i += n;
        }
        // The whole text must be consumed; trailing characters make the match fail.
        if (pos[0] != text.length()) {
            return null;
        }
        // A 12-hour value must be 1 to 12, and 12 becomes 0 here, so 12 AM is midnight; a PM
        // marker then adds 12, making 12 PM 12 and 1 PM 13.
        if (hour12) {
            if (hour < 1 || hour > 12) {
                return null;
            }
            hour = hour % 12;
        }
        if (pm == 1 && hour < 12) {
            hour += 12;
        }
        // Impossible combinations such as 31 February or hour 25 are rejected in dateToTicks or
        // timeToTicks and reported as no match instead of an exception.
        try {
            return new DateTime(dateToTicks(year, month, day) + timeToTicks(hour, minute, second) + fraction);
        } catch (ArgumentOutOfRangeException ex) {
            return null;
        }
    }

    /**
     * Reads minDigits to maxDigits decimal digits at pos; -1 when there are too few.
     */
    private static int readNumber(String text, int[] pos, int minDigits, int maxDigits) {
        int start = pos[0];
        int end = start;
        // Stops at maxDigits even if more digits follow, so "HH" on "123" reads only "12" and
        // leaves "3" for the next token.
        while (end < text.length() && end - start < maxDigits && Character.isDigit(text.charAt(end))) {
            end++;
        }
        if (end - start < Math.max(minDigits, 1)) {
            return -1;
        }
        pos[0] = end;
        return Integer.parseInt(text.substring(start, end));
    }

    /**
     * Reads the longest of the names at pos, ignoring case; its index, or -1.
     */
    private static int readName(String text, int[] pos, String[] names) {
        int best = -1;
        for (int k = 0; k < names.length; k++) {
            String name = names[k];
            // When one name is a prefix of another, the longer one wins, so the cursor moves past
            // the full name.
            if (name != null && name.length() > 0 && text.regionMatches(true, pos[0], name, 0, name.length())
                    && (best < 0 || name.length() > names[best].length())) {
                best = k;
            }
        }
        if (best >= 0) {
            pos[0] += names[best].length();
        }
        return best;
    }

    private static boolean readLiteral(String text, int[] pos, String literal) {
        // Separators and literals compare case-sensitively, unlike the names and designators.
        if (!text.startsWith(literal, pos[0])) {
            return false;
        }
        pos[0] += literal.length();
        return true;
    }

    /**
     * Reads the literal at pos; a trailing '.' before an 'F' fraction may be absent when no digits follow.
     */
    private static boolean readLiteralBeforeFraction(String text, int[] pos, String literal, String format, int next) {
        if (readLiteral(text, pos, literal)) {
            return true;
        }
        // Applies only when the literal ends in '.' and the very next format character is 'F'.
        // Example: format "HH':'mm':'ss.FFF" on "10:20:30" accepts the missing '.' because no
        // digit follows, and the fraction then reads as zero.
        int dotless = literal.length() - 1;
        if (dotless < 0 || literal.charAt(dotless) != '.' || next >= format.length() || format.charAt(next) != 'F'
                || !text.startsWith(literal.substring(0, dotless), pos[0])) {
            return false;
        }
        int after = pos[0] + dotless;
        if (after < text.length() && Character.isDigit(text.charAt(after))) {
            return false;
        }
        pos[0] = after;
        return true;
    }
}
