/*
 * Integer codes for the three week-numbering rules that AbstractCalendar.getWeekOfYear switches on
 * to pick its first-week calculation.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.EnumBase;

@ArrayMarker
public final class CalendarWeekRule extends EnumBase {
    public final static int FIRST_DAY = 0;
    public final static int FIRST_FULL_WEEK = 1;
    public final static int FIRST_FOUR_DAY_WEEK = 2;

    static {
        // Registers display names with EnumBase so each code maps to a readable name.
        register(new SimpleInfo(CalendarWeekRule.class, Integer.class) {{
            addValue("FirstDay", FIRST_DAY);
            addValue("FirstFullWeek", FIRST_FULL_WEEK);
            addValue("FirstFourDayWeek", FIRST_FOUR_DAY_WEEK);
        }});
    }

    private CalendarWeekRule() {
    }
}
