/*
 * Maps each priority constant to an int code and back. The constructor records every constant in a
 * shared HashMap so fromValue can look up a code, and parseName resolves a constant by its exact
 * name.
 */
package com.aspose.barcode.internal.system;

public enum ProcessPriority {

    AboveNormal(32768),
    BelowNormal(16384),
    High(128),
    Idle(64),
    Normal(32),
    RealTime(256);

    public static ProcessPriority[] copyValues() {
        return values().clone();
    }

    public static ProcessPriority parseName(String str) {
        return Enum.valueOf(ProcessPriority.class,str);
    }

    private int value;

    private static java.util.HashMap<Integer, ProcessPriority> valueMap;

    /**
     * Constants are built before any static initializer runs, so the map is created here on first
     * use. valueMap has no initializer that could reset it to null afterwards.
     */
    private static synchronized java.util.HashMap<Integer, ProcessPriority> lookupMap() {
        if (ProcessPriority.valueMap == null) {
            ProcessPriority.valueMap = new java.util.HashMap<Integer, ProcessPriority>();
        }
        return ProcessPriority.valueMap;
    }

    ProcessPriority(int value) {
        this.value = value;
        lookupMap().put(value, this);
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a code that no constant uses, such as 0.
     */
    public static ProcessPriority fromValue(int value) {
        return lookupMap().get(value);
    }

}
