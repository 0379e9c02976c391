package com.aspose.barcode.internal.conditions;

/**
 * A condition evaluated each time it is checked, so it sees the current state of whatever it reads.
 */
public abstract class BooleanCondition {
    /**
     * Called again each time the condition is checked, so its result can differ between calls.
     */
    public abstract boolean check();
}
