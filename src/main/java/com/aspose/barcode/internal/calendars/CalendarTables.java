package com.aspose.barcode.internal.calendars;

import com.aspose.barcode.internal.calendar.CalendarCore;
import com.aspose.barcode.internal.runtime.DateTime;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;

/**
 * Data of the non-Gregorian calendars: the Hijri (Umm al-Qura) year table, taken from the JDK's
 * Hijrah chronology, and the eras of the Taiwan and Thai Buddhist calendars.
 */
public final class CalendarTables
{
	private static final int HIJRI_FIRST_YEAR = 1318;
	private static final int HIJRI_LAST_YEAR = 1451;
	private static int[][] hijriYears;

	private CalendarTables()
	{
	}

	/**
	 * One row per Hijri year from 1318 to 1451: a mask whose bit m-1 is set when month m has 30
	 * days, then the Gregorian year, month and day on which the year begins.
	 */
	public static synchronized int[][] getHijriYearInfo()
	{
		if (hijriYears == null)
		{
			int[][] table = new int[HIJRI_LAST_YEAR - HIJRI_FIRST_YEAR + 1][];
			for (int year = HIJRI_FIRST_YEAR; year <= HIJRI_LAST_YEAR; year++)
			{
				int mask = 0;
				for (int month = 1; month <= 12; month++)
				{
					if (HijrahDate.of(year, month, 1).lengthOfMonth() == 30)
						mask |= 1 << (month - 1);
				}
				LocalDate start = LocalDate.from(HijrahDate.of(year, 1, 1));
				table[year - HIJRI_FIRST_YEAR] = new int[]{mask, start.getYear(), start.getMonthValue(), start.getDayOfMonth()};
			}
			hijriYears = table;
		}
		return hijriYears;
	}

	/**
	 * The Republic of China era: year 1 is 1912.
	 */
	public static EraCalendarHelper.Era[] getTaiwanEras()
	{
		return new EraCalendarHelper.Era[]{new EraCalendarHelper.Era(1, EraCalendarHelper.dateToTicks(1912, 1, 1), 1911, 1, 8088)};
	}

	/**
	 * The Buddhist era: year 544 is 1 AD.
	 */
	public static EraCalendarHelper.Era[] getThaiBuddhistEras()
	{
		return new EraCalendarHelper.Era[]{new EraCalendarHelper.Era(1, 0L, -543, 544, 10542)};
	}

	/**
	 * Days from 1 January of year 1 to the given Gregorian date.
	 */
	public static long dateToDays(int year, int month, int day)
	{
		return EraCalendarHelper.dateToTicks(year, month, day) / EraCalendarHelper.TICKS_PER_DAY;
	}

	public static void checkAddResult(long ticks, DateTime minDate, DateTime maxDate)
	{
		CalendarCore.checkAddResult(ticks, minDate, maxDate);
	}
}
