package com.aspose.barcode;

import com.aspose.barcode.internal.runtime.MathUtils;

/**
 Defines Cyan-Magenta-Yellow-Black (CMYK) colors.
 <p/>
 Each of the four components, cyan, magenta, yellow, and black can be any value between 0 and 255. This CMYK color model is known as 32-bit CMYK.
 **/
public class CmykColor extends com.aspose.barcode.internal.conversion.Wrapper {

    /**
     * Not set by any channel setter; copyTo copies it and fieldsEqual compares it, so colors with
     * equal channels but different flags are not equal.
     */
    private int flags;

    /**
     Initializes a new instance of the CMYK structure.
     **/
    public CmykColor() {
    }

    /**
     * Channels are Java signed bytes, so 0-255 is held as a bit pattern: 200 is stored and
     * returned by getCyan as -56. The same holds for the other three channels.
     */
    private byte cyan;

    /**
     Returns the cyan component value.
     **/
    public byte getCyan() {
        return cyan;
    }

    /**
     Sets the cyan component value.
     **/
    public void setCyan(byte value) {
        cyan = value;
    }

    private byte magenta;

    /**
     Returns the magenta component value.
     **/
    public byte getMagenta() {
        return magenta;
    }

    /**
     Sets the magenta component value.
     **/
    public void setMagenta(byte value) {
        magenta = value;
    }

    private byte yellow;

    /**
     Returns the yellow component value.
     **/
    public byte getYellow() {
        return yellow;
    }

    /**
     Sets the yellow component value.
     **/
    public void setYellow(byte value) {
        yellow = value;
    }

    private byte black;

    /**
     Returns the black component value.
     **/
    public byte getBlack() {
        return black;
    }

    /**
     Sets the black component value.
     **/
    public void setBlack(byte value) {
        black = value;
    }

    /**
     Initializes a new instance of the {@link CmykColor CmykColor} class with the specify channel values.
     @param cyan The value of the cyan color channel.
     @param magenta The value of the magenta color channel.
     @param yellow The value of the yellow color channel.
     @param black The value of the black color channel.
     **/
    public CmykColor(int cyan, int magenta, int yellow, int black) {
        // Every channel is checked before any field is written, so one bad argument rejects the
        // whole color.
        if ((cyan < 0) || (cyan > 255) || (magenta < 0) || (magenta > 255)
                || (yellow < 0) || (yellow > 255) || (black < 0) || (black > 255))
            throw new com.aspose.barcode.internal.runtime.ArgumentException(com.aspose.barcode.internal.runtime.StringUtil.format("All values should be greater than or equal to 0 and less than or equal to 255.", new Object[0]));

        this.flags = 0;
        // The narrowing cast keeps the low 8 bits, e.g. 255 becomes -1.
        this.cyan = (byte) cyan;
        this.magenta = (byte) magenta;
        this.yellow = (byte) yellow;
        this.black = (byte) black;
    }

    /**
     Initializes a new instance of the {@link CmykColor CmykColor} class with the specify channel values.
     @param red The value of the red color channel.
     @param green The value of the green color channel.
     @param blue The value of the blue color channel.
     **/
    public CmykColor(int red, int green, int blue) {
        if ((red < 0) || (red > 255) || (green < 0) || (green > 255)
                || (blue < 0) || (blue > 255))
            throw new com.aspose.barcode.internal.runtime.ArgumentException(com.aspose.barcode.internal.runtime.StringUtil.format("Value of '{0}' is not valid. The value should be greater than or equal to 0 and less than or equal to 255.", new Object[] { com.aspose.barcode.internal.conversion.ObjectConverter.cloneIfCloneable(red) }));

        flags = 0;
        // Black must be computed first because the three lines below read it. Example: RGB (255,
        // 128, 0) has max 255, so black = 0.
        black = clampToByte(255 - MathUtils.max(red, MathUtils.max(green, blue)));
        // The float denominator makes the division floating point, so clampToByte does the
        // rounding. Example: red 255, black 0 gives cyan 0; green 128 gives magenta 255*127/255 =
        // 127; blue 0 gives yellow 255.
        cyan = clampToByte(255 * (255 - red - com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(black), 6)) / (255f - com.aspose.barcode.internal.conversion.ObjectConverter.toFloat(Byte.valueOf(black), 6)));
        magenta = clampToByte(255 * (255 - green - com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(black), 6)) / (255f - com.aspose.barcode.internal.conversion.ObjectConverter.toFloat(Byte.valueOf(black), 6)));
        yellow = clampToByte(255 * (255 - blue - com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(black), 6)) / (255f - com.aspose.barcode.internal.conversion.ObjectConverter.toFloat(Byte.valueOf(black), 6)));
    }

    /**
     Initializes a new instance of the {@link CmykColor CmykColor} class with the specify color in RGB.
     @param color The specify color in RGB.
     **/
    public CmykColor(com.aspose.barcode.internal.drawing.ArgbColor color) {
        // Only red, green and blue are passed on; the alpha channel of color is not used.
        this(com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(color.getRed()), 6), com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(color.getGreen()), 6), com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(color.getBlue()), 6));
    }

    /**
     Converts this instance of the {@link CmykColor CmykColor} class to an RGB color.
     @return An instance of the {@link com.aspose.barcode.internal.drawing.ArgbColor Color} class.
     **/
    public com.aspose.barcode.internal.drawing.ArgbColor toRgb() {
        // Each RGB channel is (255 - channel) * (255 - black) / 255, rounded by clampToByte.
        // Example: magenta 127, black 0 gives green 128*255/255 = 128.
        return com.aspose.barcode.internal.drawing.ArgbColor.fromRgb(
                com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(clampToByte((255 - com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(cyan), 6)) * (255 - com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(black), 6)) / 255f)), 6),
                com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(clampToByte((255 - com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(magenta), 6)) * (255 - com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(black), 6)) / 255f)), 6),
                com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(clampToByte((255 - com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(yellow), 6)) * (255 - com.aspose.barcode.internal.conversion.ObjectConverter.toInt(Byte.valueOf(black), 6)) / 255f)), 6));
    }

    private static byte clampToByte(float value) {
        // Rounds half to even before clamping, so 126.5 gives 126 and 127.5 gives 128; results are
        // then limited to 0..255.
        int temp = com.aspose.barcode.internal.conversion.ObjectConverter.toInt(MathUtils.roundHalfEven(value), 14);

        if (temp < 0)
            return 0;
        else if (temp > 0xFF)
            return (byte) 0xFF;

        // Results above 127 come back as negative bytes, e.g. 200 as -56.
        return (byte) temp;
    }

    /**
     Copies the contents of the current instance into the another instance.
     @param target The {@link CmykColor CmykColor} instance to copy field values to.
     **/
    public void copyTo(CmykColor target) {
        // flags is copied as well, so a copy compares equal under equals.
        target.flags = flags;
        target.cyan = cyan;
        target.magenta = magenta;
        target.yellow = yellow;
        target.black = black;
    }

    /**
     Creates a copy of this object.
     @return A new instance of the {@link CmykColor CmykColor} class whose fields are initialized with the values of the current instance.
     **/
    public CmykColor copy() {
        // The no-argument constructor leaves every field zero; copyTo then overwrites all of them.
        CmykColor result = new CmykColor();
        copyTo(result);
        return result;
    }

    /**
     Creates a copy of this object
     @return A new instance of the {@link CmykColor CmykColor} class whose fields are initialized with the values of the current instance.
     **/
    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     Indicates whether the values of all fields in the current structure are equal to the values of all fields in the specified structure.
     @param other The {@link CmykColor CmykColor} structure to compare with the current structure.
     @return {@code true} if the two {@link CmykColor CmykColor} structures have the same values for all fields; otherwise, {@code false}.
     **/
    private boolean fieldsEqual(CmykColor other) {
        return (((((other.flags == flags) && (other.cyan == cyan)) && (other.magenta == magenta)) && (other.yellow == yellow)) && (other.black == black));
    }

    /**
     Indicates whether the values of all fields in the specified {@link CmykColor CmykColor} structures are equal.
     @param left The color to compare with the {@code right} structure.
     @param right The color to compare with the {@code left} structure.
     @return {@code true} if the values of all fields in the two {@link CmykColor CmykColor} structures are equal; otherwise, {@code false}.
     **/
    public static boolean areEqual(CmykColor left, CmykColor right) {
        // left must not be null; a null right gives false.
        return left.equals(right);
    }

    /**
     Indicates whether the this instance and a specified object are equal.
     @param obj The object to compare with the current instance
     @return {@code true} if obj and this instance are the same type and represent the same value; otherwise, {@code false}.
     **/
    @Override
    public boolean equals(Object obj) {
        // A null obj returns false before the identity and type checks.
        if (com.aspose.barcode.internal.runtime.TypeOperations.areReferenceEqual(null, obj))
            return false;
        if (com.aspose.barcode.internal.runtime.TypeOperations.areReferenceEqual(this, obj))
            return true;
        if (!(obj instanceof CmykColor))
            return false;
        return fieldsEqual((CmykColor) obj);
    }

    @Override
    public int hashCode() {
        int result = flags;
        result = 31 * result + cyan;
        result = 31 * result + magenta;
        result = 31 * result + yellow;
        result = 31 * result + black;
        return result;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // A target that is not a CmykColor throws ClassCastException.
        this.copyTo((CmykColor) target);
    }

}
