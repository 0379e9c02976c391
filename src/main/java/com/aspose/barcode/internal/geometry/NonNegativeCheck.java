package com.aspose.barcode.internal.geometry;

/**
 * Accepts zero and positive values; a negative value throws, naming the property.
 */
public class NonNegativeCheck implements FloatValidator {
    private final String propertyName;

    public NonNegativeCheck(String propertyName) {
        this.propertyName = propertyName;
    }

    public boolean isValid(float value) {
        ArgumentChecks.checkNotNegative(value, propertyName);
        // Reached only if the check did not throw, so the result is never false.
        return true;
    }
}
