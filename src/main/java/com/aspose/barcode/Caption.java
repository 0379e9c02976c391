package com.aspose.barcode;

import android.graphics.Color;
import android.text.TextPaint;

import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Default barcode caption settings.
 */
public class Caption {
    private boolean visible;
    private TextPaint font;
    private float space;
    private StringAlignment textAlign;
    private int foreColor;
    private String text;

    /** Creates shallow copy of itself.
     @return Copy of itself. */
    public Caption copy() {
        // Shallow copy: the TextPaint is shared, so changing the copy's font also changes the
        // original's.
        return new Caption(text, visible, textAlign, space, foreColor, font);
    }

    /**
     * Initializes a new instance of the Caption class with empty text.
     */
    public Caption() {
        this("");
    }

    /**
     * Initializes a new instance of the Caption class.
     *
     * @param text caption text
     */
    public Caption(String text) {
        // Defaults are visible, near alignment, a space of 1, black and a new default text paint.
        this(text, true, StringAlignment.NEAR, 1, Color.BLACK, DefaultSettings.createDefaultTextPaint());
    }

    /**
     * Initializes a new instance of the Caption class.
     *
     * @param text  caption text
     * @param visible show caption or not
     * @param textAlign caption alignment
     * @param space space
     * @param foreColor color
     * @param font font
     */
    public Caption(String text, boolean visible, StringAlignment textAlign, float space, int foreColor, TextPaint font) {
        // Validated before any field is set, so a rejected space leaves no half-built object.
        requireNonNegative(space, "Space");
        this.text = text;
        this.visible = visible;
        this.textAlign = textAlign;
        this.space = space;
        this.font = font;
        this.foreColor = foreColor;
    }

    /**
     * True if barcode caption visible. False - invisible.
     * Default value is true.
     *
     * @return visible
     */
    public boolean getVisible() {
        return visible;
    }

    /**
     * True if barcode caption visible. False - invisible.
     * Default value is true.
     *
     * @param value visible
     */
    public void setVisible(boolean value) {
        visible = value;
    }

    /**
     * Represent color
     *
     * @return color
     */
    public int getForeColor() {
        return foreColor;
    }

    /**
     * Represent color
     *
     * @param value color
     */
    public void setForeColor(int value) {
        foreColor = value;
    }

    /**
     * Represent font.
     *
     * @return font
     */
    public TextPaint getFont() {
        return font;
    }

    /**
     * Represent font.
     *
     * @param value font
     */
    public void setFont(TextPaint value) {
        this.font = value;
    }

    /**
     * Space between barcode caption and barcode image.
     * Default value is 1.
     *
     * @return space
     */
    public float getSpace() {
        return space;
    }

    /**
     * Space between barcode caption and barcode image.
     * Default value is 1.
     *
     * @param value space value. Must not be negative.
     */
    public void setSpace(float value) {
        // Rejects negative values and keeps the old space; zero is allowed.
        requireNonNegative(value, "Space");
        space = value;
    }

    /**
     * Barcode caption text alignment (Near, Far, Center). Default is left aligned
     *
     * @return text align
     */
    public StringAlignment getTextAlign() {
        return textAlign;
    }

    /**
     * Barcode caption text alignment (Near, Far, Center). Default is left aligned
     *
     * @param value text align
     */
    public void setTextAlign(StringAlignment value) {
        textAlign = value;
    }

    /**
     * The value which will print at barcode image as caption
     *
     * @return text
     */
    public String getText() {
        return text;
    }

    /**
     * The value which will print at barcode image as caption
     *
     * @param value text
     */
    public void setText(String value) {
        text = value;
    }

    /**
     * Throws IllegalArgumentException whose message begins with paramName, for example "Space
     * cannot be negative".
     */
    private void requireNonNegative(float value, String paramName) {
        if (value < 0) {
            throw new IllegalArgumentException(StringUtil.format("{0} cannot be negative", new Object[]{paramName}));
        }
    }
}
