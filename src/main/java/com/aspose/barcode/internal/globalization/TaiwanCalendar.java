/*
 * Implements a Taiwan calendar almost entirely by delegation to an EraCalendarHelper built from
 * the Taiwan era table. Date arithmetic, date parts, leap tests and construction all pass straight
 * through to the helper. The class itself supplies only the calendar id, the supported range,
 * two-digit-year handling, getFullYear and clone. The helper's maximum year bounds both
 * setTwoDigitYearMax and getFullYear.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.calendars.EraCalendarHelper;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.DateTime;

/** 
 
 Represents the Taiwan calendar.
*/
@ArrayMarker

public class TaiwanCalendar extends AbstractCalendar
{
    /**
     * Returned directly by getMinSupportedDate without copy(), so every caller receives this one
     * shared instance.
     */
    final static DateTime MIN_DATE = new DateTime(1912, 1, 1);
    /**
     * The helper receives this calendar and the era table; each instance builds its own helper.
     */
    EraCalendarHelper helper = new EraCalendarHelper(this, CalendarTables.getTaiwanEras());

    @Override
    public int getCalendarId()
    {
        return 4;
    }

    @Override
    public int[] getEraBounds()
    {
        return helper.getEras();
    }

    @Override
    public DateTime getMinSupportedDate()
    {
        return MIN_DATE;
    }

    @Override
    public DateTime getMaxSupportedDate()
    {
        // Hands out a copy, unlike getMinSupportedDate.
        return DateTime.MAX_VALUE.copy();
    }

    @Override
    public int getTwoDigitYearMax()
    {
        // -1 marks an unset value; the default is 99.
        if (twoDigitYearMax == -1)
        {
            twoDigitYearMax = 99;
        }
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value)
    {
        // The read-only check runs before the range check, so a read-only calendar rejects even an
        // out-of-range value through checkReadOnly first.
        super.checkReadOnly();
        // Valid values run from 99 up to the helper's maximum year.
        if (value < 99 || value > helper.getMaxYear())
        {
            throw new ArgumentOutOfRangeException("year");
        }
        twoDigitYearMax = value;
    }

    @Override
    public DateTime addMonths(DateTime time, int months)
    {
        // Range and era rules for the arithmetic live in the helper.
        return helper.addMonths(time, months);
    }

    @Override
    public DateTime addYears(DateTime time, int years)
    {
        return helper.addYears(time, years);
    }

    @Override
    public int getMonth(DateTime time)
    {
        return helper.getMonth(time);
    }

    @Override
    public int getDayOfWeek(DateTime time)
    {
        return helper.getDayOfWeek(time);
    }

    @Override
    public int getDayOfYear(DateTime time)
    {
        return helper.getDayOfYear(time);
    }

    @Override
    public int getDaysInMonthOfEra(int year, int month, int era)
    {
        return helper.getDaysInMonth(year, month, era);
    }

    @Override
    public int getMonthsInYearOfEra(int year, int era)
    {
        return helper.getMonthsInYear(year, era);
    }

    @Override
    public int getEra(DateTime time)
    {
        return helper.getEra(time);
    }

    @Override
    public int getLeapMonthOfYear(int year, int era)
    {
        return helper.getLeapMonth(year, era);
    }

    @Override
    public int getDayOfMonth(DateTime time)
    {
        return helper.getDayOfMonth(time);
    }

    @Override
    public int getDaysInYearOfEra(int year, int era)
    {
        return helper.getDaysInYear(year, era);
    }

    @Override
    public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek)
    {
        // Overrides week numbering too, so the rule and first-day arguments are interpreted by the
        // helper.
        return helper.getWeekOfYear(time, rule, firstDayOfWeek);
    }

    @Override
    public int getYear(DateTime time)
    {
        return helper.getYear(time);
    }

    @Override
    public boolean isLeapDayOfEra(int year, int month, int day, int era)
    {
        return helper.isLeapDay(year, month, day, era);
    }

    @Override
    public boolean isLeapMonthOfEra(int year, int month, int era)
    {
        return helper.isLeapMonth(year, month, era);
    }

    @Override
    public boolean isLeapYearOfEra(int year, int era)
    {
        return helper.isLeapYear(year, era);
    }

    @Override
    public DateTime createDateTimeInEra(int year, int month, int day, int hour, int minute, int second, int millisecond,
                                       int era)
    {
        // Validation of every field and the era is left to the helper.
        return helper.toDateTime(year, month, day, hour, minute, second, millisecond, era);
    }

    @Override
    public int getFullYear(int year)
    {
        // Two-digit years are not expanded: any year from 1 to the helper's maximum is returned
        // unchanged.
        if (year <= 0)
            throw new ArgumentOutOfRangeException("year");
        if (year > helper.getMaxYear())
            throw new ArgumentOutOfRangeException("year");
        return year;
    }

    @Override
    public int getMaxYear()
    {
        return helper.getMaxYear();
    }

    @Override
    public Object clone()
    {
        TaiwanCalendar obj = new TaiwanCalendar();
        // Goes through setTwoDigitYearMax, so the copied value passes the same range and read-only
        // checks; the default of 99 is within range.
        obj.setTwoDigitYearMax(getTwoDigitYearMax());
        return obj;
    }
}
