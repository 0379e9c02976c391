package com.aspose.barcode.internal.calendars;

import com.aspose.barcode.internal.calendar.CalendarCore;
import com.aspose.barcode.internal.globalization.AbstractCalendar;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.DateTime;

import java.time.LocalDate;

/**
 * Calendars that count Gregorian years from another starting year, in one or more eras. Dates are
 * Gregorian underneath; only the year number and the era differ. An era argument of 0 means the
 * current (latest) era.
 */
public final class EraCalendarHelper
{
	static final long TICKS_PER_DAY = 864000000000L;
	private static final long TICKS_PER_MILLISECOND = 10000L;
	/**
	 * Epoch day (days from 1970-01-01) of 0001-01-01, the day with tick 0.
	 */
	private static final long EPOCH_DAY_OF_TICK_ZERO = LocalDate.of(1, 1, 1).toEpochDay();

	/**
	 * An era: its number, the tick at which it starts, the number added to an era year to give the
	 * Gregorian year, and the first and last era years.
	 */
	public static final class Era
	{
		final int era;
		final long ticksStart;
		final int yearOffset;
		final int minEraYear;
		final int maxEraYear;

		public Era(int era, long ticksStart, int yearOffset, int minEraYear, int maxEraYear)
		{
			this.era = era;
			this.ticksStart = ticksStart;
			this.yearOffset = yearOffset;
			this.minEraYear = minEraYear;
			this.maxEraYear = maxEraYear;
		}
	}

	private final AbstractCalendar calendar;
	private final Era[] eras;

	/**
	 * eras runs from the latest era to the earliest.
	 */
	public EraCalendarHelper(AbstractCalendar calendar, Era[] eras)
	{
		this.calendar = calendar;
		this.eras = eras;
	}

	static long dateToTicks(int year, int month, int day)
	{
		return (LocalDate.of(year, month, day).toEpochDay() - EPOCH_DAY_OF_TICK_ZERO) * TICKS_PER_DAY;
	}

	private static LocalDate toDate(long ticks)
	{
		return LocalDate.ofEpochDay(ticks / TICKS_PER_DAY + EPOCH_DAY_OF_TICK_ZERO);
	}

	public int[] getEras()
	{
		int[] result = new int[eras.length];
		for (int i = 0; i < eras.length; i++)
			result[i] = eras[i].era;
		return result;
	}

	public int getMaxYear()
	{
		return eras[0].maxEraYear;
	}

	private Era findEra(int era)
	{
		if (era == 0)
			return eras[0];
		for (Era info : eras)
		{
			if (info.era == era)
				return info;
		}
		throw new ArgumentOutOfRangeException("era", "Era value was not valid.");
	}

	/**
	 * The Gregorian year of an era year, checked against the era's years.
	 */
	private int getGregorianYear(int year, int era)
	{
		Era info = findEra(era);
		if (year < info.minEraYear || year > info.maxEraYear)
			throw new ArgumentOutOfRangeException("year", "Valid values are between " + info.minEraYear + " and " + info.maxEraYear + ", inclusive.");
		return year + info.yearOffset;
	}

	/**
	 * The era in which the tick falls: the latest era that starts at or before it.
	 */
	private Era eraOf(long ticks)
	{
		for (Era info : eras)
		{
			if (ticks >= info.ticksStart)
				return info;
		}
		throw new ArgumentOutOfRangeException("time", "Time value was out of era range.");
	}

	private void checkResult(long ticks)
	{
		CalendarCore.checkAddResult(ticks, calendar.getMinSupportedDate(), calendar.getMaxSupportedDate());
	}

	public DateTime addMonths(DateTime time, int months)
	{
		if (months < -120000 || months > 120000)
			throw new ArgumentOutOfRangeException("months", "Valid values are between -120000 and 120000, inclusive.");
		LocalDate date = toDate(time.getTicks());
		long ticks = (date.plusMonths(months).toEpochDay() - EPOCH_DAY_OF_TICK_ZERO) * TICKS_PER_DAY + time.getTicks() % TICKS_PER_DAY;
		checkResult(ticks);
		return new DateTime(ticks);
	}

	/**
	 * 29 February becomes 28 February in a year that is not a leap year.
	 */
	public DateTime addYears(DateTime time, int years)
	{
		LocalDate date = toDate(time.getTicks());
		long ticks = (date.plusYears(years).toEpochDay() - EPOCH_DAY_OF_TICK_ZERO) * TICKS_PER_DAY + time.getTicks() % TICKS_PER_DAY;
		checkResult(ticks);
		return new DateTime(ticks);
	}

	public int getMonth(DateTime time)
	{
		return toDate(time.getTicks()).getMonthValue();
	}

	public int getDayOfMonth(DateTime time)
	{
		return toDate(time.getTicks()).getDayOfMonth();
	}

	/**
	 * 0 for Sunday through 6 for Saturday; tick 0 was a Monday.
	 */
	public int getDayOfWeek(DateTime time)
	{
		return (int)((time.getTicks() / TICKS_PER_DAY + 1) % 7);
	}

	public int getDayOfYear(DateTime time)
	{
		return toDate(time.getTicks()).getDayOfYear();
	}

	public int getDaysInMonth(int year, int month, int era)
	{
		int gregorianYear = getGregorianYear(year, era);
		if (month < 1 || month > 12)
			throw new ArgumentOutOfRangeException("month", "Month must be between one and twelve.");
		return LocalDate.of(gregorianYear, month, 1).lengthOfMonth();
	}

	public int getDaysInYear(int year, int era)
	{
		return LocalDate.of(getGregorianYear(year, era), 1, 1).lengthOfYear();
	}

	public int getEra(DateTime time)
	{
		return eraOf(time.getTicks()).era;
	}

	/**
	 * The era year of the date.
	 */
	public int getYear(DateTime time)
	{
		long ticks = time.getTicks();
		return toDate(ticks).getYear() - eraOf(ticks).yearOffset;
	}

	public int getMonthsInYear(int year, int era)
	{
		getGregorianYear(year, era);
		return 12;
	}

	/**
	 * These calendars have no leap months, so this is 0 for every valid year.
	 */
	public int getLeapMonth(int year, int era)
	{
		getGregorianYear(year, era);
		return 0;
	}

	public boolean isLeapYear(int year, int era)
	{
		return LocalDate.of(getGregorianYear(year, era), 1, 1).isLeapYear();
	}

	public boolean isLeapMonth(int year, int month, int era)
	{
		getDaysInMonth(year, month, era);
		return false;
	}

	public boolean isLeapDay(int year, int month, int day, int era)
	{
		int days = getDaysInMonth(year, month, era);
		if (day < 1 || day > days)
			throw new ArgumentOutOfRangeException("day", "Day must be between 1 and " + days + ".");
		return isLeapYear(year, era) && month == 2 && day == 29;
	}

	public DateTime toDateTime(int year, int month, int day, int hour, int minute, int second, int millisecond, int era)
	{
		int gregorianYear = getGregorianYear(year, era);
		int days = getDaysInMonth(year, month, era);
		if (day < 1 || day > days)
			throw new ArgumentOutOfRangeException("day", "Day must be between 1 and " + days + ".");
		if (hour < 0 || hour >= 24 || minute < 0 || minute >= 60 || second < 0 || second >= 60)
			throw new ArgumentOutOfRangeException(null, "Hour, Minute, and Second parameters describe an un-representable DateTime.");
		if (millisecond < 0 || millisecond >= 1000)
			throw new ArgumentOutOfRangeException("millisecond", "Valid values are between 0 and 999, inclusive.");
		long timeTicks = ((hour * 3600L + minute * 60L + second) * 1000L + millisecond) * TICKS_PER_MILLISECOND;
		return new DateTime(dateToTicks(gregorianYear, month, day) + timeTicks);
	}

	/**
	 * A two-digit year is placed in the hundred years that end with twoDigitYearMax; a longer one
	 * must be a valid year of the current era.
	 */
	public int toFourDigitYear(int year, int twoDigitYearMax)
	{
		if (year < 0)
			throw new ArgumentOutOfRangeException("year", "Non-negative number required.");
		if (year < 100)
		{
			int y = year % 100;
			return (twoDigitYearMax / 100 - (y > twoDigitYearMax % 100 ? 1 : 0)) * 100 + y;
		}
		Era current = eras[0];
		if (year < current.minEraYear || year > current.maxEraYear)
			throw new ArgumentOutOfRangeException("year", "Valid values are between " + current.minEraYear + " and " + current.maxEraYear + ", inclusive.");
		return year;
	}

	/**
	 * Week numbers by the rule: 0 counts the week holding 1 January as week 1, 1 the first full
	 * week, 2 the first week with at least four days of the year.
	 */
	public int getWeekOfYear(DateTime time, int rule, int firstDayOfWeek)
	{
		if (firstDayOfWeek < 0 || firstDayOfWeek > 6)
			throw new ArgumentOutOfRangeException("firstDayOfWeek");
		switch (rule)
		{
			case 0:
			{
				int dayOfYear = getDayOfYear(time) - 1;
				int offset = (getDayOfWeek(time) - dayOfYear % 7 - firstDayOfWeek + 14) % 7;
				return (dayOfYear + offset) / 7 + 1;
			}
			case 1:
				return weekByMinimumDays(time.getTicks(), firstDayOfWeek, 7);
			case 2:
				return weekByMinimumDays(time.getTicks(), firstDayOfWeek, 4);
			default:
				throw new ArgumentOutOfRangeException("rule");
		}
	}

	private int weekByMinimumDays(long ticks, int firstDayOfWeek, int minDays)
	{
		int dayOfYear = toDate(ticks).getDayOfYear() - 1;
		int dayOfWeek = (int)((ticks / TICKS_PER_DAY + 1) % 7);
		int offset = (firstDayOfWeek - (dayOfWeek - dayOfYear % 7) + 14) % 7;
		if (offset != 0 && offset >= minDays)
			offset -= 7;
		int day = dayOfYear - offset;
		if (day >= 0)
			return day / 7 + 1;
		// The date belongs to the last week of the previous year.
		return weekByMinimumDays(ticks - (dayOfYear + 1) * TICKS_PER_DAY, firstDayOfWeek, minDays);
	}
}
