package com.aspose.barcode.internal.progress;

/**
 * Condition under which recognition progress is reported; it is evaluated each time it is asked.
 */
public abstract class ProgressCondition {
    /**
     * This is asked anew on each check, so its answer may change between calls.
     */
    public abstract boolean isMet();
}
