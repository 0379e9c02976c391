package com.aspose.barcode.generation;

import com.aspose.barcode.BorderDashStyle;
import com.aspose.barcode.internal.drawing.ArgbColor;
import com.aspose.barcode.internal.geometry.NonNegativeCheck;

/**
 * Border settings kept as plain fields: visibility, width unit, dash style and a packed ARGB
 * colour.
 */
class LegacyBorderParameters {


    public LegacyBorderParameters() {
        // The colour starts as new ArgbColor's value. visible starts false, and dashStyle and
        // width start null until set.
        this.color = new ArgbColor().getArgb();
    }


	
	
	/**
     * Visibility of the border.
     *
     * @return true or false.
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Visibility of the border.
     *
     * @param value true or false.
     */

    public void setVisible(boolean value) {
        this.visible = value;
    }
    private boolean visible;

    /**
     * Width of the border.
     */
	
	public Unit getWidth() {
	        // Returns the stored instance, which may be null until a width is set.
	        return width;
	    }
	
	 public void setWidth(Unit value) {
		 // A null argument is ignored. The unit is stored by reference and gets a
		 // NonNegativeCheck, so the caller's instance carries the checker.
		 if (value!=null) {
		 width=value;
		 width.setRangeChecker(new NonNegativeCheck("Width"));
		 }
	 }
    
    /**
     * Represents border dash style.
     * {@link BorderDashStyle}
     *
     * @return BorderDashStyle, current dsh style of the border.
     */
    
    public BorderDashStyle getDashStyle() {
        return dashStyle;
    }

    /**
     * Represents border dash style.
     * {@link BorderDashStyle}
     *
     * @param value BorderDashStyle, current dsh style of the border.
     */
    public void setDashStyle(BorderDashStyle value) {
        // Unlike setWidth, a null value is stored here as given.
        this.dashStyle = value;
    }
    private BorderDashStyle dashStyle;

    @Deprecated
    public void setDashStyleIndex(int value) {
        // The index follows enum declaration order. An out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        this.setDashStyle(BorderDashStyle.values()[value]);
    }

    /**
     * Represents border color as an ARGB value.
     *
     */
    public int getColor() {
        return color;
    }

    /**
     * Represents border color as an ARGB value.
     *
     */
    public void setColor(int value) {
        // Any int is accepted; there is no range check, and the alpha sits in the top byte.
        this.color = value;
    }
    private int color;
    private Unit width;
}
