package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.conversion.ObjectConverter;

/**
 * Chain of translation, rotation and scaling steps applied to points.
 */
public class TransformChain extends ItemList<TransformStep> {
    public TransformChain() {
    }

    /**
     * Applies the inverse of the whole chain to the point x,y, last step first.
     * @param x point x
     * @param y point y
     * @param chain the transformation steps
     * @return the transformed point
     */
    public static IntPoint reverseTransform(int x, int y, ItemList<TransformStep> chain) {
        // Steps are undone in reverse order with reverse operations. Integer division and rounding
        // mean a round trip may not return the exact point.
        IntPoint temp;
        for (int i = chain.size() - 1; i >= 0; i--) {
            TransformStep step = chain.getItem(i);
            if (step.scaling) {
                x /= step.scaleX;
                y /= step.scaleY;
            } else {
              if (step.angle == 0f) {
                x = x - step.offsetX;
                y = y - step.offsetY;
              } else {
                // rads is always non-negative; the direction flag follows the sign of the angle.
                double rads = MathUtils.abs(step.angle) * Math.PI / 180;
                // Rotating by -rads undoes the rotation applied by applyTransformRange.
                temp = rotatePoint(x, y, new FloatPoint(step.offsetX, step.offsetY),  -rads, step.angle > 0).copy();
                x = temp.getX();
                y = temp.getY();
              }
            }
        }
        return new IntPoint(x, y);
    }

    /**
     * Applies the steps from start (inclusive) to end (exclusive) to the point x,y.
     * @param x point x
     * @param y point y
     * @param chain the transformation steps
     * @param start index of the first step
     * @param end index after the last step
     * @return the transformed point
     */
    public static IntPoint applyTransformRange(int x, int y, ItemList<TransformStep> chain,
                                               int start, int end) {
        IntPoint temp;
        for (int i = start; i < end; i++) {
            TransformStep step = chain.getItem(i);
            if (step.scaling) {
                // The compound assignment truncates the scaled value toward zero.
                x *= step.scaleX;
                y *= step.scaleY;
            } else {
                if (step.angle == 0f) {
                    x = x + step.offsetX;
                    y = y + step.offsetY;
                } else {
                    double rads = MathUtils.abs(step.angle) * Math.PI / 180;
                    temp = rotatePoint(x, y, new FloatPoint(step.offsetX, step.offsetY), rads, step.angle > 0).copy();
                    x = temp.getX();
                    y = temp.getY();
                }
            }
        }
        return new IntPoint(x, y);
    }

    /**
     * Rotates a point around a center.
     * @param x point x
     * @param y point y
     * @param center the rotation center
     * @param angle the angle in radians
     * @param clockwise the rotation direction
     * @return the rotated point
     */
    public static IntPoint rotatePoint(int x, int y, FloatPoint center, double angle, boolean clockwise) {
        IntPoint p = new IntPoint(x, y);
        float a, b, c, d;
        if (clockwise) {
            a = Double.valueOf(Math.cos(angle)).floatValue();
            b = Double.valueOf(Math.sin(angle)).floatValue();
            c = (float) -Math.sin(angle);
            d = Double.valueOf(Math.cos(angle)).floatValue();
        } else {
            a = Double.valueOf(Math.cos(angle)).floatValue();
            b = (float) -Math.sin(angle);
            c = Double.valueOf(Math.sin(angle)).floatValue();
            d = Double.valueOf(Math.cos(angle)).floatValue();
        }

        float fx = a * (p.getX() - center.getX()) + b * (p.getY() - center.getY());
        float fy = c * (p.getX() - center.getX()) + d * (p.getY() - center.getY());

        // Adding 0.5 rounds the result to the nearest integer, assuming the conversion truncates.
        int newX = ObjectConverter.toInt(fx + 0.5f + center.getX(), 0xD);
        int newY = ObjectConverter.toInt(fy + 0.5f + center.getY(), 0xD);

        return new IntPoint(newX, newY);
    }

    public void addTranslation(int x, int y) {
        TransformStep step = new TransformStep();
        step.offsetX = x;
        step.offsetY = y;
        step.angle = 0f;
        this.addItem(step);
    }

    /**
     * A zero angle would be read as a translation, so no step is added for it.
     */
    public void addRotation(int center_x, int center_y, float angle) {
        if (angle == 0f)
            return;
        TransformStep step = new TransformStep();
        step.offsetX = center_x;
        step.offsetY = center_y;
        step.angle = angle;
        this.addItem(step);
    }

    public void addScale(float x, float y) {
        TransformStep step = new TransformStep();
        step.scaleX = x;
        step.scaleY = y;
        step.scaling = true;
        step.angle = 0f;
        step.offsetX = 0;
        step.offsetY = 0;
        this.addItem(step);
    }
}
