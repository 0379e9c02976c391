package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * Parses values given in an exact format.
 */
public final class ValueParser {

    private ValueParser() {
    }

    /**
     * A date and time in a .NET date format such as "yyMMdd"; text that does not match throws
     * InvalidFormatException.
     */
    public static DateTime parse(String text, String format, CultureInfo provider) {
        // The same parse as Point3D.parse, returned as a DateTime.
        return DateTime.parseExact(text, format, provider);
    }
}
