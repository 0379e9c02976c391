/*
 * Pairs each window state with an int code from 0 to 3, and looks up constants by code or by name
 * in the same way as ProcessPriority.
 */
package com.aspose.barcode.internal.system;

public enum WindowState {

    Hidden(1),
    Maximized(3),
    Minimized(2),
    Normal(0);

    public static WindowState[] copyValues() {
        return values().clone();
    }

    public static WindowState parseName(String str) {
        return Enum.valueOf(WindowState.class,str);
    }

    private int value;

    private static java.util.HashMap<Integer, WindowState> valueMap;

    private static synchronized java.util.HashMap<Integer, WindowState> lookupMap() {
        if (WindowState.valueMap == null) {
            WindowState.valueMap = new java.util.HashMap<Integer, WindowState>();
        }
        return WindowState.valueMap;
    }

    WindowState(int value) {
        this.value = value;
        lookupMap().put(value, this);
    }

    public int getValue() {
        return value;
    }

    /**
     * Codes outside 0 to 3 give null, while parseName throws IllegalArgumentException for an
     * unknown name.
     */
    public static WindowState fromValue(int value) {
        return lookupMap().get(value);
    }

}
