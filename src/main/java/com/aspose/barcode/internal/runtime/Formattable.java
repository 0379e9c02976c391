package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * A value that writes itself as text in a format; a null format means the general one.
 */
public interface Formattable {

    /**
     * Writes this value in format, using provider's culture symbols.
     */
    String format(String format, CultureInfo provider);
}
