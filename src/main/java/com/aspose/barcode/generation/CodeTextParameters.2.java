package com.aspose.barcode.generation;

import com.aspose.barcode.StringAlignment;
import com.aspose.barcode.internal.drawing2.ArgbColor;
import com.aspose.barcode.internal.geometry2.NonNegativeCheck;

/**
 * CodeText Parameters.
 *
 */
final class CodeTextParameters {


    /**
     * CodeText Parameters.
     *
     */
    public CodeTextParameters(CodeLocation location, StringAlignment alignment, Unit space, int color, FontUnit font) {
        this.location = location;
        this.alignment = alignment;
        // space must be non-null, since the constructor calls setRangeChecker on it. The checker
        // is attached to the caller's instance.
        this.space = space;
        this.space.setRangeChecker(new NonNegativeCheck("Space"));
        this.font = font;
        this.color = color;
    }
    
    @Deprecated
    public CodeTextParameters(int locationIndex, int alignmentIndex, Unit space, int color, FontUnit font) {
        // Indexes map to enum declaration order, so reordering the constants changes their
        // meaning. An out-of-range index throws ArrayIndexOutOfBoundsException.
        this(CodeLocation.values()[locationIndex], StringAlignment.values()[alignmentIndex], space, color, font);
    }
    /**
     * Returns the location position of the codetext.
     *
     * @return CodeLocation, property Location position of the codetext.
     */
    public CodeLocation getLocation() {
    	return location;
    }

    /**
     * Specifies the location position of the codetext.
     *
     * @param value CodeLocation
     */

    public void setLocation(CodeLocation value) {
        this.location = value;
    }

    @Deprecated
    public final void setLocationIndex(int value) {
        // An out-of-range index throws ArrayIndexOutOfBoundsException.
        this.setLocation(CodeLocation.values()[value]);
    }
    private CodeLocation location;

    /**
     * Returns the alignment of codetext.
     * {@link StringAlignment}
     *
     * @return StringAlignment, property of codetext  alignment.
     */
    public StringAlignment getAlignment() {
        return alignment;
    }

    /**
     * Specifies the alignment of codetext.
     * {@link StringAlignment}
     *
     * @param value StringAlignment
     */
    public void setAlignment(StringAlignment value) {
        this.alignment = value;
    }
    @Deprecated
    public final void setAlignmentIndex(int value){
        this.setAlignment(StringAlignment.values()[value]);
    }
    private StringAlignment alignment;

    /**
     * color of codetext.
     *
     * @return color property of codetext  color.
     */
    public int getColor() {
        return color;
    }

    /**
     * Specifies the color of codetext.
     *
     * @param value ARGB color value
     */
    public void setColor(int value) {
        this.color = value;
    }
    /**
     * This initializer runs before the constructor body, so the constructor's color argument
     * always replaces it.
     */
    private int color = new ArgbColor().getArgb();


    /**
     * Returns the text margin of codetext.
     *
     * @return Unit, property of text margin.
     */
    public Unit getSpace() {
        return space;
    }
    
    /**
     * Returns the font of the barcode codetext.
     *
     * @return FontUnit, property of font.
     */
    public FontUnit getFont(){
        return font;
    }
    /**
     * space and font have no setters. Changes are made on the held objects themselves.
     */
    private final Unit space;
    private final FontUnit font;
}
