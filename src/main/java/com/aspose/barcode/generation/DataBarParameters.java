package com.aspose.barcode.generation;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

/** 
 Represents additional barcode generation parameters.
*/
public class DataBarParameters
{
	/**
	 * Package-private; columns, rows and ratio start at zero until set.
	 */
	DataBarParameters()
	{
	}
	private int columns;
	
	/** 
	 Returns column count of barcode image.
	 
	 @return the column count of barcode image.
	*/
	public int getColumns()
	{
		return this.columns;
	}
	
	/** 
	 Sets column count of barcode image.
	 
	 @param value column count.
	*/
	public void setColumns(int value)
	{
		this.columns = value;
	}
	
	private int rows;
	
	/** 
	 Returns row count of barcode image.
	 
	 @return the row count of barcode image.
	*/
	public int getRows()
	{
		return this.rows;
	}
	
	/** 
	 Sets row count of barcode image.
	 
	 @param value
	*/
	public void setRows(int value)
	{
		this.rows = value;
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

	 /** 
	  * Returns string representation of data bar parameters.
      * @return the String representation of data bar parameters.
	 */
	 public String toString()
	 {
		 return StringUtil.format("Col: {0}; Row: {1}; {2}", new Object[] { ObjectConverter.cloneIfCloneable(getColumns()), ObjectConverter.cloneIfCloneable(getRows()), ObjectConverter.cloneIfCloneable(getAspectRatio()) });
	 }

	 /**
	  * Uses the same seed as the Codablock hash, so a DataBar and a Codablock with equal fields
	  * produce equal hashes.
	  */
	 int computeStateHash()
	 {
		 final int prime = -1521134295;
		 int hashCode = 579377932;
		 hashCode = (hashCode * prime) + BigIntegerConverter.hashInt(this.getColumns());
		 hashCode = (hashCode * prime) + BigIntegerConverter.hashInt(this.getRows());
		 hashCode = (hashCode * prime) + FloatHelper.getHashCode(this.getAspectRatio());
		 return hashCode;
	 }
}
