package com.aspose.barcode.internal.calendar;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.DateTime;

/**
 * Checks shared by the calendars.
 */
public final class CalendarCore
{
	private CalendarCore()
	{
	}

	/**
	 * Rejects a result of date arithmetic that lies outside minDate..maxDate.
	 */
	public static void checkAddResult(long ticks, DateTime minDate, DateTime maxDate)
	{
		if (ticks < minDate.getTicks() || ticks > maxDate.getTicks())
		{
			throw new ArgumentException("The result is out of the supported range for this calendar. The result should be between "
					+ minDate + " (Gregorian date) and " + maxDate + " (Gregorian date), inclusive.");
		}
	}
}
