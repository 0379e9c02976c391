package com.aspose.barcode.generation;

import com.aspose.barcode.ITF14BorderType;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Represents additional barcode generation parameters.
 */
public class ITFParameters {
	ITFParameters() {
	}

	/**
	 * Starts null; the state hash dereferences it, so it must be set before hashing.
	 */
	private Unit itfBorderThickness;

	/**
	 * Return interleaved 2 of 5 or EAN14 border thickness.
	 * 
	 * @return the border thickness.
	 */
	public Unit getItfBorderThickness() {
		return itfBorderThickness;
	}

	/**
	 * Sets interleaved 2 of 5 or EAN14 border thickness.
	 * 
	 * @param value
	 *            the border thickness.
	 */
	public void setItfBorderThickness(Unit value) {
		itfBorderThickness = value;
	}

	private ITF14BorderType itfBorderType = ITF14BorderType.NONE;

	/**
	 * Return interleaved 2 of 5 or EAN14 border type.
	 * 
	 * @return the Interleaved 2 of 5 or EAN14 border type.
	 */
	public ITF14BorderType getItfBorderType() {
		return itfBorderType;
	}

	/**
	 * Sets interleaved 2 of 5 or EAN14 border type.
	 * 
	 * @param value
	 *            the Interleaved 2 of 5 or EAN14 border type.
	 */
	public void setItfBorderType(ITF14BorderType value) {
		itfBorderType = value;
	}

	private int quietZoneCoef;

	/**
	 * Gets quiet zone coef for left and right side.
	 * 
	 * @return the QuietZoneCoef.
	 */
	public int getQuietZoneCoef() {
		return quietZoneCoef;
	}

	/**
	 * Sets quiet zone coefficient for left and right side. <br />
	 * Valid values are 10 and above.
	 */
	public void setQuietZoneCoef(int value) {
		// Values below 10 throw, and the previous coefficient is kept.
		if (value >= 10) {
			quietZoneCoef = value;
		} else {
			throw new IllegalArgumentException(
					"QuietZoneCoef could not be less than 10.");
		}
	}

	/**
	 * Returns string representation of ITF14 parameters.
	 * 
	 * @return the String representation of ITF14 parameters.
	 */
	public String toString() {
		return StringUtil.format("{0}; {1}; {2}", new Object[] {
				ObjectConverter.cloneIfCloneable(getItfBorderType()),
				getItfBorderThickness(),
				ObjectConverter.cloneIfCloneable(getQuietZoneCoef()) });
	}

	/**
	 * Dereferences border thickness and type; throws while thickness is unset or type was set to
	 * null.
	 */
	int computeStateHash() {
		final int prime = -1521134295;
		int hashCode = -2062538406;
		hashCode = (hashCode * prime)
				+ (this.getItfBorderThickness().hashCode());
		hashCode = (hashCode * prime)
				+ (this.getItfBorderType().hashCode());
		hashCode = (hashCode * prime)
				+ BigIntegerConverter.hashInt(this.getQuietZoneCoef());
		return hashCode;
	}

}
