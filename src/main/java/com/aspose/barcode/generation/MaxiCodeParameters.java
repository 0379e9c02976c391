package com.aspose.barcode.generation;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Represents additional barcode generation parameters.
 */
public class MaxiCodeParameters {

	/**
	 * Package-private; the encode mode is a plain int with no range check here.
	 */
	MaxiCodeParameters() {
	}

	private int maxiCodeEncodeMode;

	/**
	 * Gets MaxiCode Encode Mode.
	 * 
	 * @return the MaxiCode Encode Mode
	 */
	public int getMaxiCodeEncodeMode() {
		return maxiCodeEncodeMode;
	}

	/**
	 * Sets MaxiCode Encode Mode.
	 * 
	 * @param value
	 *            the MaxiCode Encode Mode.
	 */
	public void setMaxiCodeEncodeMode(int value) {
		maxiCodeEncodeMode = value;
	}

	private float aspectRatio;

	/**
	 * Gets aspect ratio of maxicode barcode image.
	 * 
	 * @return AspectRatio of barcode image.
	 */
	public float getAspectRatio() {
		return aspectRatio;
	}

	/**
	 * Sets aspect ratio (width/height) of maxicode barcode image.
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
	 * Returns string representation of maxicode parameters.
	 * 
	 * @return the String representation of maxicode parameters.
	 */
	@Override
	public String toString() {
		return StringUtil.format("Mode: {0}; {1}", new Object[] {
				ObjectConverter.cloneIfCloneable(getMaxiCodeEncodeMode()),
				ObjectConverter.cloneIfCloneable(getAspectRatio()) });
	}

	int computeStateHash() {
		final int prime = -1521134295;
		int hashCode = 698018616;
		hashCode = (hashCode * prime)
				+ BigIntegerConverter.hashInt(this.getMaxiCodeEncodeMode());
		hashCode = (hashCode * prime)
				+ FloatHelper.getHashCode(this.getAspectRatio());
		return hashCode;
	}
}
