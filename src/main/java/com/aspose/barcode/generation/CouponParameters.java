package com.aspose.barcode.generation;

import com.aspose.barcode.internal.geometry.NonNegativeCheck;
import com.aspose.barcode.internal.runtime.StringUtil;

/** 
 Represents additional barcode generation parameters.
*/
public class CouponParameters
{
	CouponParameters()
	{
	}
	private Unit supplementSpace;
	
	/** 
	 Gets Space between data and supplement parts of code.
	 
	 @return Represents vertical space between primary and supplemental parts of code.
	*/
	public Unit getSupplementSpace()
	{
		return supplementSpace;
	}
	
	/** 
	 Sets Space between data and supplement parts of code.
	 
	 @param value A vertical space between primary and supplementary parts of the Coupon barcode.
	*/
	public void setSupplementSpace(Unit value)
	{
		// A null argument is ignored and leaves the previous value in place, so this property
		// cannot be cleared.
		if (value != null)
		{
			// Attaches a non-negative validator to the given Unit itself, so the caller's object
			// is constrained from then on.
			supplementSpace = value;			supplementSpace.setRangeChecker(new NonNegativeCheck("SupplementSpace"));
		}
	}

	
	 /** 
	  * Returns string representation of coupon parameters.
      * @return the String representation of coupon parameters.
	 */
	 public String toString()
	 {
		 return StringUtil.format("{0}", new Object[] { getSupplementSpace() });
	 }

	 int computeStateHash()
	 {
		 // Throws NullPointerException if no supplement space was ever set, because the field
		 // starts null.
		 return -1968863284 + this.getSupplementSpace().hashCode();
	 }
}
