/*
 * Mutable bag of layout numbers for one barcode, read and written through plain accessors, from
 * which a few sizes are computed on each call rather than stored. Padding, margin and thin line
 * width all derive from the base size through getDisplaySize, and the scaled height multiplies
 * scale by height, so changing the base size moves all three derived widths at once.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.runtime.MathUtils;

public class BarcodeMetrics {
    private int baseSize;
    private int width;
    private int height;
    private float scale;
    private boolean enabled;
    private int offsetX = 0;
    private int offsetY = 0;
    private float lineSpacing;
    private FontUnit font;
    /**
     * Starts as a 0 by 0 size rather than null, so getSize returns a usable object before any
     * setSize call.
     */
    private IntSize size = new IntSize(0, 0);

    public int getBaseSize() {
        return baseSize;
    }

    public void setBaseSize(int baseSize) {
        this.baseSize = baseSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    /**
     * Multiplies scale by height, rounds with roundHalfEven, then converts to int; for example
     * scale 1.3 and height 10 give about 13, returned as 13.
     */
    public int getScaledHeight() {
        return ObjectConverter.toInt32(MathUtils.roundHalfEven(getScale() * getHeight()), 14);
    }

    public int getDisplaySize() {
        return getBaseSize();
    }

    /**
     * getDisplaySize() / 2 is integer division and drops any half; base size 10 gives 5 + 10 / 7.8
     * ≈ 6.28, rounded to 6, and base size 11 gives 5 + 1.41 ≈ 6.41, also 6.
     */
    public int getPadding() {
        return (int) MathUtils.roundHalfEven((getDisplaySize() / 2) + (getDisplaySize() / 7.8f));
    }

    /**
     * Same formula as getPadding, so margin and padding are always equal for a given base size.
     */
    public int getMargin() {
        return (int) MathUtils.roundHalfEven((getDisplaySize() / 2) + (getDisplaySize() / 7.8f));
    }

    private static final float THIN_LINE_DIVISOR = 3.9f;

    /**
     * Base size 10 gives 10 / 3.9 ≈ 2.56, rounded to 3; a base size of 0 gives 0.
     */
    public int getThinLineWidth() {
        return (int) MathUtils.roundHalfEven((getDisplaySize() / THIN_LINE_DIVISOR));
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public FontUnit getFont() {
        return font;
    }

    public void setFont(FontUnit font) {
        this.font = font;
    }

    /** Size of the laid-out code text. */
    public IntSize getSize() {
        return size;
    }

    public void setSize(IntSize size) {
        this.size = size;
    }
}
