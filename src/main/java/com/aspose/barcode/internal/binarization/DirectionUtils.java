package com.aspose.barcode.internal.binarization;

/**
 * Utility class for working with Direction enum.
 * 
 * @see Direction
 */
class DirectionUtils {

    /**
     * Gets the perpendicular direction to the specified direction.
     * 
     * <p>Mapping:</p>
     * <ul>
     *   <li>Horizontal  → Vertical</li>
     *   <li>Vertical    → Horizontal</li>
     *   <li>Angle45     → Angle135</li>
     *   <li>Angle135    → Angle45</li>
     *   <li>Other       → Unknown</li>
     * </ul>
     * 
     * @param direction Direction to get perpendicular for
     * @return Perpendicular direction
     */
    public static Direction perpendicular(Direction direction) {
        // Null throws NullPointerException from the switch; only Unknown or any constant not
        // listed falls to the default.
        switch (direction) {
            case Horizontal:
                return Direction.Vertical;
            case Vertical:
                return Direction.Horizontal;
            case Angle45:
                return Direction.Angle135;
            case Angle135:
                return Direction.Angle45;
            default:
                // Unknown has no perpendicular, so it maps to itself.
                return Direction.Unknown;
        }
    }
}
