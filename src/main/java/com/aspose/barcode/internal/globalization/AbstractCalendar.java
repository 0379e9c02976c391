package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendar.CalendarCore;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.DateTime;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NetEnumerable;

@ArrayMarker
public abstract class AbstractCalendar implements NetEnumerable, Cloneable {

    public static int defaultEra;

    /** Indicates whether this object is readonly */
    private boolean readOnly;

    int twoDigitYearMax = -1;

    /**
     * Initializes a new instance of the {@code AbstractCalendar} class.
     */
    protected AbstractCalendar() {
    }

    /**
     * Gets a value representing the identifier of the calendar being used.
     *
     * @return value representing the identifier of the calendar being used
     */
    public int getCalendarId() {
        return 0;
    }

    public abstract int[] getEraBounds();

    /**
     * The era numbers of this calendar, latest first.
     */
    public int[] getEras() {
        return getEraBounds();
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public DateTime getMinSupportedDate() {
        return DateTime.MIN_VALUE.copy();
    }

    public DateTime getMaxSupportedDate() {
        return DateTime.MAX_VALUE.copy();
    }

    public int getTwoDigitYearMax() {
        return this.twoDigitYearMax;
    }

    public void setTwoDigitYearMax(int value) {
        // This throws InvalidOperationException once the calendar has been made read-only.
        checkReadOnly();
        this.twoDigitYearMax = value;
    }

    public abstract int getMaxYear();

    public DateTime addDays(DateTime date, int days) {
        // 86,400,000 is the number of milliseconds in a day; addScaledTicks scales to
        // milliseconds.
        return addScaledTicks(date, days, 86400000);
    }

    public abstract DateTime addMonths(DateTime date, int months);

    public abstract DateTime addYears(DateTime date, int years);

    public abstract int getMonth(DateTime date);

    /**
     * Gets the day of the week in the specified {@code DateTime}
     * corresponding to the date.
     *
     * @param date a {@code DateTime} object representing the date to
     * read
     *
     * @return day of the week value in the specified {@code DateTime}
     */
    public abstract int getDayOfWeek(DateTime date);

    /**
     * Gets the day of the year in the specified date corresponding to the date.
     *
     * @param date a {@code DateTime} object representing the date to
     * read
     *
     * @return the day of the year in the specified date
     */
    public abstract int getDayOfYear(DateTime date);

    /**
     * Gets the number of days in a particular month in an era in the date.
     *
     * @param year a reference year
     * @param month a reference month
     *
     * @return the number of days in the particular month under the reference
     * year
     */
    public int getDaysInMonth(int year, int month) {
        return getDaysInMonthOfEra(year, month, 0);
    }

    public abstract int getDaysInMonthOfEra(int year, int month, int era);

    /**
     * Gets the number of days in a reference year under the current
     * calendar.
     *
     * @param year a reference year
     *
     * @return the number of days in a reference year
     */
    public int getDaysInYear(int year) {
        return getDaysInYearOfEra(year, 0);
    }

    public abstract int getDaysInYearOfEra(int year, int era);

    public abstract int getEra(DateTime date);

    /**
     * Gets hour of the specified {@code DateTime} object that corresponds
     * to the same time of the same date.
     *
     * @param date a {@code DateTime} object to read
     *
     * @return hour value of the specified {@code date}
     */
    public int getHour(DateTime date) {
        // Ticks are 100-nanosecond units, so 36,000,000,000 ticks make one hour; the modulo keeps
        // the hour of the day, 0 to 23.
        return (int) (date.getTicks() / /*TicksPerHour*/36000000000L % 24);
    }

    /**
     * Gets the day of month of the specified date.
     *
     * @param date a {@code DateTime} object representing the time to
     * read
     *
     * @return the day of month of the specified date
     */
    public abstract int getDayOfMonth(DateTime date);

    public int getFullYear(int year) {
        // Negative years are rejected; values of 100 and above are returned as they are.
        if (year < 0) {
            throw new ArgumentOutOfRangeException("year");
        }
        if (year < 100) {
            // Two-digit years map into the hundred years ending at getTwoDigitYearMax. With 2049,
            // 30 gives 2030 and 50 gives 1950, because 50 is past 49.
            return (getTwoDigitYearMax() / 100 - (year > getTwoDigitYearMax() % 100 ? 1 : 0)) * 100 + year;
        }
        return year;
    }

    /**
     * Gets the number of months in a particular year in an era associated with
     * this class.
     *
     * @param year a reference year
     *
     * @return the number of months in a particular year
     */
    public int getMonthsInYear(int year) {
        return getMonthsInYearOfEra(year, 0);
    }

    public abstract int getMonthsInYearOfEra(int year, int era);

    /**
     * Gets second of the specified {@code DateTime} object that corresponds
     * to the same time of the same date.
     *
     * @param date a {@code DateTime} object to read
     *
     * @return second value of the specified {@code date}
     */
    public int getSecond(DateTime date) {
        // 10,000,000 ticks make one second; the modulo keeps the second within the minute.
        return (int) (date.getTicks() / 10000000L % 60);
    }

    public DateTime createDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        return createDateTimeInEra(year, month, day, hour, minute, second, millisecond, 0);
    }

    public abstract DateTime createDateTimeInEra(int year, int month, int day, int hour, int minute, int second, int millisecond, int era);

    /**
     * Gets the week of year corresponding to the given date.
     *
     * @param date a {@code DateTime} object representing the time to read
     * @param rule a {@code CalendarWeekRule} value defining the calendar week
     * rule
     * @param firstDayOfWeek a value representing the first
     * day of the week
     *
     * @return week of year value for the given the date
     */
    public int getWeekOfYear(DateTime date, int rule, int firstDayOfWeek) {
        // Days of the week are 0 to 6; anything else is rejected before the rule is looked at.
        if (firstDayOfWeek < 0 || firstDayOfWeek > 6) {
            throw new ArgumentOutOfRangeException("firstDayOfWeek");
        }
        switch (rule) {
            case CalendarWeekRule.FIRST_DAY:
                return getFirstDayWeekOfYear(date, firstDayOfWeek);
            case CalendarWeekRule.FIRST_FULL_WEEK:
                // A full week needs all 7 days in the new year; a four-day rule needs at least 4.
                return getWeekOfYearByRule(date, rule, firstDayOfWeek, 7);
            case CalendarWeekRule.FIRST_FOUR_DAY_WEEK:
                return getWeekOfYearByRule(date, rule, firstDayOfWeek, 4);
            default:
                throw new ArgumentOutOfRangeException("rule");
        }
    }

    /**
     * Gets the year of the specified date.
     *
     * @param date the date to read
     *
     * @return the year of the specified date
     */
    public abstract int getYear(DateTime date);

    /**
     * Indicates whether the date falls on a leap day of the year in the current
     * calendar instance.
     *
     * @param year a reference year
     * @param month a reference month
     * @param day a reference day
     *
     * @return true if the day is a leap day; otherwise, false
     */
    public boolean isLeapDay(int year, int month, int day) {
        return isLeapDayOfEra(year, month, day, 0);
    }

    public abstract boolean isLeapDayOfEra(int year, int month, int day, int era);

    /**
     * Indicates whether the specified date is a leap month in an era in the
     * calendar instance.
     *
     * @param year a reference year
     * @param month a reference month
     *
     * @return true if the month is a leap month; otherwise, false
     */
    public boolean isLeapMonth(int year, int month) {
        return isLeapMonthOfEra(year, month, 0);
    }

    public abstract boolean isLeapMonthOfEra(int year, int month, int era);

    /**
     * Indicates whether the year is a leap year under the calendar
     * instance.
     *
     * @param year a reference year
     *
     * @return true if the year is a leap year; otherwise, false
     */
    public boolean isLeapYear(int year) {
        return isLeapYearOfEra(year, 0);
    }

    public abstract boolean isLeapYearOfEra(int year, int era);

    /**
     * Gets the leap month index of the specified year.
     *
     * @param year a reference year
     *
     * @return leap year month number
     */
    public int getLeapMonth(int year) {
        return getLeapMonthOfYear(year, 0);
    }

    public int getLeapMonthOfYear(int year, int era) {
        // Only leap years are searched; 0 means the year has no leap month.
        if (isLeapYearOfEra(year, era)) {
            int monthCount = getMonthsInYearOfEra(year, era);
            for (int month = 1; month <= monthCount; month++) {
                if (isLeapMonthOfEra(year, month, era)) {
                    return month;
                }
            }
        }
        return 0;
    }

    @Override
    public Object clone() {
        // A clone is always writable, even when this instance is read-only.
        AbstractCalendar newVal = (AbstractCalendar) memberwiseClone();
        newVal.setReadOnly(false);
        return newVal;
    }

    /**
     * A field-by-field copy of this calendar.
     */
    protected Object memberwiseClone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Object copy() {
        return clone();
    }

    boolean isYearInRange(int year, int era) {
        return year >= getYear(getMinSupportedDate()) && year <= getYear(getMaxSupportedDate());
    }


    void setReadOnly(boolean value) {
        this.readOnly = value;
    }

    static long timeToTicks(int hour, int minute, int second, int millisecond) {
        // The hour, minute and second are checked together and rejected with no parameter name.
        // Milliseconds are checked apart and named.
        if (hour >= 0 && hour < 24 && minute >= 0 && minute < 60 && second >= 0 && second < 60) {
            if (millisecond < 0 || millisecond >= 1000) {
                throw new ArgumentOutOfRangeException("millisecond");
            }
            return hmsToTicks(hour, minute, second) + millisecond * /*TicksPerMillisecond*/10000L;
        }
        throw new ArgumentOutOfRangeException(null);
    }

    static long hmsToTicks(int hour, int minute, int second) {
        long totalSeconds = hour * 3600L + minute * 60L + second;
        // 922337203685 seconds times 10,000,000 ticks is just under Long.MAX_VALUE, so this bound
        // stops the multiplication below from overflowing.
        if (totalSeconds > 922337203685L || totalSeconds < -922337203685L) {
            throw new ArgumentOutOfRangeException("Overflow_TimeSpanTooLong");
        }
        return totalSeconds * /*TicksPerSecond*/10000000L;
    }

    DateTime addScaledTicks(DateTime date, double value, int scale) {

        // scale to milliseconds, rounding half away from zero
        long millis = (long) (value * (double) scale + (value >= 0.0 ? 0.5 : -0.5));

        // 315,537,897,600,000 ms is 3,652,059 days, the whole DateTime range. A shift at or past
        // it is rejected before it is turned into ticks, which keeps the multiplication from
        // overflowing.
        if (millis <= -315537897600000L || millis >= 315537897600000L) {
            throw new ArgumentOutOfRangeException("value");
        }

        long ticks = date.getTicks() + millis * /*TicksPerMillisecond*/10000L;
        // The sum is checked against this calendar's supported range before a DateTime is built
        // from it.
        CalendarCore.checkAddResult(ticks, getMinSupportedDate(), getMaxSupportedDate());

        return new DateTime(ticks);
    }

    /**
     * Gets the week of year corresponding to the first day of the year.
     *
     * @param date a {@code DateTime} object representing the time to read
     * @param firstDayOfWeek a value representing the first
     * day of the week
     *
     * @return a value indicating the week of a year
     */
    int getFirstDayWeekOfYear(DateTime date, int firstDayOfWeek) {
        // Determine the relative value of dayOfWeek with respect to firstDayOfWeek
        int firstDayRelativeValue = getDayOfYear(date) - 1;
        int dayOfWeek = getDayOfWeek(date);
        //Adjust the value of dayOfWeek using firstDayOfWeek
        dayOfWeek = (dayOfWeek - firstDayRelativeValue % 7 - firstDayOfWeek + 14) % 7;

        // Example: day of year 10 (relative 9), weekday 3, firstDayOfWeek 0. The adjusted value is
        // (3 - 2 - 0 + 14) % 7 = 1, and (9 + 1) / 7 + 1 = 2.
        return (firstDayRelativeValue + dayOfWeek) / 7 + 1;
    }

    /**
     * Every setter must call this first so that a read-only calendar stays unchanged.
     */
    void checkReadOnly() {
        if (readOnly) {
            throw new InvalidOperationException("InvalidOperation_ReadOnly");
        }
    }


    /**
     * Gets the week of year corresponding to the first week of the year.
     *
     * @param date a {@code DateTime} object representing the time to read
     * @param rule a {@code CalendarWeekRule} value defining the calendar week
     * rule
     * @param firstDayOfWeek a value defining the first day
     * of the week
     * @param minDays an {@code int} defining the minimum days
     *
     * @return a value indicating the week of a year
     */
    int getWeekOfYearByRule(DateTime date, int rule, int firstDayOfWeek, int minDays) {
        //calculate days passed since first day of year
        int firstDayRelativeValue = getDayOfYear(date) - 1;
        //calculate offset by subtraction the relative days value, divided by 7(days of week), of dayOfWeek from firstDayOfWeek
        int offset = (firstDayOfWeek - (getDayOfWeek(date) - firstDayRelativeValue % 7) + 14) % 7;
        //if weekday of year before january 1 counts in current year
        if ((offset != 0) && (offset >= minDays)) {
            // When the partial first week is long enough to count, the year's week 1 starts that
            // many days before January 1.
            offset -= 7;
        }

        //calculate preliminary weekOfYear
        int weekOfYear = firstDayRelativeValue - offset;

        //handle case of week is present
        if (weekOfYear >= 0) {
            return weekOfYear / 7 + 1;
        }

        // handle case of week is not present because weekday of year belong to last year.

        //get last day of last year
        DateTime lastDayOfLastYear = date.addDays((double) -(firstDayRelativeValue + 1));
        // A date before week 1 belongs to the last week of the previous year, so the calculation
        // is repeated on December 31 of that year.
        return getWeekOfYearByRule(lastDayOfLastYear, rule, firstDayOfWeek, minDays);
    }
}
