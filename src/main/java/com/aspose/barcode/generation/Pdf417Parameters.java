package com.aspose.barcode.generation;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.Pdf417ErrorLevel;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.BooleanHelper;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.nio.charset.Charset;

/**
 * Represents additional barcode generation parameters.
 */
public class Pdf417Parameters {

	/**
	 * Package-private; compaction defaults to AUTO and the error level to LEVEL_0.
	 */
	Pdf417Parameters() {
	}

	private Pdf417CompactionMode pdf417CompactionMode = Pdf417CompactionMode.AUTO;

	/**
	 * Gets compaction type of pdf417 optimizer.
	 * 
	 * @return the Compaction Type
	 */
	public Pdf417CompactionMode getPdf417CompactionMode() {
		return pdf417CompactionMode;
	}

	/**
	 * Sets compaction type of pdf417 optimizer.
	 * 
	 * @param value
	 */
	public void setPdf417CompactionMode(Pdf417CompactionMode value) {
		pdf417CompactionMode = value;
	}

	private Pdf417ErrorLevel pdf417ErrorLevel = Pdf417ErrorLevel.LEVEL_0;

	/**
	 * Gets Error correction type of pdf417 encoder.
	 * 
	 * @return the Error correction type.
	 */
	public Pdf417ErrorLevel getPdf417ErrorLevel() {
		return pdf417ErrorLevel;
	}

	/**
	 * Sets Error correction type of pdf417 encoder.
	 * 
	 * @param value
	 */
	public void setPdf417ErrorLevel(Pdf417ErrorLevel value) {
		pdf417ErrorLevel = value;
	}

	private boolean pdf417Truncate;

	/**
	 * Gets truncation parameter.
	 * 
	 * @return truncation parameter.
	 */
	public boolean getPdf417Truncate() {
		return pdf417Truncate;
	}

	/**
	 * Sets truncation parameter of encoded pdf417 code.
	 * 
	 * @param value
	 */
	public void setPdf417Truncate(boolean value) {
		pdf417Truncate = value;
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
			// Unlike the other parameter classes, rejection here throws BarCodeException rather
			// than IllegalArgumentException.
			throw new BarCodeException(
					"AspectRatio could not be less or equal to zero.");
		}

		aspectRatio = value;
	}

	/**
	 * The macro ID and segment fields accept any int, including negatives; no range or consistency
	 * checks are made here.
	 */
	private int pdf417MacroFileID;

	/**
	 * Gets macro file identificator.
	 * 
	 * @return the macro file identificator.
	 */
	public int getPdf417MacroFileID() {
		return pdf417MacroFileID;
	}

	/**
	 * Sets macro file identificator.
	 * 
	 * @param value
	 */
	public void setPdf417MacroFileID(int value) {
		pdf417MacroFileID = value;
	}

	private int pdf417MacroSegmentID;

	/**
	 * Gets macro segment identificator.
	 * 
	 * @return the macro segment identificator.
	 */
	public int getPdf417MacroSegmentID() {
		return pdf417MacroSegmentID;
	}

	/**
	 * Sets macro segment identificator.
	 * 
	 * @param value
	 */
	public void setPdf417MacroSegmentID(int value) {
		pdf417MacroSegmentID = value;
	}

	private int pdf417MacroSegmentsCount;

	/**
	 * Gets segments count in macro file.
	 * 
	 * @return the segments count in macro file.
	 */
	public int getPdf417MacroSegmentsCount() {
		return pdf417MacroSegmentsCount;
	}

	/**
	 * Sets segments count in macro file.
	 * 
	 * @param value
	 */
	public void setPdf417MacroSegmentsCount(int value) {
		pdf417MacroSegmentsCount = value;
	}

	private Charset codeTextEncoding;

	/**
	 * Gets code text message encoding. Set it, if enabled symbols in text are
	 * limited by specific character set support.
	 * 
	 * @return the CodeText message encoding type.
	 */
	public Charset getCodeTextEncoding() {
		return codeTextEncoding;
	}

	/**
	 * Sets code text message encoding. Set it, if enabled symbols in text are
	 * limited by specific character set support.
	 * @param value
	 */
	public void setCodeTextEncoding(Charset value) {
		codeTextEncoding = value;
	}

	/**
	 * Returns string representation of pdf417 parameters.
	 * 
	 * @return the String representation of pdf417 parameters.
	 */
	@Override
	public String toString() {
		return StringUtil.format("Col: {0}; Row: {1}; {2}; {3}; {4}", new Object[] {
				ObjectConverter.cloneIfCloneable(getColumns()),
				ObjectConverter.cloneIfCloneable(getRows()),
				ObjectConverter.cloneIfCloneable(getAspectRatio()),
				ObjectConverter.cloneIfCloneable(getPdf417CompactionMode()),
				ObjectConverter.cloneIfCloneable(getPdf417ErrorLevel()) });
	}

	/**
	 * Ten fields in fixed order; compaction mode and error level are dereferenced unguarded, only
	 * the encoding may be null.
	 */
	int computeStateHash() {
		final int prime = -1521134295;
		int hashCode = -907737842;
		hashCode = (hashCode * prime)
				+ (this.getPdf417CompactionMode().hashCode());
		hashCode = (hashCode * prime)
				+ (this.getPdf417ErrorLevel().hashCode());
		hashCode = (hashCode * prime)
				+ BooleanHelper.hashBoolean(this.getPdf417Truncate());
		hashCode = (hashCode * prime)
				+ BigIntegerConverter.hashInt(this.getColumns());
		hashCode = (hashCode * prime)
				+ BigIntegerConverter.hashInt(this.getRows());
		hashCode = (hashCode * prime)
				+ FloatHelper.getHashCode(this.getAspectRatio());
		hashCode = (hashCode * prime)
				+ BigIntegerConverter.hashInt(this.getPdf417MacroFileID());
		hashCode = (hashCode * prime)
				+ BigIntegerConverter.hashInt(this.getPdf417MacroSegmentID());
		hashCode = (hashCode * prime)
				+ BigIntegerConverter
						.hashInt(this.getPdf417MacroSegmentsCount());
		hashCode = (hashCode * prime)
				+ ((this.getCodeTextEncoding() == null) ? 0
						: (this.getCodeTextEncoding().hashCode()));
		return hashCode;
	}

}
