/*
 * Two anti-aliasing modes, each carrying a fixed integer code.
 */
package com.aspose.barcode.internal.render;

public enum AntiAliasMode {
    /**
     * Default antialiasing.
     */
    DEFAULT(0),

    /**
     * Perform antialiasing.
     */
    ANTI_ALIAS(1);

    public static AntiAliasMode[] copyValues() {
        return values().clone();
    }

    /**
     * Matches the exact constant name, such as ANTI_ALIAS, not the integer code; an unknown name
     * throws IllegalArgumentException.
     */
    public static AntiAliasMode parse(String value) {
        return Enum.valueOf(AntiAliasMode.class, value);
    }

    AntiAliasMode(int value) {
        this.value = value;
    }

    private final int value;

    public int getValue() {
        return value;
    }
}
