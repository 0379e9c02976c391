package com.aspose.barcode.generation;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

/** 
 Type for configuring Code 16K barcode type.
*/
public class Code16KParameters
{
	/**
	 * Package-private so only generator code creates it; both quiet zone coefficients start at
	 * zero, below their setter minimums, until explicitly set.
	 */
	Code16KParameters()
	{
	}
	private float aspectRatio;
	
	/** 
	 Gets aspect Ratio (width/height) of current barcode image.
	 
	 @return AspectRatio of barcode image.
	*/
	public float getAspectRatio()
	{
		return this.aspectRatio;
	}
	
	/** 
	 Sets aspect Ratio (width/height) of current barcode image.
	 
	 @param value the aspect ratio value; must be greater than zero.
	*/
	public void setAspectRatio(float value)
	{
		if (value <= 0)
		{
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}
		
		this.aspectRatio = value;
	}
	
	private int quietZoneLeftCoef;
	
	/** 
	 Gets left quiet zone coef.
	 The multiple of a quiet zone to the width of one module
	 
	 @return the left quiet zone coef
	*/
	public int getQuietZoneLeftCoef()
	{
		return quietZoneLeftCoef;
	}
	
	/** 
	 Sets left quiet zone coef.
	 Valid values are 10 and above.
	 
	 @param value the left quiet zone coef
	*/
	public void setQuietZoneLeftCoef(int value)
	{
		// Values below 10 throw, and the field stays unchanged on failure.
		if (value >= 10)
		{
			quietZoneLeftCoef = value;
		}
		else
		{
			throw new IllegalArgumentException("QuietZoneLeftCoef could not be less than 10.");
		}
	}
	
	private int quietZoneRightCoef;
	
	/** 
	 Gets right quiet zone coef.
	 The multiple of a quiet zone to the width of one module
	 
	 @return the right quiet zone coef
	*/
	public int getQuietZoneRightCoef()
	{
		return quietZoneRightCoef;
	}
	
	/** 
	 Sets right quiet zone coef.
	 Valid values are 1 and above.
	 
	 @param value the right quiet zone coef
	*/
	public void setQuietZoneRightCoef(int value)
	{
		// The right side allows a smaller minimum than the left: anything from 1 up is accepted.
		if (value >= 1)
		{
			quietZoneRightCoef = value;
		}
		else
		{
			throw new IllegalArgumentException("QuietZoneRightCoef could not be less than 1.");
		}
	}

	 /** 
	  * Returns string representation of Code 16K parameters.
      * @return the String representation of Code 16K parameters.
	 */
	 public String toString()
	 {
		 return StringUtil.format("{0}; {1}; {2}", new Object[] { ObjectConverter.cloneIfCloneable(getAspectRatio()), ObjectConverter.cloneIfCloneable(getQuietZoneLeftCoef()), ObjectConverter.cloneIfCloneable(getQuietZoneRightCoef()) });
	 }

	 /**
	  * Hash mixes aspect ratio, then left and right coefficients; each step multiplies by the same
	  * prime with wrapping int arithmetic, so field order matters.
	  */
	 int computeStateHash()
	 {
		 final int prime = -1521134295;
		 int hashCode = 1940379177;
		 hashCode = (hashCode * prime) + FloatHelper.getHashCode(this.getAspectRatio());
		 hashCode = (hashCode * prime) + BigIntegerConverter.hashInt(this.getQuietZoneLeftCoef());
		 hashCode = (hashCode * prime) + BigIntegerConverter.hashInt(this.getQuietZoneRightCoef());
		 return hashCode;
	 }
}
