package com.aspose.barcode.internal.calendar;

import com.aspose.barcode.internal.globalization.AbstractCalendar;
import com.aspose.barcode.internal.globalization.HijriCalendar;
import com.aspose.barcode.internal.globalization.TaiwanCalendar;
import com.aspose.barcode.internal.globalization.ThaiBuddhistCalendar;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

/**
 * Creates a calendar from its id: 0 (not set) and 1 give the Gregorian calendar, 2 the Hijri
 * calendar, 4 the Taiwan and 7 the Thai Buddhist calendar.
 */
public final class CalendarFactory
{
	private CalendarFactory()
	{
	}

	public static AbstractCalendar fromId(int calendarId)
	{
		switch (calendarId)
		{
			case 0:
			case 1:
				return new GregorianCalendar();
			case 2:
				return new HijriCalendar();
			case 4:
				return new TaiwanCalendar();
			case 7:
				return new ThaiBuddhistCalendar();
			default:
				throw new ArgumentOutOfRangeException("calendarId", "Calendar ID " + calendarId + " is not supported.");
		}
	}
}
