/*
 * Converts between DateTime values and Hijri year, month and day using a per-year table rather
 * than a formula, covering Hijri years 1318 to 1450. Each table row describes one Hijri year:
 * element 0 is a bit mask of month lengths and elements 1 to 3 give the DateTime on which that
 * year starts. getDatePart is the hub: every DateTime accessor checks the supported range and then
 * locates the date's year row and walks its month mask. The reverse path runs through
 * getTicksFromDate. It adds month lengths to the year's start date and hands the result to
 * CalendarTables.dateToDays, which addMonths and createDateTimeInEra scale into ticks.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.TimeSpan;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.DateTime;

/** 
 
 Represents time in months and years, according to the Hijri calendar.
*/
@ArrayMarker
public class HijriCalendar extends AbstractCalendar
{
    /**
     * Rows are indexed by year - MIN_YEAR; bit (m - 1) of element 0 set means month m has 30 days,
     * clear means 29.
     */
    private final static int[][] yearTable = CalendarTables.getHijriYearInfo();

    final static int MIN_YEAR = 1318;
    final static int MAX_YEAR = 1450;

    /**
     * Lower bound checked by checkTicks, and the base from which getDateParts estimates a row
     * index.
     */
    static DateTime MIN_DATE = new DateTime(1900, 4, 30);
    static DateTime MAX_DATE;

    static {
        DateTime lastMillisecond = new DateTime(2029, 5, 13, 23, 59, 59, 999);
        // Adds 9999 ticks past the last millisecond so any tick inside that final millisecond
        // still passes checkTicks.
        MAX_DATE = new DateTime(lastMillisecond.getTicks() + 9999L);
    }


    @Override
    public int getCalendarId()
    {
        return 2;
    }

    /** 
     Gets a list of eras under the current calendar.
    */
    @Override
    public int[] getEraBounds()
    {
        return new int[] {1};
    }

    @Override
    public DateTime getMinSupportedDate()
    {
        return MIN_DATE;
    }

    @Override
    public DateTime getMaxSupportedDate()
    {
        return MAX_DATE;
    }

    @Override
    public int getTwoDigitYearMax()
    {
        // -1 marks an unset value; the first read replaces it with 1451.
        if (twoDigitYearMax == -1)
        {
            twoDigitYearMax = 1451;
        }
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value)
    {
        // Accepts 99 or a year in MIN_YEAR..MAX_YEAR; the range check runs before checkReadOnly.
        if (value != 99 && (value < MIN_YEAR || value > MAX_YEAR))
        {
            throw new ArgumentOutOfRangeException("value");
        }
        super.checkReadOnly();
        twoDigitYearMax = value;
    }

    @Override
    public DateTime addMonths(DateTime time, int months)
    {
        // Bounds the month count, so addYears is limited to ±10000 years.
        if (months < -120000 || months > 120000)
        {
            throw new ArgumentOutOfRangeException("months");
        }

        int d = getDatePart(time, Days);
        int m = getDatePart(time, Months);
        int y = getDatePart(time, Years);

        // i is the zero-based month offset from the first month of the current year.
        int i = m - 1 + months;
        int y2, m2;

        // Negative offsets need floor-style division; e.g. month 3, months = -14 gives i = -12, m2
        // = 12 + (-11 % 12) = 1, y2 = y + (-23 / 12) = y - 1.
        if (i < 0)
        {
            m2 = 12 + (i + 1) % 12;
            y2 = y + (i - 11) / 12;
        }
        else
        {
            // E.g. month 11 plus 3 gives i = 13, so m2 = 2 and y2 = y + 1.
            m2 = i % 12 + 1;
            y2 = y + i / 12;
        }


        // Every month has at least 29 days, so only day 30 can overflow; it is clamped to 29 when
        // the target month is short.
        if (d > 29)
        {
            int daysInMonth = this.getDaysInMonth(y2, m2);
            if (d > daysInMonth)
            {
                d = daysInMonth;
            }
        }

        checkYearMonth(y2, 1);
        // Whole days are scaled back to ticks, and the remainder of the original ticks keeps the
        // time of day unchanged.
        DateTime result = new DateTime(getTicksFromDate(y2, m2, d) * 864000000000L + time.getTicks() % 864000000000L);

        CalendarTables.checkAddResult(result.getTicks(), this.getMinSupportedDate(), this.getMaxSupportedDate());


        return result;
    }

    @Override
    public DateTime addYears(DateTime time, int years)
    {
        return addMonths(time, years * 12);
    }

    @Override
    public int getMonth(DateTime time)
    {
        return getDatePart(time, Months);
    }

    @Override
    public int getDayOfWeek(DateTime time)
    {
        // Counts whole days since tick zero, adds one and takes the result mod 7.
        return (int) (time.getTicks() / 864000000000L + 1) % 7;
    }

    @Override
    public int getDayOfYear(DateTime time)
    {
        return this.getDatePart(time, DaysInYear);
    }

    @Override
    public int getDaysInMonthOfEra(int year, int month, int era)
    {
        checkDate(year, month, era);
        // E.g. month 3 tests bit 2 (value 4) of the year's mask.
        if ((yearTable[year - MIN_YEAR][0] & (1 << (month - 1))) == 0)
        {
            return 29;
        }
        return 30;
    }

    @Override
    public int getMonthsInYearOfEra(int year, int era)
    {
        checkYearMonth(year, era);
        return 12;
    }

    @Override
    public int getEra(DateTime time)
    {
        checkTicks(time.getTicks());
        return 1;
    }

    @Override
    public int getLeapMonthOfYear(int year, int era)
    {
        checkYearMonth(year, era);
        return 0;
    }

    @Override
    public int getDayOfMonth(DateTime time)
    {
        return this.getDatePart(time, Days);
    }

    @Override
    public int getDaysInYearOfEra(int year, int era)
    {
        checkYearMonth(year, era);
        return getDaysInHijriYear(year);
    }

    @Override
    public int getYear(DateTime time)
    {
        return this.getDatePart(time, Years);
    }

    @Override
    public boolean isLeapDayOfEra(int year, int month, int day, int era)
    {
        // Days 1 to 29 exist in every month, so only the year, month and era need checking; no day
        // is ever a leap day here.
        if (day >= 1 && day <= 29)
        {
            checkDate(year, month, era);
            return false;
        }

        int daysInMonthOfEra = getDaysInMonthOfEra(year, month, era);

        if (day >= 1 && day <= daysInMonthOfEra)
        {
            return false;
        }

        throw new ArgumentOutOfRangeException("day");
    }

    @Override
    public boolean isLeapMonthOfEra(int year, int month, int era)
    {
        checkDate(year, month, era);
        return false;
    }

    @Override
    public boolean isLeapYearOfEra(int year, int era)
    {
        checkYearMonth(year, era);
        // A 355-day year counts as leap; any other length does not.
        return this.getDaysInHijriYear(year) == 355;
    }

    @Override
    public DateTime createDateTimeInEra(int year, int month, int day, int hour, int minute, int second, int millisecond,
                                       int era)
    {
        if (day >= 1 && day <= 29)
        {
            checkDate(year, month, era);
        }
        else
        {
            int daysInMonthOfEra = getDaysInMonthOfEra(year, month, era);
            if (day < 1 || day > daysInMonthOfEra)
            {
                throw new ArgumentOutOfRangeException("day");
            }
        }

        long ticks = getTicksFromDate(year, month, day);
        // A negative day count is rejected before it is scaled into ticks.
        if (ticks < 0)
        {
            throw new ArgumentOutOfRangeException("ArgumentOutOfRange_BadYearMonthDay");
        }
        return new DateTime(ticks * 864000000000L + timeToTicks(hour, minute, second, millisecond));
    }

    @Override
    public int getFullYear(int year)
    {
        // Values of 100 or more are taken as full years and must lie in range; smaller ones use
        // the base class's two-digit rule.
        if (year >= 100)
        {
            if (year < MIN_YEAR || year > MAX_YEAR)
            {
                throw new ArgumentOutOfRangeException("year");
            }
            return year;
        }
        return super.getFullYear(year);
    }

    @Override
    public int getMaxYear()
    {
        return MAX_YEAR;
    }

    @Override
    public Object clone()
    {
        HijriCalendar obj = new HijriCalendar();
        // Reading through the getter turns the -1 sentinel into 1451; the field is assigned
        // directly, so no setter checks run on the copy.
        obj.twoDigitYearMax = getTwoDigitYearMax();
        return obj;
    }

    static void checkEra(int era)
    {
        // Accepts 0 as well as 1, the only era getEra returns.
        if (era >= 0 && era <= 1)
        {
            return;
        }
        throw new ArgumentOutOfRangeException("era");
    }

    static void checkTicks(long ticks)
    {
        // Both bounds are inclusive.
        if (!(MAX_DATE.getTicks() >= ticks && MIN_DATE.getTicks() <= ticks))
        {
            throw new ArgumentOutOfRangeException("time");
        }
    }

    static void checkDate(int year, int month, int era)
    {
        checkYearMonth(year, era);
        if (month >= 1 && month <= 12)
        {
            return;
        }
        throw new ArgumentOutOfRangeException("month");
    }

    static void checkYearMonth(int year, int era)
    {
        checkEra(era);
        if (year >= MIN_YEAR && year <= MAX_YEAR)
        {
            return;
        }
        throw new ArgumentOutOfRangeException("year");
    }

    private static DateTime createDate(int[] YearInfo)
    {
        return new DateTime(YearInfo[1], YearInfo[2], YearInfo[3]);
    }


    private static void getDateParts(DateTime time, int[] year, int[] month, int[] day)
    {
        // n is whole days since MIN_DATE; dividing by 355 gives a starting row index that the loop
        // moves forward from.
        int n = (int) ((time.getTicks() - MIN_DATE.getTicks()) / 864000000000L);
        int info = n / 355;
        // find the first year table entry that does not start after the given date
        do
        {
            // info is incremented before the first comparison, and the loop stops at the first row
            // whose start is not before the time.
            info++;
            boolean isAfter = time.compareTo( createDate(yearTable[info]) ) > 0;
            if (!isAfter)
            {
                break;
            }
        } while (true);
        // Unless the time falls exactly on that row's start, step back one row so info is the year
        // containing the time.
        if (time.compareTo( createDate(yearTable[info]) ) != 0)
        {
            info--;
        }
        TimeSpan timeSpan = time.subtract( createDate(yearTable[info]) );
        year[0] = info + 1318;
        month[0] = 1;
        day[0] = 1;
        double span = timeSpan.getTotalDays();
        // Walks the month mask, subtracting whole months; e.g. 45 days with months of 30 then 29
        // leaves 15 in month 2, giving day 16.
        int firstMonthDays = 29 + (yearTable[info][0] & 1);
        int stakedMonthBits = yearTable[info][0] >> 1;
        while (span >= firstMonthDays)
        {
            span = span - firstMonthDays;
            firstMonthDays = 29 + (stakedMonthBits & 1);
            stakedMonthBits = stakedMonthBits >> 1;
            month[0]++;
        }

        // The cast drops any fraction of a day left by the time of day.
        day[0] += (int) span;
    }

    private static void getDateParts(int year, int month, int day, int[] year2, int[] month2, int[] day2)
    {
        // Day offset from the year start is day - 1 plus the lengths of earlier months; e.g. month
        // 3 day 5 after months of 30 and 29 gives 63.
        int d = day - 1;
        int y = year - MIN_YEAR;
        DateTime date = createDate(yearTable[y]);
        int bits = yearTable[y][0];
        for (int m = 1; m < month; m++)
        {
            d = d + 29 + (bits & 1);
            bits = bits >> 1;
        }
        date = date.addDays((double) d);
        year2[0] = date.getYear();
        month2[0] = date.getMonth();
        day2[0] = date.getDay();
    }

    private static long getTicksFromDate(int year, int month, int day)
    {
        // The three arrays serve as out-parameters; their initial values are overwritten.
        int[] dateParts = { 1, 1, 1 };
        int[] yearOut = dateParts.clone();
        int[] monthOut = dateParts.clone();
        int[] dayOut = dateParts.clone();

        getDateParts(year, month, day, yearOut, monthOut, dayOut);

        return CalendarTables.dateToDays(yearOut[0], monthOut[0], dayOut[0]);
    }

    /**
     * Selectors for getDatePart; any other value ends in InvalidOperationException.
     */
    final static int DaysInYear = 1;
    final static int Days = 3;
    final static int Months = 2;
    final static int Years = 0;

    int getDatePart(DateTime time, int part)
    {
        int[] resultYear = {1};
        int[] resultMonth = {1};
        int[] resultDay = {1};

        checkTicks(time.getTicks());
        getDateParts(time, resultYear, resultMonth, resultDay);

        int year = resultYear[0];
        int month = resultMonth[0];
        int day = resultDay[0];

        if (part == Years)
        {
            return year;
        }
        if (part == Months)
        {
            return month;
        }
        if (part == Days)
        {
            return day;
        }
        if (part == DaysInYear)
        {
            // Day of year is the day difference from the first day of month 1 plus one, so that
            // first day yields 1.
            return (int) (HijriCalendar.getTicksFromDate(year, month, day) - HijriCalendar.getTicksFromDate(year,  1, 1) + 1);
        }

        throw new InvalidOperationException("InvalidOperation_DateTimeParsing");
    }

    static int getDaysInHijriYear(int year)
    {
        int days = 0;
        // The sum is 348 plus one for each set bit among the low 12 bits of the mask.
        int info = yearTable[year - MIN_YEAR][0];
        for (int m = 1; m <= 12; m++)
        {
            days = days + 29 + (info & 1);
            info = info >> 1;
        }
        return days;
    }
}
