/*
 * Rotates integer points by the angle of a direction vector, forward or inverse, rounding to
 * integers. When constructed with noRotation, it returns the same point object unchanged.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

public class Rotation {
    private boolean noRotation;
    private float cos;
    private float sin;

    public Rotation(float dx, float dy, boolean noRotation) {
        this.noRotation = noRotation;

        // Normalises (dx, dy) to a unit cosine and sine; for example, (3, 4) gives cos 0.6 and sin
        // 0.8.
        float length = (float) MathUtils.sqrt(dx * dx + dy * dy);

        cos = dx / length;
        sin = dy / length;
    }

    public IntPoint rotate(IntPoint point) {
        if (noRotation) {
            return point;
        }

        IntPoint rotated = new IntPoint();

        // Adding 0.5 and casting rounds to nearest only for non-negative values, because the cast
        // truncates toward zero: -2.7 becomes -2.
        rotated.setX((int) ((cos * point.getX() - sin * point.getY()) + 0.5f));
        rotated.setY((int) (sin * point.getX() + cos * point.getY() + 0.5f));

        return rotated;
    }

    public IntPoint rotateInverse(IntPoint point) {
        if (noRotation) {
            return point;
        }

        IntPoint rotated = new IntPoint();

        // Uses the transposed matrix, so this undoes rotate up to rounding.
        rotated.setX((int) ((cos * point.getX() + sin * point.getY()) + 0.5f));
        rotated.setY((int) ((-sin * point.getX()) + cos * point.getY() + 0.5f));

        return rotated;
    }
}
