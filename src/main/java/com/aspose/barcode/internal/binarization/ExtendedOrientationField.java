package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.bitmap.FloatBitmap;

/**
 * Extended orientation field with additional primary/secondary matrices.
 * 
 * @see OrientationField
 */
class ExtendedOrientationField extends OrientationField {

    // =========================================================================
    // Fields
    // =========================================================================

    /**
     * Primary matrix, sized like the field.
     */
    private FloatBitmap primary;

    /**
     * Secondary matrix, sized like the field.
     */
    private FloatBitmap secondary;

    // =========================================================================
    // Constructor
    // =========================================================================

    /**
     * Creates a new extended orientation field.
     * 
     * @param width  Image width
     * @param height Image height
     * @param kernelWidth Depth passed to the base field
     */
    public ExtendedOrientationField(int width, int height, int kernelWidth) {
        // The base constructor stores kernelWidth as the field's depth.
        super(width, height, kernelWidth);
        // Both extra matrices match the base field's width and height, so they can be indexed with
        // the same coordinates.
        this.primary = new FloatBitmap(width, height);
        this.secondary = new FloatBitmap(width, height);
    }

    // =========================================================================
    // Property Accessors
    // =========================================================================

    /**
     * Gets the primary matrix.
     * 
     * @return Primary FloatBitmap
     */
    public FloatBitmap getPrimary() {
        return primary;
    }

    /**
     * Sets the primary matrix.
     * 
     * @param primary Primary FloatBitmap
     */
    public void setPrimary(FloatBitmap primary) {
        // No size check is made; a bitmap of other dimensions breaks the same-coordinates rule.
        this.primary = primary;
    }

    /**
     * Gets the secondary matrix.
     * 
     * @return Secondary FloatBitmap
     */
    public FloatBitmap getSecondary() {
        return secondary;
    }

    /**
     * Sets the secondary matrix.
     * 
     * @param secondary Secondary FloatBitmap
     */
    public void setSecondary(FloatBitmap secondary) {
        this.secondary = secondary;
    }
}
