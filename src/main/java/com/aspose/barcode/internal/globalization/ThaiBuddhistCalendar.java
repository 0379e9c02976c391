/*
 * Implements a Thai Buddhist calendar by delegating nearly every operation to an EraCalendarHelper
 * built from the Thai Buddhist era table. Its own code covers only the calendar id, the supported
 * range, two-digit-year handling and clone. getFullYear passes the stored two-digit maximum to the
 * helper. The helper's maximum year limits setTwoDigitYearMax.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendars.CalendarTables;
import com.aspose.barcode.internal.calendars.EraCalendarHelper;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.DateTime;

/** 
 
  Represents the Thai Buddhist calendar.
*/
@ArrayMarker

public class ThaiBuddhistCalendar extends AbstractCalendar
{
    /**
     * Each instance builds its own helper, bound to this calendar and the era table.
     */
    EraCalendarHelper helper = new EraCalendarHelper(this, CalendarTables.getThaiBuddhistEras());

    @Override
    public int getCalendarId()
    {
        return 7;
    }

    /** 
     Gets a list of eras under the current calendar.
    */
    @Override
    public int[] getEraBounds()
    {
        return helper.getEras();
    }

    @Override
    public DateTime getMinSupportedDate()
    {
        // Returns a new DateTime from copy() rather than the shared constant itself.
        return DateTime.MIN_VALUE.copy();
    }

    @Override
    public DateTime getMaxSupportedDate()
    {
        // Each call returns a new copy, so callers cannot alter the shared maximum.
        return DateTime.MAX_VALUE.copy();
    }

    @Override
    public int getTwoDigitYearMax()
    {
        // -1 marks an unset value; the first read stores 2572.
        if (twoDigitYearMax == -1)
        {
            twoDigitYearMax = 2572;
        }
        return twoDigitYearMax;
    }

    @Override
    public void setTwoDigitYearMax(int value)
    {
        // The read-only check precedes the range check of 99 to the helper's maximum year.
        super.checkReadOnly();
        if (value < 99 || value > helper.getMaxYear())
        {
            throw new ArgumentOutOfRangeException("year");
        }
        twoDigitYearMax = value;
    }

    @Override
    public DateTime addMonths(DateTime time, int months)
    {
        // The helper decides how out-of-range results are reported.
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
        // Week numbering is overridden as well, with the rule interpreted by the helper.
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
        // All field and era validation happens inside the helper.
        return helper.toDateTime(year, month, day, hour, minute, second, millisecond, era);
    }

    @Override
    public int getFullYear(int year)
    {
        // Unlike the Taiwan calendar, short years are expanded by the helper using the current
        // two-digit maximum, read through the getter so the default applies.
        return helper.toFourDigitYear(year, getTwoDigitYearMax());
    }

    @Override
    public int getMaxYear()
    {
        return helper.getMaxYear();
    }

    @Override
    public Object clone()
    {
        ThaiBuddhistCalendar obj = new ThaiBuddhistCalendar();
        // Copies the value through the setter, so the read-only and range checks run on the new
        // instance.
        obj.setTwoDigitYearMax(getTwoDigitYearMax());
        return obj;
    }
}
