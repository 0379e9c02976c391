/*
 * Mutable record of float placement values for a barcode element, with integer views derived from
 * X and Y. Most members are plain getters and setters. The derived part is rotate: it rounds X and
 * Y, takes the axis-aligned bounding size of that width-by-height box turned by an angle, and
 * caches the result for getRotatedX and getRotatedY. The caption accessors reuse MarginRight,
 * MarginBottom and the origin size as one rectangle, so writing through either view changes the
 * other. The origin, anchor and corner objects are created once and returned by reference, and no
 * method replaces them.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.drawing.FloatSize;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.runtime.MathUtils;

public class BarcodeBounds {
    /**
     * Sentinel meaning rotate has not been called yet; rotatedX and rotatedY start at this value
     * so their getters fall back to the rounded coordinates.
     */
    private final int unsetValue = -1;

    private float x;
    private float y;
    private float z;
    private float rotateX;
    private float rotateY;
    private float scaleX;
    private float scaleY;
    private float skewX;
    private float skewY;
    private float offsetX;
    private float offsetY;

    private float borderWidth;
    private float marginLeft;
    private float marginTop;
    private float marginRight;
    private float marginBottom;
    private float padding;
    private float spacing;

    private int rotatedX = unsetValue;
    private int rotatedY = unsetValue;
    private FloatSize origin = new FloatSize(0.0F, 0.0F);
    private FloatSize anchor = new FloatSize(0.0F, 0.0F);
    private FloatSize corner = new FloatSize(0.0F, 0.0F);
    private int flags = 0;
    private int mode = 0;
    private int count;
    private int index = 0;
    private int level = 0;

    private float angle = 0;

    public float getX() {
        return x;
    }

    public void setX(float value) {
        x = value;
    }

    public float getY() {
        return y;
    }

    public void setY(float value) {
        y = value;
    }

    public float getZ() {
        return z;
    }

    public void setZ(float value) {
        z = value;
    }

    public float getRotateX() {
        return rotateX;
    }

    public void setRotateX(float value) {
        rotateX = value;
    }

    public float getRotateY() {
        return rotateY;
    }

    public void setRotateY(float value) {
        rotateY = value;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float value) {
        scaleX = value;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float value) {
        scaleY = value;
    }

    public float getSkewX() {
        return skewX;
    }

    public void setSkewX(float value) {
        skewX = value;
    }

    public float getSkewY() {
        return skewY;
    }

    public void setSkewY(float value) {
        skewY = value;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float value) {
        offsetX = value;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float value) {
        offsetY = value;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float value) {
        borderWidth = value;
    }

    public float getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(float value) {
        marginLeft = value;
    }

    public float getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(float value) {
        marginTop = value;
    }

    public float getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(float value) {
        marginRight = value;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(float value) {
        marginBottom = value;
    }

    public float getPadding() {
        return padding;
    }

    public void setPadding(float value) {
        padding = value;
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float value) {
        spacing = value;
    }

    /**
     * Before any rotate call this returns the rounded X, so x = 2.5 gives 3. A cached result that
     * happens to equal -1 is also read as unset and falls back the same way.
     */
    public int getRotatedX() {
        return rotatedX != unsetValue ? rotatedX : getRoundedX();
    }

    public int getRotatedY() {
        return rotatedY != unsetValue ? rotatedY : getRoundedY();
    }

    public FloatSize getOrigin() {
        return origin;
    }

    /**
     * The stored origin object is passed to value.copyTo. The field reference itself is never
     * reassigned, so an object obtained earlier from getOrigin remains the one this instance
     * holds.
     */
    public void copyOriginTo(FloatSize value) {
        value.copyTo(origin);
    }

    /**
     * The caption above as one rectangle: Origin is its size, MarginRight and MarginBottom its
     * left and top (as layoutCaption sets them).
     */
    public FloatRect getCaptionBounds() {
        return new FloatRect(marginRight, marginBottom, origin.getWidth(), origin.getHeight());
    }

    /**
     * Left and top go into the margin fields, and width and height are written into the existing
     * origin object, so any holder of getOrigin sees the new size; getCaptionBounds afterwards
     * returns the same four values.
     */
    public void setCaptionBounds(FloatRect value) {
        marginRight = value.getLeft();
        marginBottom = value.getTop();
        origin.setWidth(value.getWidth());
        origin.setHeight(value.getHeight());
    }

    public FloatSize getAnchor() {
        return anchor;
    }

    public void copyAnchorTo(FloatSize value) {
        value.copyTo(anchor);
    }

    public FloatSize getCorner() {
        return corner;
    }

    public void copyCornerTo(FloatSize value) {
        value.copyTo(corner);
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int value) {
        flags = value;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int value) {
        level = value;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float value) {
        angle = value;
    }

    /**
     * Math.round on a float rounds halves upward: 2.5 becomes 3 and -2.5 becomes -2.
     */
    public int getRoundedX() {
        return Math.round(x);
    }

    public int getRoundedY() {
        return Math.round(y);
    }

    /**
     * The rounded X and Y are treated as a width and height, not as a point turned about an
     * origin, and the bounding size is stored. An angle of 0 stores the rounded values unchanged.
     * Later changes to X or Y do not update the cache until rotate is called again.
     */
    public void rotate(float rotationAngle) {
        IntSize rotatedPoint = rotatePoint(rotationAngle,
                new IntSize(getRoundedX(), getRoundedY())).copy();
        rotatedX = rotatedPoint.getWidth();
        rotatedY = rotatedPoint.getHeight();
    }

    /**
     * Computes the bounding size of the given size rotated by the given angle in degrees.
     */
    private static IntSize rotatePoint(
            float angleDegrees,
            IntSize point) {
        // A zero angle returns the input instance as is; rotate copies it before reading, so the
        // result is not shared.
        if (angleDegrees == 0) {
            return point;
        }

        final float fullRound = 360;
        final float halfRound = 180;

        // The angle is brought into [0, 360): -90 % 360 is -90, and 360 + -90 gives 270.
        float angle = angleDegrees % 360;

        if (angle < 0) {
            angle = fullRound + angle;
        }

        double angleLT90 = Math.PI / 2;
        double angleGT180LT270 = Math.PI + Math.PI / 2;
        double width = point.getWidth();
        double height = point.getHeight();
        int incX, incY;
        double radianAngle = (angle * Math.PI) / halfRound;
        double increaseX, increaseY;

        while (radianAngle < 0) {
            radianAngle += 2 * Math.PI;
        }
        // Both quadrant branches give the bounding box of the turned rectangle: width w|cos| +
        // h|sin| and height w|sin| + h|cos|. For w = 100 and h = 50 at 30 degrees this is about
        // 111.6 by 93.3 before rounding. At 90 or 270 degrees the pair swaps to 50 by 100, apart
        // from floating-point error in cos.
        if ((radianAngle >= 0 && radianAngle < angleLT90) ||
                (radianAngle >= Math.PI && radianAngle < angleGT180LT270)) {
            increaseX = (width * MathUtils.abs(MathUtils.cos(radianAngle)) +
                    height * MathUtils.abs(MathUtils.sin(radianAngle)));
            increaseY = (width * MathUtils.abs(MathUtils.sin(radianAngle)) +
                    height * MathUtils.abs(MathUtils.cos(radianAngle)));
        } else {
            increaseX = (height * MathUtils.abs(MathUtils.sin(radianAngle)) +
                    width * MathUtils.abs(MathUtils.cos(radianAngle)));
            increaseY = (width * MathUtils.abs(MathUtils.sin(radianAngle)) +
                    height * MathUtils.abs(MathUtils.cos(radianAngle)));
        }
        incX = ObjectConverter.toInt(
                MathUtils.roundHalfEven(increaseX), 14);
        incY = ObjectConverter.toInt(
                MathUtils.roundHalfEven(increaseY), 14);
        return new IntSize (incX, incY);
    }
}
