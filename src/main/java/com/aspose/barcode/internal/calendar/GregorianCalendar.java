/*
 * Implements the Gregorian calendar by handing every date calculation to an EraCalendarHelper set
 * up with a single era. Era years equal Gregorian years, so the helper's year offset is zero and
 * its range checks cover years 1 to 9999. The supported range is the full DateTime range, and
 * two-digit years are widened against getTwoDigitYearMax.
 */
package com.aspose.barcode.internal.calendar;

import com.aspose.barcode.internal.calendars.EraCalendarHelper;
import com.aspose.barcode.internal.globalization.AbstractCalendar;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.DateTime;

/**
 * The Gregorian calendar of the Christian era, over the whole DateTime range.
 */
public class GregorianCalendar extends AbstractCalendar
{
	/**
	 * One era, number 1, starting at tick 0 with offset 0; the helper also accepts era 0 as this
	 * era, and any other era number throws.
	 */
	private final EraCalendarHelper helper = new EraCalendarHelper(this,
			new EraCalendarHelper.Era[]{new EraCalendarHelper.Era(1, 0L, 0, 1, 9999)});

	@Override
	public int getCalendarId()
	{
		return 1;
	}

	@Override
	public int[] getEraBounds()
	{
		return helper.getEras();
	}

	@Override
	public DateTime getMinSupportedDate()
	{
		return DateTime.MIN_VALUE.copy();
	}

	@Override
	public DateTime getMaxSupportedDate()
	{
		return DateTime.MAX_VALUE.copy();
	}

	/**
	 * 2049 until set, so two-digit years 50..99 fall in the 1900s.
	 */
	@Override
	public int getTwoDigitYearMax()
	{
		int value = super.getTwoDigitYearMax();
		return value == -1 ? 2049 : value;
	}

	@Override
	public void setTwoDigitYearMax(int value)
	{
		// Accepts 99 through 9999 inclusive; anything outside throws before the base value
		// changes.
		if (value < 99 || value > 9999)
			throw new ArgumentOutOfRangeException("year");
		super.setTwoDigitYearMax(value);
	}

	@Override
	public int getMaxYear()
	{
		return helper.getMaxYear();
	}

	@Override
	public DateTime addMonths(DateTime date, int months)
	{
		return helper.addMonths(date, months);
	}

	@Override
	public DateTime addYears(DateTime date, int years)
	{
		return helper.addYears(date, years);
	}

	@Override
	public int getMonth(DateTime date)
	{
		return helper.getMonth(date);
	}

	@Override
	public int getDayOfWeek(DateTime date)
	{
		return helper.getDayOfWeek(date);
	}

	@Override
	public int getDayOfYear(DateTime date)
	{
		return helper.getDayOfYear(date);
	}

	@Override
	public int getDaysInMonthOfEra(int year, int month, int era)
	{
		return helper.getDaysInMonth(year, month, era);
	}

	@Override
	public int getDaysInYearOfEra(int year, int era)
	{
		return helper.getDaysInYear(year, era);
	}

	@Override
	public int getEra(DateTime date)
	{
		return helper.getEra(date);
	}

	@Override
	public int getDayOfMonth(DateTime date)
	{
		return helper.getDayOfMonth(date);
	}

	@Override
	public int getMonthsInYearOfEra(int year, int era)
	{
		return helper.getMonthsInYear(year, era);
	}

	@Override
	public DateTime createDateTimeInEra(int year, int month, int day, int hour, int minute, int second, int millisecond, int era)
	{
		// The helper checks the year against 1..9999, the day against the month's length, and the
		// time fields, throwing ArgumentOutOfRangeException on any failure.
		return helper.toDateTime(year, month, day, hour, minute, second, millisecond, era);
	}

	@Override
	public int getYear(DateTime date)
	{
		return helper.getYear(date);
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
	public int getFullYear(int year)
	{
		// With the default 2049, 49 gives 2049 and 50 gives 1950; years of 100 or more pass
		// through if at most 9999, and negative years throw.
		return helper.toFourDigitYear(year, getTwoDigitYearMax());
	}
}
