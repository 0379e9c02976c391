/*
 * Parses schema lexical text into runtime values and formats values back into text. Each parser
 * first collapses white space, then checks the form and turns any failure into an XmlException
 * that names the datatype. dateTime and duration values share the tick constants, and formatTicks
 * renders ticks with a small pattern language.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.runtime.DateTime;
import com.aspose.barcode.internal.runtime.DateValue;
import com.aspose.barcode.internal.runtime.Decimal;
import com.aspose.barcode.internal.runtime.Point3D;
import com.aspose.barcode.internal.runtime.UInt64;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.Base64;

/**
 * Conversions between the lexical forms of the schema datatypes and their values. Date and time
 * values are counted in ticks of 100 ns, from 0001-01-01 for points in time.
 */
final class TextConverter
{
    /**
     * A day is 86,400 × 10,000,000 = 864,000,000,000 ticks.
     */
    private static final long TICKS_PER_SECOND = 10000000L;
    private static final long TICKS_PER_DAY = 86400L * TICKS_PER_SECOND;
    // Ticks from 0001-01-01 to 1970-01-01.
    private static final long EPOCH_TICKS = 621355968000000000L;

    private TextConverter()
    {
    }

    static boolean toBoolean(String s)
    {
        String t = trim(s);
        // Only these four forms are accepted after collapsing, so "TRUE" or "yes" throw.
        if ("true".equals(t) || "1".equals(t))
            return true;
        if ("false".equals(t) || "0".equals(t))
            return false;
        throw invalid(s, "Boolean");
    }

    static byte toByte(String s)
    {
        try
        {
            // Collapsing first lets " 12 " parse, and an out-of-range value such as 200 throws as
            // Byte.
            return Byte.parseByte(trim(s));
        }
        catch (NumberFormatException e)
        {
            throw invalid(s, "Byte");
        }
    }

    static int toInt32(String s)
    {
        try
        {
            return Integer.parseInt(trim(s));
        }
        catch (NumberFormatException e)
        {
            throw invalid(s, "Int32");
        }
    }

    static long toInt64(String s)
    {
        try
        {
            return Long.parseLong(trim(s));
        }
        catch (NumberFormatException e)
        {
            throw invalid(s, "Int64");
        }
    }

    /**
     * An unsignedInt, returned in a long.
     */
    static long toRawNumber(String s)
    {
        long value = toInt64(s);
        // The text is parsed as a long first, so 4294967295 passes while -1 and 4294967296 throw
        // as UInt32; text too large for a long throws as Int64 instead.
        if (value < 0 || value > 0xFFFFFFFFL)
            throw invalid(s, "UInt32");
        return value;
    }

    static UInt64 toRawValue(String s)
    {
        String t = trim(s);
        // The regex rejects a '-' sign before UInt64.parse sees the text, and a leading '+' is
        // stripped so that only digits are passed on.
        if (!t.matches("\\+?[0-9]+"))
            throw invalid(s, "UInt64");
        return UInt64.parse(t.startsWith("+") ? t.substring(1) : t);
    }

    /**
     * An unsignedShort, returned in an int.
     */
    static int toRawInt(String s)
    {
        int value = toInt32(s);
        // Bounds the Int32 parse to 0..65535, so 70000 parses as an int but throws here.
        if (value < 0 || value > 0xFFFF)
            throw invalid(s, "UInt16");
        return value;
    }

    static double toDouble(String s)
    {
        String t = trim(s);
        // The special values are checked before the regex, which accepts only digits, so "inf" and
        // "+INF" throw.
        if ("INF".equals(t))
            return Double.POSITIVE_INFINITY;
        if ("-INF".equals(t))
            return Double.NEGATIVE_INFINITY;
        if ("NaN".equals(t))
            return Double.NaN;
        // Keeps out forms that Double.parseDouble would also take, such as hex floats, a trailing
        // 'd' or "Infinity"; "1.", ".5" and "1e3" pass.
        if (!t.matches("[+-]?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)([eE][+-]?[0-9]+)?"))
            throw invalid(s, "Double");
        return Double.parseDouble(t);
    }

    static float toSingle(String s)
    {
        // Narrowing the double may round, and a value beyond the float range becomes infinity.
        return (float) toDouble(s);
    }

    static Decimal toDecimal(String s)
    {
        String t = trim(s);
        if (!t.matches("[+-]?([0-9]+(\\.[0-9]*)?|\\.[0-9]+)"))
            throw invalid(s, "Decimal");
        return Decimal.parse(t);
    }

    /**
     * Base64 text; white space inside it is ignored.
     */
    static byte[] toBytes(String s)
    {
        try
        {
            // Only space, tab, CR and LF are removed; the basic decoder rejects any other stray
            // character or bad padding.
            return Base64.getDecoder().decode(s.replaceAll("[ \\t\\r\\n]", ""));
        }
        catch (IllegalArgumentException e)
        {
            throw invalid(s, "Base64Binary");
        }
    }

    /**
     * True when every character is allowed in XML text.
     */
    static boolean isValidText(String s)
    {
        return NameValidator.findInvalidChar(s) < 0;
    }

    /**
     * A dateTime; one with a time zone is taken as UTC.
     */
    static Point3D toPoint3D(String s)
    {
        String t = trim(s);
        LocalDateTime local;
        try
        {
            // A trailing Z or ±hh:mm offset selects the offset parser, whose result is shifted to
            // UTC wall time; text without an offset is read as it stands.
            local = t.endsWith("Z") || t.matches(".*[+-][0-9]{2}:[0-9]{2}$")
                    ? OffsetDateTime.parse(t).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime()
                    : LocalDateTime.parse(t);
        }
        catch (DateTimeParseException e)
        {
            throw invalid(s, "DateTime");
        }
        // Whole seconds × 10^7 plus nanoseconds / 100 are added to the epoch offset, so
        // 1970-01-01T00:00:01 gives EPOCH_TICKS + 10,000,000; digits finer than 100 ns are
        // dropped.
        return new Point3D(EPOCH_TICKS + local.toEpochSecond(ZoneOffset.UTC) * TICKS_PER_SECOND + local.getNano() / 100);
    }

    /**
     * A duration, PnYnMnDTnHnMnS; a year counts 365 days and a month 30.
     */
    static DateValue toDateValue(String s)
    {
        String t = trim(s);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                "(-)?P(?:([0-9]+)Y)?(?:([0-9]+)M)?(?:([0-9]+)D)?(?:T(?:([0-9]+)H)?(?:([0-9]+)M)?(?:([0-9]+(?:\\.[0-9]+)?)S)?)?")
                .matcher(t);
        // Every part of the regex is optional, so "P", "PT" and "P1DT" would match; the endsWith
        // checks reject them.
        if (!m.matches() || t.endsWith("P") || t.endsWith("T"))
            throw invalid(s, "TimeSpan");
        // Calendar parts become days at fixed rates: P1Y2M3D is 365 + 60 + 3 = 428 days.
        long days = number(m.group(2)) * 365 + number(m.group(3)) * 30 + number(m.group(4));
        long ticks = days * TICKS_PER_DAY + (number(m.group(5)) * 3600 + number(m.group(6)) * 60) * TICKS_PER_SECOND;
        if (m.group(7) != null)
            ticks += new BigDecimal(m.group(7)).movePointRight(7).longValue();
        // A leading '-' negates the whole duration.
        return new DateValue(m.group(1) != null ? -ticks : ticks);
    }

    static String format(boolean value)
    {
        return value ? "true" : "false";
    }

    static String format(int value)
    {
        return Integer.toString(value);
    }

    static String format(long value)
    {
        return Long.toString(value);
    }

    static String format(double value)
    {
        if (Double.isNaN(value))
            return "NaN";
        if (Double.isInfinite(value))
            return value > 0 ? "INF" : "-INF";
        // Dividing by zero tells -0.0 (giving -∞) apart from 0.0.
        if (value == 0)
            return 1 / value < 0 ? "-0" : "0";
        // Stripping zeros and writing plain digits avoids exponents: 1.0 becomes "1", and 1e20 is
        // written as 100000000000000000000.
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }

    static String format(float value)
    {
        if (Float.isNaN(value) || Float.isInfinite(value) || value == 0)
            return format((double) value);
        // Float.toString keeps the shortest float digits, so 0.1f prints 0.1 rather than the
        // longer digits its widened double would show.
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    static String format(Decimal value)
    {
        return value.toString();
    }

    static String format(byte[] value)
    {
        return Base64.getEncoder().encodeToString(value);
    }

    /**
     * A duration in its lexical form, such as P1DT2H30M or -PT0.5S.
     */
    static String format(DateValue value)
    {
        long ticks = value.getTicks();
        StringBuilder sb = new StringBuilder();
        if (ticks < 0)
        {
            sb.append('-');
            ticks = -ticks;
        }
        sb.append('P');
        // Years and months are never written, so the 428-day example comes back as P428D.
        long days = ticks / TICKS_PER_DAY;
        long rest = ticks % TICKS_PER_DAY;
        if (days != 0)
            sb.append(days).append('D');
        // A time part is written when a remainder exists or there are no days, so zero ticks give
        // PT0S.
        if (rest != 0 || days == 0)
        {
            sb.append('T');
            long hours = rest / (3600 * TICKS_PER_SECOND);
            long minutes = rest / (60 * TICKS_PER_SECOND) % 60;
            long secondTicks = rest % (60 * TICKS_PER_SECOND);
            if (hours != 0)
                sb.append(hours).append('H');
            if (minutes != 0)
                sb.append(minutes).append('M');
            // Seconds are written when nonzero or when they are the only time field; 5,000,000
            // ticks at scale 7 strip to 0.5, giving PT0.5S.
            if (secondTicks != 0 || (hours == 0 && minutes == 0))
                sb.append(BigDecimal.valueOf(secondTicks, 7).stripTrailingZeros().toPlainString()).append('S');
        }
        return sb.toString();
    }

    static String format(Point3D value)
    {
        // Trailing zero fractions and their point are dropped, so a whole second prints as
        // 2000-01-01T12:00:00.
        return formatTicks(value.getTicks(), "yyyy-MM-ddTHH:mm:ss.fffffff");
    }

    static String format(DateTime value)
    {
        return formatTicks(value.getTicks(), "yyyy-MM-ddTHH:mm:ss.fffffff");
    }

    /**
     * The pattern letters y, M, d, H, m, s and f stand for the date and time fields, trailing zero
     * fractions are dropped, and every other character is written as it is.
     */
    static String format(DateTime value, String pattern)
    {
        return formatTicks(value.getTicks(), pattern);
    }

    private static String formatTicks(long ticks, String pattern)
    {
        // floorDiv and floorMod keep the fraction in 0..9,999,999 before 1970, so EPOCH_TICKS - 1
        // becomes second -1 with fraction 9,999,999.
        long seconds = Math.floorDiv(ticks - EPOCH_TICKS, TICKS_PER_SECOND);
        int fraction = (int) Math.floorMod(ticks - EPOCH_TICKS, TICKS_PER_SECOND);
        LocalDateTime t = LocalDateTime.ofEpochSecond(seconds, fraction * 100, ZoneOffset.UTC);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pattern.length(); )
        {
            char c = pattern.charAt(i);
            int n = 1;
            // The run length of a letter sets its minimum width, so "MM" pads 3 to 03 and "yyyy"
            // pads 987 to 0987.
            while (i + n < pattern.length() && pattern.charAt(i + n) == c)
                n++;
            switch (c)
            {
                case 'y': pad(sb, t.getYear(), n); break;
                case 'M': pad(sb, t.getMonthValue(), n); break;
                case 'd': pad(sb, t.getDayOfMonth(), n); break;
                case 'H': pad(sb, t.getHour(), n); break;
                case 'm': pad(sb, t.getMinute(), n); break;
                case 's': pad(sb, t.getSecond(), n); break;
                case 'f':
                {
                    // The fraction is padded to seven digits, cut to the run length and stripped
                    // of trailing zeros; with "fffffff", 5,000,000 becomes 5000000 and then 5.
                    String digits = String.format("%07d", fraction).substring(0, Math.min(n, 7)).replaceAll("0+$", "");
                    // An empty fraction also drops the point written before it.
                    if (digits.isEmpty() && sb.length() > 0 && sb.charAt(sb.length() - 1) == '.')
                        sb.setLength(sb.length() - 1);
                    sb.append(digits);
                    break;
                }
                default:
                    // Any other character, such as 'T', ':' or '.', is copied as many times as it
                    // repeats.
                    for (int k = 0; k < n; k++)
                        sb.append(c);
            }
            i += n;
        }
        return sb.toString();
    }

    private static void pad(StringBuilder sb, int value, int width)
    {
        String digits = Integer.toString(value);
        // Pads only; a value wider than the run is written in full, never cut.
        for (int k = digits.length(); k < width; k++)
            sb.append('0');
        sb.append(digits);
    }

    private static long number(String digits)
    {
        // Absent duration parts count as zero; a digit run too long for a long throws
        // NumberFormatException rather than XmlException.
        return digits == null ? 0 : Long.parseLong(digits);
    }

    private static String trim(String s)
    {
        // Collapsing trims the ends and folds inner runs, so " 1  2 " becomes "1 2", which still
        // fails the number parsers.
        return Function.normalizeSpace(s, 2);
    }

    private static XmlException invalid(String s, String type)
    {
        // The message quotes the raw input as given, before collapsing.
        return new XmlException("The string '" + s + "' is not a valid " + type + " value.");
    }
}
