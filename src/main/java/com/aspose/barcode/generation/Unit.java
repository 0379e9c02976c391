/*
 * Stores a length as a float value, the GraphicsUnit it was given in, and a dpi that is 96 unless
 * a constructor or assignDpi sets another. Getters convert the stored value to pixels with
 * UnitConverter and from there to the asked unit, so every reading uses the same dpi. Each unit
 * setter first asks the optional range checker. It then switches the stored unit to its own,
 * stores the value and reports its property name to the one listener. Equality and hashing use
 * dpi, unit and value, not the length they describe.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.GraphicsUnit;
import com.aspose.barcode.UnitConverter;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.geometry.FloatValidator;
import com.aspose.barcode.internal.geometry.PropertyListener;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeOperations;

/**
 * Measurement unit.
 */
public final class Unit {
	
	
	/** Dpi horizontal resolution */ 
	float dpi = 96.0f;

	/** Current graphics unit of measurement */
	GraphicsUnit graphicsUnit;
	
	 /** Current measurement value */
	float value;

	/**
	 * Current measurement value in pixels
	 * 
	 * @return value in pixels
	 */
	
	public float getPixels() {
	        return UnitConverter.toPixels(getGraphicsUnit(),
	                getDpi(), getValue());
	    }
	 public void setPixels(float value) {
		 	// A value the range checker rejects is dropped silently: there is no exception, no
		 	// notification, and the stored unit is kept.
		 	if (isAllowed(value)) {
		 		setGraphicsUnit(GraphicsUnit.PIXEL);
		        setValue(value);
		        notifyChange("Pixels");
		 	}
	    }
	 	/**
	 	 * Obsolete. 
	 	 * Current measurement value in pixels
	 	 * @return pixels
	 	*/
	 	@Deprecated
	    public int getPx() {
	        // Same pixel conversion as getPixels, rounded to an int.
	        return ObjectConverter.toInt(MathUtils.roundAwayFromZero(UnitConverter.toPixels(getGraphicsUnit(),
	                getDpi(), getValue())), 14);
	    }
	 	
	    /**
	     * Current measurement value in inches
	     * 
	     * @return value in inches
	     */
	 	
	    public float getInches() {
	        // Goes through pixels rather than converting the stored value directly; the other unit
	        // getters do the same.
	        return UnitConverter.fromPixels(GraphicsUnit.INCH, getDpi(),
	                getPixels());
	    }
	    
	    public void setInches(float value) {
	    	if (isAllowed(value)) {
	    	setGraphicsUnit(GraphicsUnit.INCH);
	        setValue(value);
	        notifyChange("Inches");
	    	}
	    }

	    /**
	     * Current measurement value in millimeters
	     * 
	     * @return value in millimeters
	     */
	    public float getMillimeters() {
	        return UnitConverter.fromPixels(GraphicsUnit.MILLIMETER, getDpi(),
	                getPixels());
	    }

	    public void setMillimeters(float value) {
	    	if (isAllowed(value)) {
	    	setGraphicsUnit(GraphicsUnit.MILLIMETER);
	        setValue(value);
	        notifyChange("Millimeters");
	    	}
	    }

	    /**
	     * Current measurement value in points (1/72 of an inch)
	     * 
	     * @return value in points (1/72 of an inch)
	     */
	    public float getPoint() {
	        return UnitConverter.fromPixels(GraphicsUnit.POINT, getDpi(),
	                getPixels());
	    }
	    
	    public void setPoint(float value) {
	    	if (isAllowed(value)) {
	    	setGraphicsUnit(GraphicsUnit.POINT);
	        setValue(value);
	        notifyChange("Point");
	    	}
	    }

	    /**
	     * Current measurement value in 1/300 of an inch units
	     * 
	     * @return value in 1/300 of an inch units
	     */
	    public float getDocument() {
	        return UnitConverter.fromPixels(GraphicsUnit.DOCUMENT, getDpi(),
	                getPixels());
	    }
	    
	    public void setDocument(float value) {
	    	if (isAllowed(value)) {
	    	setGraphicsUnit(GraphicsUnit.DOCUMENT);
	        setValue(value);
	        notifyChange("Document");
	    	}
	    }

	    /**
	     * Current measurement value in 1/75 of an inch units
	     * 
	     * @return value in 1/75 of an inch units
	     */
	    float getDisplay() {
	        return UnitConverter.fromPixels(GraphicsUnit.DISPLAY, getDpi(),
	                getPixels());
	    }
	    
	    void setDisplay(float value) {
	    	if (isAllowed(value)) {
	    	setGraphicsUnit(GraphicsUnit.DISPLAY);
	        setValue(value);
	        notifyChange("Display");
	    	}
	    }
	    
	    /**
	     * WORLD can be set and read here but has no case in toString or getValueIn, which throw
	     * NotImplementedException for it.
	     */
	    float getWorld() {
	        return UnitConverter.fromPixels(GraphicsUnit.WORLD, getDpi(),
	                getPixels());
	    }
	    
	    void setWorld(float value) {
	    	if (isAllowed(value)) {
	    	setGraphicsUnit(GraphicsUnit.WORLD);
	        setValue(value);
	        notifyChange("World");
	    	}
	    }

	    /**
	     * Prints the value in the unit it was last set in, followed by that unit's suffix.
	     */
	    public String toString() {
	        String str = "";
	        switch (getGraphicsUnit()) {
	        case MILLIMETER:
	            str =FloatHelper.format(getMillimeters())+"mm";
	            break;
	        case INCH:
	            str = FloatHelper.format(getInches()) + "in";
	            break;
	        case DISPLAY:
	            str = FloatHelper.format(getDisplay()) + " Display";
	            break;
	        case PIXEL:
	            str = FloatHelper.format(getPixels()) + "px";
	            break;
	        case POINT:
	            str = FloatHelper.format(getPoint()) + "pt";
	            break;
	        case DOCUMENT:
	            str = FloatHelper.format(getDocument()) + " Document";
	            break;
	        default:
	            throw new NotImplementedException();
	        }
	        return str;
	    }
	    
	    /**
	     * Units are compared by hash code, which mixes dpi, unit and value. A Unit set in inches
	     * and one set to the matching pixel count therefore differ as a rule.
	     */
	    public boolean equals(Object obj) {
	        if (obj != null && TypeOperations.getType(this) == TypeOperations.getType(obj)) {
	            Unit unit = (Unit) obj;
	            return hashCode() == unit.hashCode();
	        }
	        return false;
	    }

	    /**
	     * graphicsUnit must be non-null here.
	     */
	    public int hashCode() {
	        return (((1839025650 * -1521134295 + FloatHelper.getHashCode(dpi)) 
	            * -1521134295 + (BigIntegerConverter.hashOf(graphicsUnit.getValue())))
	            * -1521134295  + FloatHelper.getHashCode(value));
	        }

	    private float getDpi() {
	        return dpi;
	    }
	    
	    private void setDpi(float dpi) {
	        this.dpi = dpi;
	    }

	    /**
	     * Passing null removes the check, so every value is accepted again.
	     */
	    void setRangeChecker(FloatValidator rangeChecker) {
	        this.rangeChecker = rangeChecker;
	    }

	    GraphicsUnit getGraphicsUnit() {
	        return graphicsUnit;
	    }
	    
	    void setGraphicsUnit(GraphicsUnit graphicsUnit) {
	        this.graphicsUnit = graphicsUnit;
	    }
	    
	    float getValue() {
	        return value;
	    }

	   void setValue(float value) {
	        this.value = value;
	    }

	    /**
	     * Uses 96 dpi. No range check applies until an owner attaches one, and construction sends
	     * no notification.
	     */
	    Unit(float value, GraphicsUnit unit) {
		   float Dpi = 96f;
	        checkNonNegative(Dpi, "Dpi");
	        setDpi(Dpi);
	        setGraphicsUnit(unit);
	        setValue(value);
	        this.rangeChecker = null;
	    }

	    /**
	     * A negative dpi throws ArgumentException; zero is accepted.
	     */
	    Unit(float value, GraphicsUnit unit, float Dpi) {
	        checkNonNegative(Dpi, "Dpi");
	        setDpi(Dpi);
	        setGraphicsUnit(unit);
	        setValue(value);
	        this.rangeChecker = null;
	    }

	    private boolean isAllowed(float value) {
	        if (rangeChecker != null) {
	            return rangeChecker.isValid(value);
	        }
	        return true;
	    }

	    /**
	     * Changes dpi without the non-negative check and without notifying, so later readings
	     * convert the unchanged stored value with the new dpi.
	     */
	    void assignDpi(float value) {
	        setDpi(value);
	    }

	    private void checkNonNegative(float value, String name) {
	        if (value < 0) {
	            throw new ArgumentException(StringUtil.format("{0} cannot be negative.", name));
	        }
	    }

	    private FloatValidator rangeChecker;

	    /**
	     * Reads the length in the given unit without changing the stored one; WORLD and any other
	     * unlisted unit throw.
	     */
	    float getValueIn(GraphicsUnit unit) {
	        switch (unit) {
	        case MILLIMETER:
	            return getMillimeters();
	        case INCH:
	            return getInches();
	        case DISPLAY:
	            return getDisplay();
	        case PIXEL:
	            return getPixels();
	        case POINT:
	            return getPoint();
	        case DOCUMENT:
	            return getDocument();
	        default:
	            throw new NotImplementedException("!!!!");
	        }
	    }

	    /**
	     * Only the unit setters call this; setValue, setGraphicsUnit and assignDpi change state
	     * silently.
	     */
	    private void notifyChange(String propertyName) {
	        if (changeListener != null) {
	            changeListener.onPropertyChanged(propertyName);
	        }
	    }
	    
	    private PropertyListener changeListener;

	    void setChangeListener(PropertyListener changeListener) {
	        this.changeListener = changeListener;
	    }
}
