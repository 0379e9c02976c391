package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * Writes values as text in formats of its own, in place of their usual formatting.
 */
public interface FormatProvider {

    /**
     * Returns the text of arg in format, for the culture provider.
     */
    String format(String format, Object arg, CultureInfo provider);
}
