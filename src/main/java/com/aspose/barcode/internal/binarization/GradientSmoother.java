package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.bitmap.FloatBitmap;

/**
 * Gradient smoothing and orientation field processing.
 * 
 * <p>This class provides:</p>
 * <ul>
 *   <li>Angle correction for rotated gradients</li>
 *   <li>Vertical, horizontal, and diagonal smoothing</li>
 *   <li>Combined maximum response calculation</li>
 * </ul>
 * 
 * @see OrientationField
 */
public class GradientSmoother {

    /**
     * Computes an angle from the dominant direction, corrected by the
     * secondary direction weighted with the ratio of the two magnitudes.
     * 
     * @param dominant Dominant gradient direction
     * @param dominantValue Dominant gradient magnitude
     * @param secondary Secondary gradient direction
     * @param secondaryValue Secondary gradient magnitude
     * @return Corrected angle in radians
     */
    public static float correctAngle(
            Direction dominant, float dominantValue,
            Direction secondary, float secondaryValue) {
        
        // Calculate dominant direction angle in radians
        float dominantAngle = 0.0f;
        // Unknown leaves dominantAngle at 0, the same as Horizontal.
        switch (dominant) {
            case Vertical:
                dominantAngle = (float) (Math.PI / 2);
                break;
            case Horizontal:
                dominantAngle = 0.0f;
                break;
            case Angle45:
                dominantAngle = (float) (Math.PI / 4);
                break;
            case Angle135:
                dominantAngle = (float) (-Math.PI / 4);
                break;
        }

        // Calculate secondary direction angle in radians
        float secondaryAngle = 0.0f;
        switch (secondary) {
            case Vertical:
                // For Vertical the result is the dominant angle moved toward zero by a quarter
                // turn, keeping its sign. Example: dominant Angle45 gives |pi/4| - pi/2 = -pi/4,
                // then the sign is kept positive, so -pi/4; a dominant angle of 0 gives +pi/2.
                float v = dominantAngle > 0 ? dominantAngle : -dominantAngle;
                v = v - (float) (Math.PI / 2);
                secondaryAngle = dominantAngle > 0 ? v : -v;
                break;
            case Horizontal:
                secondaryAngle = dominantAngle - 0;
                break;
            case Angle45:
                secondaryAngle = dominantAngle - (float) (Math.PI / 4);
                break;
            case Angle135:
                // Unknown as secondary leaves secondaryAngle at 0, so the result is just
                // dominantAngle.
                secondaryAngle = -dominantAngle + (float) (Math.PI / 4);
                break;
        }

        // Avoid division by very small values
        if (Math.abs(dominantValue) < 0.01) {
            // Weak dominant magnitudes return 0 rather than amplifying the ratio secondaryValue /
            // dominantValue. Example: 0.005 would scale the secondary angle by 200 times
            // secondaryValue.
            return 0.0f;
        }

        // Example: dominant Angle45 (pi/4) with secondary Angle45 gives secondaryAngle 0, so the
        // result is pi/4 for any magnitudes.
        return dominantAngle - secondaryAngle * (secondaryValue / dominantValue);
    }

    /**
     * Smooth vertical gradient response.
     * 
     * @param f OrientationField
     * @param x X coordinate
     * @param y Y coordinate
     * @return Smoothed vertical value
     */
    private static float smoothVertical(OrientationField f, int x, int y) {
        // Smoothing applies only when Vertical is found on both sides within two pixels, either
        // all as dominant directions or all as secondary. The reads reach x-3..x+3, so callers
        // must keep x at least 3 from each edge.
        if (
           (
            f.getDominantAt(x - 2, y) == Direction.Vertical
            || f.getDominantAt(x - 1, y) == Direction.Vertical
           ) &&
           (
            f.getDominantAt(x + 2, y) == Direction.Vertical
            || f.getDominantAt(x + 1, y) == Direction.Vertical
           )
           || 
           (
            f.getSecondaryAt(x - 2, y) == Direction.Vertical
            || f.getSecondaryAt(x - 1, y) == Direction.Vertical
           ) &&
           (
            f.getSecondaryAt(x + 2, y) == Direction.Vertical
            || f.getSecondaryAt(x + 1, y) == Direction.Vertical
           )
        ) {
            FloatBitmap b = f.getVertical();
            // The six weights total 1.0, and the centre is excluded, so this is a neighbour
            // average that maxResponses compares with the centre value.
            return 0.10f * b.get(x - 3, y)
                    + 0.16f * b.get(x - 2, y)
                    + 0.24f * b.get(x - 1, y)
                    + 0.10f * b.get(x + 3, y)
                    + 0.16f * b.get(x + 2, y)
                    + 0.24f * b.get(x + 1, y);
        }
        return 0.0f;
    }

    /**
     * Smooth horizontal gradient response.
     */
    private static float smoothHorizontal(OrientationField f, int x, int y) {
        // This is the same rule as smoothVertical, run along the y axis, so y needs a 3-pixel
        // margin.
        if (
           (
            f.getDominantAt(x, y - 2) == Direction.Horizontal
            || f.getDominantAt(x, y - 1) == Direction.Horizontal
           ) &&
           (
            f.getDominantAt(x, y + 2) == Direction.Horizontal
            || f.getDominantAt(x, y + 1) == Direction.Horizontal
           )
           || 
           (
            f.getSecondaryAt(x, y - 2) == Direction.Horizontal
            || f.getSecondaryAt(x, y - 1) == Direction.Horizontal
           ) &&
           (
            f.getSecondaryAt(x, y + 2) == Direction.Horizontal
            || f.getSecondaryAt(x, y + 1) == Direction.Horizontal
           )
        ) {
            FloatBitmap b = f.getHorizontal();
            return 0.10f * b.get(x, y - 3)
                    + 0.16f * b.get(x, y - 2)
                    + 0.24f * b.get(x, y - 1)
                    + 0.10f * b.get(x, y + 3)
                    + 0.16f * b.get(x, y + 2)
                    + 0.24f * b.get(x, y + 1);
        }
        return 0.0f;
    }

    /**
     * Smooth diagonal (45°) gradient response.
     */
    private static float smoothDiagonal(OrientationField f, int x, int y) {
        // The 45 degree run goes from top-left to bottom-right. Both x and y need a 3-pixel
        // margin.
        if (
           (
            f.getDominantAt(x - 2, y - 2) == Direction.Angle45
            || f.getDominantAt(x - 1, y - 1) == Direction.Angle45
           ) &&
           (
            f.getDominantAt(x + 2, y + 2) == Direction.Angle45
            || f.getDominantAt(x + 1, y + 1) == Direction.Angle45
           )
           || 
           (
            f.getSecondaryAt(x - 2, y - 2) == Direction.Angle45
            || f.getSecondaryAt(x - 1, y - 1) == Direction.Angle45
           ) &&
           (
            f.getSecondaryAt(x + 2, y + 2) == Direction.Angle45
            || f.getSecondaryAt(x + 1, y + 1) == Direction.Angle45
           )
        ) {
            FloatBitmap b = f.getDiagonal45();
            return 0.10f * b.get(x - 3, y - 3)
                    + 0.16f * b.get(x - 2, y - 2)
                    + 0.24f * b.get(x - 1, y - 1)
                    + 0.10f * b.get(x + 3, y + 3)
                    + 0.16f * b.get(x + 2, y + 2)
                    + 0.24f * b.get(x + 1, y + 1);
        }
        return 0.0f;
    }

    /**
     * Smooth anti-diagonal (135°) gradient response.
     */
    private static float smoothAntiDiagonal(OrientationField f, int x, int y) {
        // The 135 degree run goes from bottom-left to top-right, which is the mirror of
        // smoothDiagonal.
        if (
           (
            f.getDominantAt(x - 2, y + 2) == Direction.Angle135
            || f.getDominantAt(x - 1, y + 1) == Direction.Angle135
           ) &&
           (
            f.getDominantAt(x + 2, y - 2) == Direction.Angle135
            || f.getDominantAt(x + 1, y - 1) == Direction.Angle135
           )
           || 
           (
            f.getSecondaryAt(x - 2, y + 2) == Direction.Angle135
            || f.getSecondaryAt(x - 1, y + 1) == Direction.Angle135
           ) &&
           (
            f.getSecondaryAt(x + 2, y - 2) == Direction.Angle135
            || f.getSecondaryAt(x + 1, y - 1) == Direction.Angle135
           )
        ) {
            FloatBitmap b = f.getDiagonal135();
            return 0.10f * b.get(x + 3, y - 3)
                    + 0.16f * b.get(x + 2, y - 2)
                    + 0.24f * b.get(x + 1, y - 1)
                    + 0.10f * b.get(x - 3, y + 3)
                    + 0.16f * b.get(x - 2, y + 2)
                    + 0.24f * b.get(x - 1, y + 1);
        }
        return 0.0f;
    }

    /**
     * Compute maximum responses across both original and smoothed fields.
     * 
     * <p>Returns array in same order as OrientationField:</p>
     * <ul>
     *   <li>[0] = Horizontal</li>
     *   <li>[1] = Diagonal45</li>
     *   <li>[2] = Vertical</li>
     *   <li>[3] = Diagonal135</li>
     * </ul>
     * 
     * @param f OrientationField
     * @param x X coordinate
     * @param y Y coordinate
     * @return Float array of 4 maximum responses in OrientationField order
     */
    public static float[] maxResponses(OrientationField f, int x, int y) {
        // The index order must match getMatrixByIndex: 0 Horizontal, 1 Diagonal45, 2 Vertical, 3
        // Diagonal135.
        return new float[]{
                Math.max(f.getHorizontal().get(x, y), smoothHorizontal(f, x, y)),
                Math.max(f.getDiagonal45().get(x, y), smoothDiagonal(f, x, y)),
                Math.max(f.getVertical().get(x, y), smoothVertical(f, x, y)),
                Math.max(f.getDiagonal135().get(x, y), smoothAntiDiagonal(f, x, y))
        };
    }

    /**
     * Smooth orientation field and return new smoothed field.
     * 
     * @param field Source OrientationField
     * @return Smoothed OrientationField
     */
    public static OrientationField smooth(OrientationField field) {
        // The result always gets a new OrientationField, even when the input is an
        // ExtendedOrientationField, so the primary and secondary matrices are not carried over.
        OrientationField result = new OrientationField(field.getWidth(), field.getHeight(), field.getDepth());
        
        // Copy original values
        for (int y = 0; y < result.getHeight(); y++) {
            for (int x = 0; x < result.getWidth(); x++) {
                result.getDiagonal135().set(x, y, field.getDiagonal135().get(x, y));
                result.getDiagonal45().set(x, y, field.getDiagonal45().get(x, y));
                result.getHorizontal().set(x, y, field.getHorizontal().get(x, y));
                result.getVertical().set(x, y, field.getVertical().get(x, y));
            }
        }
        
        // This resolves from the unsmoothed copies. The directions and strengths therefore
        // describe the input, not the smoothed values written below.
        result.resolveDirections();

        // Apply smoothing where possible
        for (int y = 0; y < result.getHeight(); y++) {
            for (int x = 0; x < result.getWidth(); x++) {
                // The bounds give x in 3..width-4 and y in 3..height-4, which is exactly the
                // 3-pixel reach of the smoothers. Fields 6 or fewer pixels wide or high are
                // returned unsmoothed.
                if (x > 2 && x < result.getWidth() - 3 &&
                    y > 2 && y < result.getHeight() - 3) {
                    // This reads from the source field, not result. Each pixel's smoothing
                    // therefore uses only original neighbours and does not depend on scan order;
                    // the source's directions must already be resolved.
                    float[] maxes = maxResponses(field, x, y);
                    result.getHorizontal().set(x, y, maxes[0]);
                    result.getDiagonal45().set(x, y, maxes[1]);
                    result.getVertical().set(x, y, maxes[2]);
                    result.getDiagonal135().set(x, y, maxes[3]);
                }
            }
        }

        return result;
    }
}
