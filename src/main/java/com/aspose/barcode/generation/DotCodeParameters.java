package com.aspose.barcode.generation;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Represents additional barcode generation parameters.
 */
public class DotCodeParameters {
	/**
	 * Package-private; mask and ratio start at zero until set.
	 */
	DotCodeParameters() {
	}

	private int dotCodeMask;

	/**
	 * Gets dotcode mask.
	 * 
	 * @return dotcode mask.
	 */
	public int getDotCodeMask() {
		return dotCodeMask;
	}

	/**
	 * Sets dotcode mask.
	 * 
	 * @param value
	 *            the dotcode mask.
	 */
	public void setDotCodeMask(int value) {
		dotCodeMask = value;
	}

	private float aspectRatio;

	/**
	 * Gets aspect Ratio (width/height) of current barcode image.
	 * 
	 * @return AspectRatio of barcode image.
	 */
	public float getAspectRatio() {
		return aspectRatio;
	}

	/**
	 * Sets aspect Ratio (width/height) of current barcode image.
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
	 * Returns string representation of dotcode parameters.
	 * 
	 * @return the String representation of dotcode parameters.
	 */

	public String toString() {
		return StringUtil.format("{0}; {1}", new Object[] { ObjectConverter.cloneIfCloneable(getAspectRatio()),
				ObjectConverter.cloneIfCloneable(getDotCodeMask()) });
	}

	/**
	 * Hashes the mask before the ratio, which is the reverse of the toString order; only the hash
	 * order affects the result.
	 */
	int computeStateHash() {
		final int prime = -1521134295;
		int hashCode = -1635835719;
		hashCode = (hashCode * prime) + BigIntegerConverter.hashInt(this.getDotCodeMask());
		hashCode = (hashCode * prime) + FloatHelper.getHashCode(this.getAspectRatio());
		return hashCode;
	}

}
