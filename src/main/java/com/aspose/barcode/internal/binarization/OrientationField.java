package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;

/**
 * Gradient orientation field across multiple directions.
 * 
 * <p>Stores gradient magnitude responses for four principal directions:</p>
 * <ul>
 *   <li>Horizontal (0°)</li>
 *   <li>Vertical (90°)</li>
 *   <li>Diagonal45 (45°)</li>
 *   <li>Diagonal135 (135°)</li>
 * </ul>
 * 
 * @see ExtendedOrientationField
 * @see Direction
 */
class OrientationField {

    // =========================================================================
    // Fields
    // =========================================================================

    /** Image width */
    private int width;

    /** Image height */
    private int height;

    /** Depth given at construction */
    private int depth;

    /** Horizontal gradient response matrix */
    private FloatBitmap horizontal;

    /** Vertical gradient response matrix */
    private FloatBitmap vertical;

    /** Diagonal gradient response matrix at 45 degrees */
    private FloatBitmap diagonal45;

    /** Diagonal gradient response matrix at 135 degrees */
    private FloatBitmap diagonal135;

    /** Strength of dominant gradient direction */
    private FloatBitmap strength;

    /** Strength of secondary gradient direction */
    private FloatBitmap secondStrength;

    /** Byte mask with the field's dimensions */
    private ByteBitmap mask;

    /** Dominant direction for each pixel */
    private Direction[] dominantDirections;

    /** Secondary direction for each pixel */
    private Direction[] secondaryDirections;

    // =========================================================================
    // Getters (Java-style names)
    // =========================================================================

    /**
     * Gets the image width.
     * 
     * @return Width in pixels
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the image width.
     * 
     * @param width Width in pixels
     */
    private void setWidth(int width) {
        this.width = width;
    }

    /**
     * Gets the image height.
     * 
     * @return Height in pixels
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets the image height.
     * 
     * @param height Height in pixels
     */
    private void setHeight(int height) {
        this.height = height;
    }

    /**
     * Gets the depth given at construction.
     * 
     * @return Depth
     */
    public int getDepth() {
        return depth;
    }

    /**
     * Sets the depth.
     * 
     * @param depth Depth
     */
    private void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Gets the horizontal gradient response matrix.
     * 
     * @return Horizontal FloatBitmap
     */
    public FloatBitmap getHorizontal() {
        return horizontal;
    }

    /**
     * Sets the horizontal gradient response matrix.
     * 
     * @param horizontal Horizontal FloatBitmap
     */
    public void setHorizontal(FloatBitmap horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * Gets the vertical gradient response matrix.
     * 
     * @return Vertical FloatBitmap
     */
    public FloatBitmap getVertical() {
        return vertical;
    }

    /**
     * Sets the vertical gradient response matrix.
     * 
     * @param vertical Vertical FloatBitmap
     */
    public void setVertical(FloatBitmap vertical) {
        this.vertical = vertical;
    }

    /**
     * Gets the diagonal gradient response matrix at 45 degrees.
     * 
     * @return Diagonal45 FloatBitmap
     */
    public FloatBitmap getDiagonal45() {
        return diagonal45;
    }

    /**
     * Sets the diagonal gradient response matrix at 45 degrees.
     * 
     * @param diagonal45 Diagonal45 FloatBitmap
     */
    public void setDiagonal45(FloatBitmap diagonal45) {
        this.diagonal45 = diagonal45;
    }

    /**
     * Gets the diagonal gradient response matrix at 135 degrees.
     * 
     * @return Diagonal135 FloatBitmap
     */
    public FloatBitmap getDiagonal135() {
        return diagonal135;
    }

    /**
     * Sets the diagonal gradient response matrix at 135 degrees.
     * 
     * @param diagonal135 Diagonal135 FloatBitmap
     */
    public void setDiagonal135(FloatBitmap diagonal135) {
        this.diagonal135 = diagonal135;
    }

    /**
     * Gets the strength of dominant gradient direction.
     * 
     * @return Strength FloatBitmap
     */
    public FloatBitmap getStrength() {
        return strength;
    }

    /**
     * Sets the strength of dominant gradient direction.
     * 
     * @param strength Strength FloatBitmap
     */
    public void setStrength(FloatBitmap strength) {
        this.strength = strength;
    }

    /**
     * Gets the strength of secondary gradient direction.
     * 
     * @return SecondStrength FloatBitmap
     */
    public FloatBitmap getSecondStrength() {
        return secondStrength;
    }

    /**
     * Sets the strength of secondary gradient direction.
     * 
     * @param secondStrength SecondStrength FloatBitmap
     */
    public void setSecondStrength(FloatBitmap secondStrength) {
        this.secondStrength = secondStrength;
    }

    /**
     * Gets the mask.
     * 
     * @return Mask ByteBitmap
     */
    public ByteBitmap getMask() {
        return mask;
    }

    /**
     * Sets the mask.
     * 
     * @param mask Mask ByteBitmap
     */
    public void setMask(ByteBitmap mask) {
        this.mask = mask;
    }

    /**
     * Gets the dominant directions array.
     * 
     * @return Direction array for dominant directions
     */
    public Direction[] getDominantDirections() {
        return dominantDirections;
    }

    /**
     * Sets the dominant directions array.
     * 
     * @param dominantDirections Direction array
     */
    private void setDominantDirections(Direction[] dominantDirections) {
        this.dominantDirections = dominantDirections;
    }

    /**
     * Gets the secondary directions array.
     * 
     * @return Direction array for secondary directions
     */
    public Direction[] getSecondaryDirections() {
        return secondaryDirections;
    }

    /**
     * Sets the secondary directions array.
     * 
     * @param secondaryDirections Direction array
     */
    private void setSecondaryDirections(Direction[] secondaryDirections) {
        this.secondaryDirections = secondaryDirections;
    }

    // =========================================================================
    // Constructor
    // =========================================================================

    /**
     * Creates a new OrientationField with the specified dimensions.
     * 
     * @param width  Image width in pixels
     * @param height Image height in pixels
     * @param depth  Depth value stored with the field
     */
    public OrientationField(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
        // Every matrix has the same width and height. All of them and the direction arrays share
        // the y * width + x layout that resolveDirections indexes through data[i].
        this.horizontal = new FloatBitmap(width, height);
        this.vertical = new FloatBitmap(width, height);
        this.diagonal45 = new FloatBitmap(width, height);
        this.diagonal135 = new FloatBitmap(width, height);
        this.strength = new FloatBitmap(width, height);
        this.secondStrength = new FloatBitmap(width, height);
        this.mask = new ByteBitmap(width, height);

        // Entries start as null until resolveDirections runs. Comparisons in GradientSmoother then
        // just fail rather than throw.
        this.dominantDirections = new Direction[width * height];
        this.secondaryDirections = new Direction[width * height];
    }

    // =========================================================================
    // Methods
    // =========================================================================

    /**
     * Clears gradient values at the specified coordinate.
     * 
     * @param x X coordinate
     * @param y Y coordinate
     */
    public void clearAt(int x, int y) {
        // The mask and the direction arrays are left unchanged.
        horizontal.set(x, y, 0.0f);
        vertical.set(x, y, 0.0f);
        diagonal45.set(x, y, 0.0f);
        diagonal135.set(x, y, 0.0f);
        strength.set(x, y, 0.0f);
        secondStrength.set(x, y, 0.0f);
    }

    /**
     * Gets the appropriate matrix based on direction.
     * 
     * @param direction Desired direction
     * @return Matrix corresponding to the specified direction
     */
    public FloatBitmap getMatrix(Direction direction) {
        switch (direction) {
            case Horizontal:
                return horizontal;
            case Vertical:
                return vertical;
            case Angle135:
                return diagonal135;
            case Angle45:
                return diagonal45;
            default:
                // Returns null for Unknown; throws NullPointerException for a null direction.
                return null;
        }
    }

    /**
     * Gets the appropriate matrix based on a direction index.
     * Useful when iterating through directions.
     * 
     * @param index Index of the direction (0-3)
     * @return Matrix corresponding to the specified index
     */
    public FloatBitmap getMatrixByIndex(int index) {
        // The index order is Horizontal, 45, Vertical, 135, which is not the order of getMatrix's
        // cases. GradientSmoother.maxResponses relies on it.
        switch (index) {
            case 0:
                return horizontal;
            case 1:
                return diagonal45;
            case 2:
                return vertical;
            case 3:
                return diagonal135;
            default:
                // Any index outside 0-3 returns null.
                return null;
        }
    }

    /**
     * Gets the dominant direction for a pixel.
     * 
     * @param x X coordinate
     * @param y Y coordinate
     * @return Dominant direction
     */
    public Direction getDominantAt(int x, int y) {
        // There is no bounds check on x. An x outside 0..width-1 silently reads a pixel in a
        // neighbouring row, unless the flat index leaves the array.
        return dominantDirections[y * width + x];
    }

    /**
     * Gets the secondary direction for a pixel.
     * 
     * @param x X coordinate
     * @param y Y coordinate
     * @return Secondary direction
     */
    public Direction getSecondaryAt(int x, int y) {
        return secondaryDirections[y * width + x];
    }

    /**
     * Resolves dominant and secondary directions based on gradient strengths.
     * Pixels without a strict maximum get Unknown for both.
     */
    public void resolveDirections() {
        for (int i = 0; i < width * height; i++) {
            float h = horizontal.data[i];
            float d45 = diagonal45.data[i];
            float v = vertical.data[i];
            float d135 = diagonal135.data[i];

            // All comparisons are strict, so ties for the maximum fall through to Unknown.
            // Example: h = v = 5 with both diagonals at 1 gives Unknown.
            if (h > d45 && h > v && h > d135) {
                strength.data[i] = h;
                dominantDirections[i] = Direction.Horizontal;
                // The secondary direction is the stronger of the diagonals for an axis winner.
                // Ties go to Angle135.
                if (d45 > d135) {
                    secondaryDirections[i] = Direction.Angle45;
                    secondStrength.data[i] = d45;
                } else {
                    secondaryDirections[i] = Direction.Angle135;
                    secondStrength.data[i] = d135;
                }
            } else if (v > d45 && v > h && v > d135) {
                strength.data[i] = v;
                dominantDirections[i] = Direction.Vertical;
                if (d45 > d135) {
                    secondaryDirections[i] = Direction.Angle45;
                    secondStrength.data[i] = d45;
                } else {
                    secondaryDirections[i] = Direction.Angle135;
                    secondStrength.data[i] = d135;
                }
            } else if (d45 > h && d45 > v && d45 > d135) {
                strength.data[i] = d45;
                dominantDirections[i] = Direction.Angle45;
                // For a diagonal winner the secondary is the stronger axis. Ties go to Horizontal.
                if (v > h) {
                    secondaryDirections[i] = Direction.Vertical;
                    secondStrength.data[i] = v;
                } else {
                    secondaryDirections[i] = Direction.Horizontal;
                    secondStrength.data[i] = h;
                }
            } else if (d135 > d45 && d135 > v && d135 > h) {
                strength.data[i] = d135;
                dominantDirections[i] = Direction.Angle135;
                if (v > h) {
                    secondaryDirections[i] = Direction.Vertical;
                    secondStrength.data[i] = v;
                } else {
                    secondaryDirections[i] = Direction.Horizontal;
                    secondStrength.data[i] = h;
                }
            } else {
                // The strength and secondStrength values are not written here and keep whatever
                // they held before.
                dominantDirections[i] = Direction.Unknown;
                secondaryDirections[i] = Direction.Unknown;
            }
        }
    }
}
