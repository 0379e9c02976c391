/*
 * Tests for runtime helpers: .NET-style number and composite formatting, and an insertion-ordered
 * Dictionary with fail-fast enumeration. They also cover date parsing and printing, midpoint
 * rounding, the Hijri, Taiwan and Thai Buddhist calendars, type conversion, regex match chaining
 * and little-endian integer reads. Every formatting call uses the invariant culture except where a
 * culture's separator is under test.
 */
package com.aspose.barcode.internal.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.barcode.internal.calendar.CalendarFactory;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.conversion.TypeHelper;
import com.aspose.barcode.internal.globalization.AbstractCalendar;
import com.aspose.barcode.internal.globalization.CultureData;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.globalization.HijriCalendar;
import com.aspose.barcode.internal.globalization.TaiwanCalendar;
import com.aspose.barcode.internal.globalization.ThaiBuddhistCalendar;
import com.aspose.barcode.internal.regex.RegexMatch;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The base rules the jobs rest on: .NET number formats as the library passes them, composite
 * formatting, Dictionary, the licence's date texts and midpoint rounding.
 */
public class RuntimeRulesTest {
    /**
     * Under this culture the asserts expect '.' as the decimal separator and English month and day
     * names.
     */
    private static final CultureData INVARIANT = CultureInfo.getInvariantCulture();

    @Test
    public void numberFormatsAsTheLibraryPassesThem() {
        // D6 pads the magnitude to six digits and puts the sign before the padding, so -26 becomes
        // "-000026".
        assertEquals("000026", BigIntegerConverter.toString(26, "D6")); // QR ECI designator
        assertEquals("-000026", BigIntegerConverter.toString(-26, "D6"));
        assertEquals("7", NumberUtil.format(7, "D1")); // UPC-E digit
        // Flag enums print hex at the width of their type, negatives in two's complement.
        assertEquals("C8", SByteHelper.format((byte) -56, "X2", null));
        // Byte is unsigned.
        assertEquals("200", ByteHelper.format((byte) 200, INVARIANT));
        // Floats (Unit, MarginsF) in the shortest text that reads back, with the culture's separator.
        assertEquals("0.1", FloatHelper.format(0.1f, INVARIANT));
        // The German culture gives a comma separator: 2.5f becomes "2,5".
        assertEquals("2,5", FloatHelper.format(2.5f, new CultureData("de-DE")));
        try {
            // K is no known format letter, so the call throws instead of printing.
            BigIntegerConverter.format(1, "K2", null);
            fail("an unknown format letter was taken");
        } catch (InvalidFormatException expected) {
        }
    }

    @Test
    public void compositeFormatting() {
        assertEquals("2.5; 3", StringUtil.format(INVARIANT, "{0}; {1}", 2.5f, 3));
        // X4 gives upper-case hex padded to four digits (255 becomes 00FF). A width of 5
        // right-aligns "ab" and -5 left-aligns it, and doubled braces print one literal brace.
        assertEquals("00FF|   ab|ab   |{x}", StringUtil.format(INVARIANT, "{0:X4}|{1,5}|{1,-5}|{{x}}", 255, "ab"));
        // "{1}" asks for a second argument when only one is given, and "a}b" has an unpaired
        // closing brace; both throw.
        for (String bad : new String[] {"{1}", "a}b"}) {
            try {
                StringUtil.format(INVARIANT, bad, 1);
                fail(bad + " was formatted");
            } catch (InvalidFormatException expected) {
            }
        }
    }

    @Test
    public void dictionaryKeepsInsertionOrderAndRefusesDuplicates() {
        Dictionary<Integer, String> map = new Dictionary<Integer, String>();
        map.add(30, "c");
        map.add(10, "a");
        map.add(20, "b");
        // Keys and values come back in the order they were added (30, 10, 20), not sorted.
        assertEquals(Arrays.asList(30, 10, 20), map.getKeys());
        assertEquals(Arrays.asList("c", "a", "b"), map.getValues());
        try {
            // A duplicate add throws ArgumentException and keeps the first value.
            map.add(10, "x");
            fail("a duplicate key was added");
        } catch (ArgumentException expected) {
            assertEquals("a", map.getItem(10));
        }
        // The one-element array serves as the out parameter. On a missing key the method returns
        // false and the slot stays null.
        String[] value = {null};
        assertFalse(map.tryGetValue(99, value));
        assertNull(value[0]);
        Iterator<KeyValuePair<Integer, String>> entries = map.iterator();
        assertEquals(Integer.valueOf(30), entries.next().getKey());
        map.add(40, "d");
        try {
            // The add after the enumerator started makes its next step throw
            // InvalidOperationException.
            entries.next();
            fail("an enumeration went on after the dictionary changed");
        } catch (InvalidOperationException expected) {
        }
    }

    /** The licence writes the subscription date as ddMMyyyy, reads it back and prints it as dd MMM yyyy. */
    @Test
    public void licenceDateTexts() throws Exception {
        // 29 February 2000 exists because 2000 is divisible by 400.
        String digits = DateUtil.forDate(new SimpleDateFormat("yyyyMMdd").parse("20000229")).format("ddMMyyyy", INVARIANT);
        assertEquals("29022000", digits);
        assertEquals("29 Feb 2000", DateTime.parseExact(digits, "ddMMyyyy", INVARIANT).toString("dd MMM yyyy", INVARIANT));
        assertEquals("29 Oct 2019", DateTime.parseExact("2019.10.29", "yyyy.MM.dd", INVARIANT).toString("dd MMM yyyy", INVARIANT));
        // 1900 is no leap year, and a short or long text is no date.
        for (String bad : new String[] {"29021900", "3112201", "311220190"}) {
            try {
                DateTime.parseExact(bad, "ddMMyyyy", INVARIANT);
                fail(bad + " was read as a date");
            } catch (InvalidFormatException expected) {
            }
        }
        DateTime day = new DateTime(2100, 2, 28);
        // 2100 is no leap year either, so the day after 28 February is 1 March, a Monday.
        assertEquals("01 Mar 2100 Monday", day.addDays(1).toString("dd MMM yyyy dddd", INVARIANT));
        // 2000 is a leap year, so one year from 1 January 2000 spans 366 days.
        assertEquals(366.0, new DateTime(2001, 1, 1).subtract(new DateTime(2000, 1, 1)).getTotalDays(), 0.0);
    }

    @Test
    public void midpointRounding() {
        String[] halves = {"2.5", "3.5", "-2.5", "-3.5", "2.6"};
        String[] toEven = {"2", "4", "-2", "-4", "3"};
        for (int i = 0; i < halves.length; i++) {
            // A midpoint goes to the even neighbour (2.5 to 2, 3.5 to 4, -2.5 to -2), while 2.6 is
            // no midpoint and goes to 3.
            assertEquals(halves[i], toEven[i], MathUtils.roundHalfEven(new Decimal(halves[i])).toString());
        }
        assertEquals(-3.0, MathUtils.roundAwayFromZero(-2.5), 0.0);
        // Plain round also sends 2.5 to 2, the even neighbour, unlike roundAwayFromZero, which
        // sends -2.5 to -3.
        assertEquals(2.0, MathUtils.round(2.5), 0.0);
    }

    @Test
    public void calendarRangesAndHijriDateParts() {
        DateTime day = new DateTime(2020, 1, 1);
        for (AbstractCalendar calendar : new AbstractCalendar[] {new HijriCalendar(), new TaiwanCalendar(), new ThaiBuddhistCalendar()}) {
            assertTrue(calendar.getMinSupportedDate().getTicks() < calendar.getMaxSupportedDate().getTicks());
            // Adding checks the result against that range.
            assertEquals(new DateTime(2020, 1, 2).getTicks(), calendar.addDays(day, 1).getTicks());
        }
        // Taiwan months line up with Gregorian ones, so one month after 1 January is 1 February.
        assertEquals(new DateTime(2020, 2, 1).getTicks(), new TaiwanCalendar().addMonths(day, 1).getTicks());
        // 1 January 2020 is 6 Jumada al-Ula (month 5) 1441, a year of 355 days.
        HijriCalendar hijri = new HijriCalendar();
        assertEquals(5, hijri.getMonth(day));
        assertEquals(6, hijri.getDayOfMonth(day));
        assertEquals(12, hijri.getMonthsInYear(1441));
        assertEquals(355, hijri.getDaysInYear(1441));
        // Day 6 of month 5 plus one month is day 6 of month 6, 30 days later on 31 January, so
        // month 5 of 1441 has 30 days here.
        assertEquals(new DateTime(2020, 1, 31).getTicks(), hijri.addMonths(day, 1).getTicks());
        // The last year of each calendar's table.
        assertEquals(1450, hijri.getMaxYear());
        // 8088 is 9999 minus the Taiwan offset of 1911, and 10542 is 9999 plus the Thai Buddhist
        // offset of 543.
        assertEquals(8088, new TaiwanCalendar().getMaxYear());
        assertEquals(10542, new ThaiBuddhistCalendar().getMaxYear());
        // A clone keeps the default two-digit year max, and each calendar reports its own id.
        assertEquals(hijri.getTwoDigitYearMax(), ((AbstractCalendar) hijri.clone()).getTwoDigitYearMax());
        for (int id : new int[] {2, 4, 7}) {
            assertEquals(id, CalendarFactory.fromId(id).getCalendarId());
        }
    }

    @Test
    public void convertToCharacter() {
        // An integer converted to Character gives the char of that code: 65 becomes 'A'.
        assertEquals('A', ObjectConverter.convertTo(65, TypeHelper.getTypeInfo(Character.class)));
    }

    @Test
    public void regexMatchStartsOnTheWrappedFind() {
        Matcher matcher = Pattern.compile("\\d+").matcher("a12b345");
        matcher.find();
        // The wrapped match starts from the matcher's current find ("12"), and nextMatch continues
        // after it.
        RegexMatch match = RegexMatch.wrap(matcher);
        assertEquals("12", match.getValue());
        RegexMatch next = match.nextMatch();
        assertEquals("345", next.getValue());
        // Past the last match, nextMatch returns an unsuccessful match rather than null.
        assertFalse(next.nextMatch().isSuccess());
    }

    @Test
    public void bitConverterReadsAllFourBytes() {
        // The bytes are read little-endian: 0x78 at offset 0 is the lowest byte.
        assertEquals(0x12345678, BitConverter.readInt32(new byte[] {0x78, 0x56, 0x34, 0x12}, 0));
    }
}
