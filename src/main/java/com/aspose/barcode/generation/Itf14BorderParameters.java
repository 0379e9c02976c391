package com.aspose.barcode.generation;

import com.aspose.barcode.ITF14BorderType;
import com.aspose.barcode.internal.geometry.NonNegativeCheck;

/**
 * ITF14 Border Parameters.
 */

final class Itf14BorderParameters {
	 
    /**
     * thickness and borderType stay null until set.
     */
    public Itf14BorderParameters() {

    }


    /**
     * This property gets border thickness.
     *
     * @return Unit, current border thickness.
     */
    public Unit getThickness() {
        return thickness;
    }

    /**
     * Sets border thickness.
     *
     * @param value current border thickness.
     */
    public void setThickness(Unit value) {
        // A null argument is ignored and the previous thickness stays. The unit is stored by
        // reference and gets a NonNegativeCheck.
        if (value!=null) {
        	thickness=value;
        	thickness.setRangeChecker(new NonNegativeCheck("BorderThickness"));
        }
    }
    private Unit thickness;


    /**
     * This property gets or sets type of border added to the barcode.
     *
     * @return ITF14BorderType, current border type which is added to the barcode.
     */
    public ITF14BorderType getBorderType() {
        return borderType;
    }

    /**
     * This property gets or sets type of border added to the barcode.
     *
     * @param value ITF14BorderType, current border type which is added to the barcode.
     */

    public void setBorderType(ITF14BorderType value) {
        borderType = value;
    }
    
    public final void setBorderTypeIndex(int value){
        // The index follows enum declaration order. An out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        setBorderType(ITF14BorderType.values()[value]);
    }
    private ITF14BorderType borderType;
}
