package com.aspose.barcode.internal.runtime;

import java.util.Date;

/**
 * Converts java.util.Date values.
 */
public final class DateUtil {

    private DateUtil() {
    }

    /**
     * The local date and time of the instant.
     */
    public static DateTime forDate(Date date) {
        // A null date throws ArgumentNullException naming "date", before any conversion.
        if (date == null) {
            throw new ArgumentNullException("date");
        }
        return DateTime.fromJavaDate(date);
    }
}
