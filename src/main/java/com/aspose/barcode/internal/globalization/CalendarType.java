/*
 * Defines four int constants for calendar kinds, 0 to 3, and registers each with EnumBase under
 * the display name paired with its value in the static block. The private constructor means the
 * class is never instantiated and only supplies these constants.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.runtime.EnumBase;

/** 
 
 Describes the type of calendar.
*/
public final class CalendarType extends EnumBase
{
    public static final int UNKNOWN = 0;
    public static final int SOLAR = 1;
    public static final int LUNAR = 2;
    public static final int LUNISOLAR = 3;

    static {
        register(new EnumBase.SimpleInfo(CalendarType.class, Integer.class)
        {
            {
                addConstant("Unknown", 0L);
                addConstant("SolarCalendar", 1L);
                addConstant("LunarCalendar", 2L);
                addConstant("LunisolarCalendar", 3L);
            }
        });
    }


    private CalendarType()
    {
    }

}
