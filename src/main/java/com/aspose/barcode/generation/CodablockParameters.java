package com.aspose.barcode.generation;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Holds Codablock layout settings; only package code can construct it, and the fields start at
 * zero until set.
 */
public class CodablockParameters {

	CodablockParameters() {
	}

	private int columns;

	/**
	 * Returns column count of barcode image.
	 * 
	 * @return the column count of barcode image.
	 */
	public int getColumns() {
		return columns;
	}

	/**
	 * Sets column count of barcode image.
	 * 
	 * @param value
	 */
	public void setColumns(int value) {
		columns = value;
	}

	private int rows;

	/**
	 * Returns row count of barcode image.
	 * 
	 * @return the row count of barcode image.
	 */
	public int getRows() {
		return rows;
	}

	/**
	 * Sets row count of barcode image.
	 * 
	 * @param value
	 */
	public void setRows(int value) {
		rows = value;
	}

	private float aspectRatio;

	/**
	 * Gets aspect Ratio (width/height) of barcode image.
	 * 
	 * @return AspectRatio of barcode image.
	 */
	public float getAspectRatio() {
		return aspectRatio;
	}

	/**
	 * Sets aspect Ratio (width/height) of barcode image.
	 * 
	 * @param value
	 *            the aspect ratio value; must be greater than zero.
	 */
	public void setAspectRatio(float value) {
		// Zero and negatives are rejected, so a stored ratio is always positive once set; NaN
		// passes this test because every comparison with NaN is false.
		if (value <= 0) {
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}
		aspectRatio = value;
	}

	/**
	 * Returns string representation of codablock parameters.
	 * @return the String representation of codablock parameters.
	 */
	public String toString() {
		return StringUtil.format("Col: {0}; Row: {1}; {2}", new Object[] {
				ObjectConverter.cloneIfCloneable(getColumns()),
				ObjectConverter.cloneIfCloneable(getRows()),
				ObjectConverter.cloneIfCloneable(getAspectRatio()) });
	}

	/**
	 * Combines columns, rows and aspect ratio in that order; reordering the steps changes the
	 * result, so callers comparing stored hashes must not mix versions of the order.
	 */
	int computeStateHash() {
		int hashCode = 579377932;
		// Multiplication wraps on int overflow, which is intended for hashing and never throws.
		hashCode = (hashCode * -1521134295) + BigIntegerConverter.hashInt(this.getColumns());
		hashCode = (hashCode * -1521134295) + BigIntegerConverter.hashInt(this.getRows());
		hashCode = (hashCode * -1521134295) + FloatHelper.getHashCode(this.getAspectRatio());
		return hashCode;
	}

}
