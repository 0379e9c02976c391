package com.aspose.barcode.generation;

import com.aspose.barcode.DataMatrixEccType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.nio.charset.Charset;

/**
 * Represents additional barcode generation parameters.
 */
public class DataMatrixParameters {

	/**
	 * Package-private; ECC and encode mode default to AUTO, and encoding defaults to null.
	 */
	DataMatrixParameters() {
	}

	private DataMatrixEccType dataMatrixEcc = DataMatrixEccType.ECC_AUTO;

	/**
	 * Returns Data Matrix Error Correction Code Type.
	 * 
	 * @return the Data Matrix Error Correction Code Type.
	 */
	public DataMatrixEccType getDataMatrixEcc() {
		return dataMatrixEcc;
	}

	/**
	 * Sets Data Matrix Error Correction Code Type.
	 * 
	 * @param value
	 */
	public void setDataMatrixEcc(DataMatrixEccType value) {
		dataMatrixEcc = value;
	}

	private DataMatrixEncodeMode dataMatrixEncodeMode = DataMatrixEncodeMode.AUTO;

	/**
	 * Returns Data Matrix Encoding Mode.
	 * @return the Data Matrix Encoding Mode.
	 */
	public DataMatrixEncodeMode getDataMatrixEncodeMode() {
		return dataMatrixEncodeMode;
	}

	/**
	 * Sets Data Matrix Encoding Mode.
	 * 
	 * @param value
	 */
	public void setDataMatrixEncodeMode(DataMatrixEncodeMode value) {
		dataMatrixEncodeMode = value;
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
		if (value <= 0) {
			throw new IllegalArgumentException(
					"AspectRatio could not be less or equal to zero.");
		}

		aspectRatio = value;
	}

	/**
	 * Null means no explicit encoding; the state hash treats null as zero.
	 */
	private Charset codeTextEncoding;

	/**
	 * Gets code text message encoding type. Set it if enabled symbols in text
	 * are limited by specific character set support.
	 * 
	 * @return the CodeText message encoding type.
	 */
	public Charset getCodeTextEncoding() {
		return codeTextEncoding;
	}

	/**
	 * Sets code text message encoding type. Set it, if enabled symbols in text
	 * are limited by specific character set support.
	 * 
	 * @param value
	 */
	public void setCodeTextEncoding(Charset value) {
		codeTextEncoding = value;
	}

	/**
	 * Returns string representation of data matrix parameters.
	 * 
	 * @return the String representation of data matrix parameters.
	 */
	public String toString() {
		return StringUtil.format("Col: {0}; Row: {1}; {2}; {3}; {4}", new Object[] { ObjectConverter.cloneIfCloneable(getColumns()), ObjectConverter.cloneIfCloneable(getRows()), ObjectConverter.cloneIfCloneable(getAspectRatio()), ObjectConverter.cloneIfCloneable(getDataMatrixEcc()), ObjectConverter.cloneIfCloneable(getDataMatrixEncodeMode()) });
	}

	/**
	 * ECC and encode mode are dereferenced unguarded, so setting either to null makes this throw;
	 * only the encoding is null-checked.
	 */
	int computeStateHash() {
		final int prime = -1521134295;
		int hashCode = 858439964;
		hashCode = (hashCode * prime) + (this.getDataMatrixEcc().hashCode());
		hashCode = (hashCode * prime) + (this.getDataMatrixEncodeMode().hashCode());
		hashCode = (hashCode * prime) + BigIntegerConverter.hashInt(this.getColumns());
		hashCode = (hashCode * prime) + BigIntegerConverter.hashInt(this.getRows());
		hashCode = (hashCode * prime) + FloatHelper.getHashCode(this.getAspectRatio());
		hashCode = (hashCode * prime) + ((this.getCodeTextEncoding() == null) ? 0 : (this.getCodeTextEncoding().hashCode()));
		return hashCode;
	}

}
