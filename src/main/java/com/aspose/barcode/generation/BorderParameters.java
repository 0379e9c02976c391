package com.aspose.barcode.generation;

import com.aspose.barcode.BorderDashStyle;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.BooleanHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Border parameters.
 */
public class BorderParameters
{
    /**
     * Starts false, so getWidthPx returns 0 until the border is made visible.
     */
    private boolean visible;
    /**
     * Never initialised here. getWidthPx with visible set, computeStateHash and applyResolution
     * all need a non-null width.
     */
    private Unit width;
    private BorderDashStyle dashStyle = BorderDashStyle.SOLID;
    private int color = 0;

    /**
     * Package-private: instances come from BaseGenerationParameters, which owns the border.
     */
    BorderParameters()
    {
    }

    /**
     * Gets or sets whether border is visible.
     *
     * @return boolean
     */
    public boolean getVisible()
    {
        return visible;
    }

    /**
     * Gets or sets whether border is visible.
     *
     * @param value value
     */
    public void setVisible(boolean value)
    {
        visible = value;
    }

    /**
     * Gets or sets border width.
     *
     * @return border width.
     */
    public Unit getWidth()
    {
        return width;
    }

    /**
     * Gets or sets border width.
     *
     * @param value value
     */
    public void setWidth(Unit value)
    {
        width = value;
    }

    /**
     * Gets border width in pixels.
     *
     * @return width in pixels; zero if border is not visible.
     */
    public int getWidthPx()
    {
        // Width is read only when the border is visible, so an invisible border with a null width
        // still returns 0.
        return getVisible() ? getWidth().getPx() : 0;
    }

    int computeStateHash()
    {
        int hash = -897378922;
        hash = hash * -1521134295 + BooleanHelper.getHashCode(getVisible());
        // Depends on Unit.hashCode, so a null width throws even when the border is invisible.
        hash = hash * -1521134295 + getWidth().hashCode();
        hash = hash * -1521134295 + getDashStyle().hashCode();
        hash = hash * -1521134295 + BigIntegerConverter.getHashCode(getColor());
        return hash;
    }

    @Override
    public String toString()
    {
        // Placeholders {0} to {3} take width, dash style, colour and visibility in that order.
        return StringUtil.format("{0}; {1}; {2}; Visible: {3}", new Object[]{getWidth(), ObjectConverter.cloneIfCloneable(getDashStyle()), ObjectConverter.cloneIfCloneable(getColor()), ObjectConverter.cloneIfCloneable(getVisible())});
    }

    /**
     * Defines the style of a dashed border.
     *
     * @return Used dash style of the border
     */
    public BorderDashStyle getDashStyle()
    {
        return dashStyle;
    }

    /**
     * Defines the style of a dashed border.
     *
     * @param dashStyle used dash style of the border
     */
    public void setDashStyle(BorderDashStyle dashStyle)
    {
        this.dashStyle = dashStyle;
    }

    /**
     * Gets or sets the border color.
     *
     * @return Color of the border
     */
    public int getColor()
    {
        return color;
    }

    /**
     * Gets or sets the border color.
     *
     * @param color Color of the border
     */
    public void setColor(int color)
    {
        this.color = color;
    }
}
