package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.BooleanHelper;

/**
 * Caption parameters.
 */
public class CaptionParameters
{
    /**
     * Null until set; getStateHash calls hashCode on it directly.
     */
    private String text;
    /**
     * Null until set; both getStateHash and applyResolution dereference it.
     */
    private FontUnit font;
    private boolean visible;
    /**
     * 0xff000000 is opaque black in ARGB, unlike the zero defaults used for the other colours.
     */
    private int textColor = 0xff000000;//Color.BLACK;
    private Padding padding;
    private TextAlignment alignment = TextAlignment.CENTER;

    /**
     * Gets or sets the text of caption.
     *
     * @return Caption text
     */
    public String getText()
    {
        return text;
    }

    /**
     * Gets or sets the text of caption.
     *
     * @param value Caption text
     */
    public void setText(String value)
    {
        text = value;
    }

    /**
     * Gets or sets the font of caption text.
     *
     * @return Font of the caption text
     */
    public FontUnit getFont()
    {
        return font;
    }

    /**
     * Gets or sets the font of caption text.
     *
     * @param value Font of the caption text
     */
    public void setFont(FontUnit value)
    {
        font = value;
    }

    /**
     * Gets or sets whether caption is visible.
     *
     * @return value
     */
    public boolean getVisible()
    {
        return visible;
    }

    /**
     * Gets or sets whether caption is visible.
     *
     * @param value True if caption text is visible
     */
    public void setVisible(boolean value)
    {
        visible = value;
    }

    /**
     * Gets or sets the color of caption text.
     *
     * @return Color of the caption text
     */
    public int getTextColor()
    {
        return textColor;
    }

    /**
     * Gets or sets the color of caption text.
     *
     * @param value Color of the caption text
     */
    public void setTextColor(int value)
    {
        textColor = value;
    }

    /**
     * Gets the padding of the caption.
     *
     * @return Padding of the caption
     */
    public Padding getPadding()
    {
        return padding;
    }

    /**
     * Sets the padding of the caption.
     *
     * @param value Padding of the caption
     */
    public void setPadding(Padding value)
    {
        padding = value;
    }

    /**
     * Gets or sets text alignment.
     *
     * @return Caption text alignment
     */
    public TextAlignment getAlignment()
    {
        return alignment;
    }

    /**
     * Gets or sets text alignment.
     *
     * @param value Caption text alignment
     */
    public void setAlignment(TextAlignment value)
    {
        alignment = value;
    }

    /**
     * Initializes a new instance of the CaptionParameters class
     */
    public CaptionParameters()
    {
        // Only the padding is created, and text and font remain null.
        setPadding(new Padding());
    }

    /**
     * Gets state hash
     * @return hash code
     */
    public int getStateHash()
    {
        int hash = -1378773152;
        // Throws NullPointerException while the text or the font is unset.
        hash = hash * -1521134295 + getText().hashCode();
        hash = hash * -1521134295 + getFont().getStateHash();
        hash = hash * -1521134295 + BooleanHelper.getHashCode(getVisible());
        hash = hash * -1521134295 + BigIntegerConverter.getHashCode(getTextColor());
        hash = hash * -1521134295 + getPadding().getStateHash();
        hash = hash * -1521134295 + getAlignment().hashCode();
        return hash;
    }
}
