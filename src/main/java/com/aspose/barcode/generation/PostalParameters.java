package com.aspose.barcode.generation;

import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Represents additional barcode generation parameters.
 */
public class PostalParameters {

	PostalParameters() {
	}

	/**
	 * Starts null; computeStateHash throws until it is set.
	 */
	private Unit postalShortBarHeight;

	/**
	 * Gets Height of short bars.
	 * 
	 * @return Height of short bars
	 */
	public Unit getPostalShortBarHeight() {
		return postalShortBarHeight;
	}

	/**
	 * Sets Height of short bars.
	 * 
	 * @param value
	 */
	public void setPostalShortBarHeight(Unit value) {
		postalShortBarHeight = value;
	}

	int computeStateHash() {
		// Unlike the margin and coupon setters, this class attaches no validator, so any Unit
		// value is accepted.
		return -214972706 + this.getPostalShortBarHeight().hashCode();
	}

	/**
	 * Returns string representation of postal parameters.
	 * 
	 * @return the String representation of postal parameters.
	 */
	public String toString() {
		return StringUtil.format("{0}", new Object[] { getPostalShortBarHeight() });
	}
}
