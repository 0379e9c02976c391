package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Accepts values above zero; zero or a negative value throws, naming the property.
 */
public class PositiveCheck implements FloatValidator {
    private final String propertyName;

    public PositiveCheck(String propertyName) {
        this.propertyName = propertyName;
    }

    public boolean isValid(float value) {
        // Written as a negated greater-than so that NaN is rejected as well, unlike
        // checkNotNegative.
        if (!(value > 0)) {
            throw new ArgumentException(StringUtil.format("{0} must be positive.", propertyName));
        }
        return true;
    }
}
