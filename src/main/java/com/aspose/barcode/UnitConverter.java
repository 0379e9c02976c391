/*
 * Converts lengths between GraphicsUnit values and pixels, millimeters or inches, treating DISPLAY
 * as 1/75 inch, POINT as 1/72 inch and DOCUMENT as 1/300 inch. The pixel conversions scale by the
 * resolution per inch. The millimeter conversions use rounded fixed factors and need the
 * resolution only for PIXEL.
 */
package com.aspose.barcode;

public class UnitConverter
{
	/**
	 * Any unit without a case, including PIXEL, passes the value through; 10 mm at 300 dpi gives
	 * 10*300/25.4 = 118.11 px.
	 */
	public static float toPixels(GraphicsUnit unit, double resolution, double value)
	{
		double tempValue;
		
		switch (unit)
		{
		case DISPLAY:
			tempValue = value * resolution / 75;
			break;
		case INCH:
		    tempValue = value * resolution;
		    break;
		case MILLIMETER:
			tempValue = value * resolution / 25.4;
		    break;
		case POINT:
			tempValue= value * resolution / 72;
		    break;
		case DOCUMENT:
			tempValue= value * resolution / 300;
		    break;
		default:
			tempValue = value;
		}
		return (float)tempValue;
	}
	
	/**
	 * A unit without a case yields 0, and a resolution of 0 gives an infinite or NaN result for
	 * the scaled units.
	 */
	public static float fromPixels(GraphicsUnit unit, double resolution, double value)
	{
		double tempValue = 0;
		
		switch (unit)
		{
		case DISPLAY:
				tempValue = value * 75 / resolution;
			break;
		case INCH:
		    tempValue = value / resolution;
		    break;
		case MILLIMETER:
			tempValue = value * 25.4 / resolution;
		    break;
		case POINT:
			tempValue = value * 72 / resolution;
		    break;
		case DOCUMENT:
			tempValue = value * 300 / resolution;
		    break;
		case PIXEL:
			tempValue = value;
			break;
		}
		return (float)tempValue;
	}
	
	/**
	 * Factors such as 0.353 for POINT are rounded forms of 25.4/72, so round trips drift: 100
	 * points gives 35.3 mm, and fromMillimeters turns that back into 35.3*2.835 = 100.08 points.
	 */
	public static float toMillimeters(GraphicsUnit unit, double resolution, double value)
	{
		double tempValue = 0;
		
		switch (unit)
		{
		case DISPLAY:
			tempValue = value * 0.339;
			break;
		case INCH:
		    tempValue = value * 25.4;
		    break;
		case MILLIMETER:
			tempValue = value;
		    break;
		case POINT:
			tempValue= value * 0.353;
		    break;
		case DOCUMENT:
			tempValue = value * 0.085;
			break;
		case PIXEL:
			tempValue = value * 25.4 / resolution;
			break;
		}
		return (float)tempValue;
	}
		
	/**
	 * Uses rounded reciprocals of the toMillimeters factors; units without a case give 0, and
	 * PIXEL scales by resolution/25.4.
	 */
	public static float fromMillimeters(GraphicsUnit unit, double resolution, double value)
	{
		double tempValue = 0;
		
		switch (unit)
		{
		case DISPLAY:
			tempValue = value * 2.953;
			break;
		case INCH:
		    tempValue = value / 25.4;
		    break;
		case MILLIMETER:
			tempValue = value;
		    break;
		case POINT:
			tempValue= value * 2.835;
		    break;
		case DOCUMENT:
			tempValue = value * 11.811;
			break;
		case PIXEL:
			tempValue = value * resolution / 25.4;
			break;
		}
		return (float)tempValue;
	}
	
	/**
	 * Exact conversions from inches; PIXEL multiplies by the resolution, so 2 inches at 96 dpi is
	 * 192 px.
	 */
	public static float fromInches(GraphicsUnit unit, double resolution, double value)
	{
		double tempValue = 0;
		
		switch (unit)
		{
		case DISPLAY:
			tempValue = value * 75;
			break;
		case INCH:
		    tempValue = value;
		    break;
		case MILLIMETER:
			tempValue = value * 25.4;
		    break;
		case POINT:
			tempValue= value * 72;
		    break;
		case DOCUMENT:
			tempValue = value * 300;
			break;
		case PIXEL:
			tempValue = value * resolution;
			break;
		}
		return (float)tempValue;
	}
		
	/**
	 * The inverse of fromInches; PIXEL divides by the resolution, and units without a case give 0.
	 */
	public static float toInches(GraphicsUnit unit, double resolution, double value)
	{
		double tempValue = 0;
		
		switch (unit)
		{
		case DISPLAY:
			tempValue = value / 75;
			break;
		case INCH:
		    tempValue = value;
		    break;
		case MILLIMETER:
			tempValue = value / 25.4;
		    break;
		case POINT:
			tempValue= value / 72;
		    break;
		case DOCUMENT:
			tempValue = value / 300;
			break;
		case PIXEL:
			tempValue = value / resolution;
			break;
		}
		return (float)tempValue;
	}
}
