package com.aspose.barcode.internal.bitmap;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.TypeOperations;

/**
 * Mutable holder for one packed ARGB int, with alpha in bits 24-31 and blue in bits 0-7.
 */
public class ArgbValue extends com.aspose.barcode.internal.conversion.Wrapper {

    public ArgbValue() {
    }

    /**
     * Predefined colors
     */

    public static ArgbValue white() {
        // Each call returns a new instance because the holder is mutable, so changing one result
        // never alters another.
        return new ArgbValue(0xFFFFFFFF);
    }

    public static ArgbValue black() {
        return new ArgbValue(0xFF000000);
    }

    public static ArgbValue transparentWhite() {
        // Fully transparent: alpha is 0, and the colour channels are still all set.
        return new ArgbValue(0x00FFFFFF);
    }

    /**
     * ArgbColor conversion
     */

    public final com.aspose.barcode.internal.drawing.ArgbColor toColor() {
        return com.aspose.barcode.internal.drawing.ArgbColor.fromInt(this.value);
    }

    public final void setArgbColor(com.aspose.barcode.internal.drawing.ArgbColor value) {
        this.value = value.getArgb();
    }

    /**
     * Byte getters / setters
     */

    public final byte getAlpha() {
        // The arithmetic shift is safe here because the cast keeps only the low 8 bits.
        return (byte) (this.value >> 24);
    }

    public final void setAlpha(byte value) {
        // Masking value with 0xFF stops a negative byte from sign-extending over the other
        // channels.
        this.value = this.value & 0x00FFFFFF | (value & 0xFF) << 24;
    }

    public final byte getRed() {
        // The cast keeps bits 16-23, so channels above 127 come back negative; mask with 0xFF to
        // get 0..255.
        return (byte) (this.value >> 16);
    }

    public final void setRed(byte value) {
        // XOR with the masked channel clears only that channel; for example 0xFF123456 becomes
        // 0xFF003456 before the new red is ORed in.
        this.value = (this.value & 0x00FF0000) ^ this.value | (value & 0xFF) << 16;
    }

    public final byte getGreen() {
        return (byte) (this.value >> 8);
    }

    public final void setGreen(byte value) {
        this.value = (this.value & 0x0000FF00) ^ this.value | (value & 0xFF) << 8;
    }

    public final byte getBlue() {
        return (byte) this.value;
    }

    public final void setBlue(byte value) {
        // The XOR clears only the low byte; for example 0xFF123456 becomes 0xFF123400 before the
        // new blue is ORed in.
        this.value = (this.value & 0xFF) ^ this.value | value & 0xFF;
    }

    /**
     * Getter for the grey color computed according to the formula (red + green + blue) / 3.
     */
    public final byte getGray() {
        // Same unweighted average as ArgbBitmap.toGrayscale, so both give the same grey for the
        // same pixel.
        return (byte) ((((this.value >> 16) & 255) + ((this.value >> 8) & 255) + (this.value & 255)) / 3);
    }

    /**
     * Converts the RGB values into color.
     */
    public static int rgb(int r, int g, int b) {

        // Only the low 8 bits of each argument are used, so 256 turns into 0 rather than being
        // clamped; alpha is always 0xFF.
        return 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /**
     * Converts ARGB values into color.
     */
    public static int argb(int a, int r, int g, int b) {

        // For example argb(0x80, 1, 2, 3) gives 0x80010203; an alpha above 127 makes the result a
        // negative int.
        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /**
     * Converts the RGB byte values to color.
     */
    public static int rgbBytes(byte r, byte g, byte b) {

        // The masks make (byte) 0xFF count as 255, not -1.
        return 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /**
     * Converts ARGB byte values to color.
     */
    public static int argbBytes(byte a, byte r, byte g, byte b) {

        return ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }


    /**
     * Color value fields.
     */
    public int value;

    /**
     * Constructor from 32-bit ARGB value.
     */
    public ArgbValue(int value) {
        // Any int is accepted as it stands; there is no range check.
        this.value = value;
    }

    /**
     * Constructor from ARGB byte values.
     */
    public ArgbValue(byte a, byte r, byte g, byte b) {

        // Each byte is masked with & 0xFF so that a negative byte such as (byte) 0x80 gives 0x80
        // and not 0xFFFFFF80.
        this.value = ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /**
     * Constructor from RGB byte values.
     * <p>
     * Alpha channel is assumed to be 255.
     */
    public ArgbValue(byte r, byte g, byte b) {

        this.value = 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /**
     * Constructor from ARGB int values.
     */
    public ArgbValue(int a, int r, int g, int b) {

        // Values outside 0..255 wrap around through the mask instead of being rejected.
        this.value = ((a & 0xFF) << 24) | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /**
     * Constructor from RGB int values.
     * <p>
     * Alpha channel is assumed to be 255.
     */
    public ArgbValue(int r, int g, int b) {

        this.value = 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }

    /**
     * ArgbColor-based copy constructor
     */
    public ArgbValue(com.aspose.barcode.internal.drawing.ArgbColor color) {
        this.value = color.getArgb();
    }

    @Override
    public int hashCode() {
        // Hashes only value, which matches equals comparing only value.
        return BigIntegerConverter.hashCode(this.value);
    }

    @Override
    public boolean equals(Object obj) {

        // Exact type match, so a subclass instance is never equal to a plain ArgbValue even when the
        // values match.
        if (obj != null && TypeOperations.getType(this) == TypeOperations.getType(obj)) {
            return this.value == ObjectConverter.requireNonNull(obj, ArgbValue.class).value;
        } else
            return false;
    }

    public void copyTo(ArgbValue dst) {

        // Only value is copied; a null dst throws NullPointerException.
        dst.value = this.value;
    }

    public ArgbValue copy() {
        // The no-argument constructor leaves value at 0, and copyTo then overwrites it.
        ArgbValue dst = new ArgbValue();
        this.copyTo(dst);
        return dst;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    public static boolean equal(ArgbValue lhs, ArgbValue rhs) {
        // A null lhs throws NullPointerException, while a null rhs gives false.
        return lhs.equals(rhs);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dst) {
        // A dst that is not an ArgbValue throws ClassCastException.
        copyTo((ArgbValue) dst);
    }
}
