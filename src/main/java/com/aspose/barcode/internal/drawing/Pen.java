package com.aspose.barcode.internal.drawing;

import com.aspose.barcode.StrokePen;

/**
 Represents class that can be used to draw lines and figure contours.

 */
public class Pen implements StrokePen {
    /**
     Gets the ARGB color of the pen.

     @return The ARGB color of the pen.
     */
    @Override
    public int getColor() {
        return color;
    }

    /**
     ARGB color of the pen.

     */
    private int color = new com.aspose.barcode.internal.drawing.ArgbColor().getArgb();

    /**
     Stroke width.

     */
    private float width;

    @Override
    public float getStrokeWidth() {
        return width;
    }

    /**
     The pen dash style.

     */
    private DashStyle dashStyle;

    @Override
    public DashStyle getDashStyle() {
        // Looks the style up by its value, so the result depends on each constant's value matching
        // its declared position. If the style was set to null, this throws.
        return DashStyle.copyOfValues()[dashStyle.getValue()];
    }

    /**
     Sets the pen dash style.

     @param value The pen dash style.
     */
    @Override
    public void setDashStyle(DashStyle value) {
        this.dashStyle = value;
    }

    /**
     Sets the pen dash style by its index.

     @param value Index of the dash style.
     */
    @Deprecated
    private void setDashStyleIndex(int value) {
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        this.dashStyle = DashStyle.copyOfValues()[value];
    }

    @Override
    public void dispose() {
        // Nothing to release.
    }

    /**
     Initializes a new instance of the {@link com.aspose.barcode.internal.drawing.Pen} class.

     @param argb Argb color.
     @param strokeWidth Width of the stroke.
     */
    public Pen(int argb, float strokeWidth) {
        this.color = argb;
        this.width = strokeWidth;
        // Starts every pen with a solid line, so getDashStyle never sees null unless a caller
        // later sets null.
        this.setDashStyle(DashStyle.SOLID);
    }
}
