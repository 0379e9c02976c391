package com.aspose.barcode.internal.drawing;

/**
 Brush that fills with a single ARGB color.

 */
public class SolidBrush implements com.aspose.barcode.SolidBrush {
    /**
     Gets the ARGB color of the brush.

     @return The ARGB color of the brush.
     */
    @Override
    public int getValue() {
        return color;
    }

    /**
     * Holds the default ArgbColor value only until the constructor runs, because the constructor
     * always overwrites it with the given argb.
     */
    private int color = new com.aspose.barcode.internal.drawing.ArgbColor().getArgb();

    /**
     Initializes a new instance of the {@link com.aspose.barcode.internal.drawing.SolidBrush} class.

     @param argb Argb color.
     */
    public SolidBrush(int argb) {
        this.color = argb;

    }

    @Override
    public void dispose() {
        // Nothing to release.
    }
}
