package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.BorderDashStyle;

/**
 Specifies the style of dashed lines drawn with a {@link com.aspose.barcode.internal.drawing.Pen} object.

 */
public enum DashStyle {
    /**
     A solid line.

     */
    SOLID(0),

    /**
     A dashed line.

     */
    DASH(1),

    /**
     A dotted line.

     */
    DOT(2),

    /**
     A line with alternating dashes and dots.

     */
    DASH_DOT(3),

    /**
     A line with alternating dashes and double dots.

     */
    DASH_DOT_DOT(4);

    /**
     Returns array containing the constants of this enum type, in the order they are declared.

     @return array containing the constants of this enum type, in the order they are declared.
     */
    public static DashStyle[] copyOfValues() {
        // values() already returns a new array, so callers may change the result without affecting
        // the enum.
        return (DashStyle.values().clone());
    }

    /**
     Returns the enum constant of this class with the specified name.

     @param name Name of the constant.
     @return The enum constant with the specified name.
     */
    public static DashStyle parse(String name) {
        // The name must match a constant exactly, for example "DASH_DOT". Any other name throws
        // IllegalArgumentException.
        return Enum.valueOf(DashStyle.class, name);
    }

    /**
     * Each value must equal the constant's declared position, because getValue is used as an index
     * into copyOfValues.
     */
    DashStyle(int Val) {
        this.value = Val;
    }

    private final int value;

    /**
     Returns the value of this object as int.

     @return The value of this object as int.
     */
    public int getValue() {
        return this.value;
    }

    /**
     Returns the dash style with the same value as the given border dash style.

     @param style A border dash style.
     @return The matching dash style.
     */
    public static com.aspose.barcode.internal.drawing.DashStyle fromBorderDashStyle(BorderDashStyle style) {
        // Assumes each BorderDashStyle value is a valid index from 0 to 4. Any other value throws.
        return DashStyle.copyOfValues()[style.getValue()];
    }
}
