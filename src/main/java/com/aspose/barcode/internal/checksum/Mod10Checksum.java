/*
 * Computes one decimal check digit from a digit string, using alternating weights of 4 and 9 and
 * the complement of the sum mod 10; null or blank input yields null.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class Mod10Checksum implements Checksum {
	// #region Private Fields

	private final String data;

	// #endregion

	// #region Constructor

	public Mod10Checksum(String data) {
		this.data = data;
	}

	// #endregion

	// #region Override Methods

	@Override
	public String calculate() {
		if (data != null && !"".equals(StringUtil.trim(data))) {
			return computeCheckDigit(data);
		}
		return null;
	}

	// #endregion

	// #region Private Methods

	private String computeCheckDigit(String dataString) {
		int[] weights = new int[dataString.length()];
		for (int i = 0; i < weights.length; i++) {
			// Weights start from the leftmost character: 4 at even indices and 9 at odd ones.
			weights[i] = (i % 2 == 0) ? 4 : 9;
		}
		int check = 0;
		for (int i = 0; i < dataString.length(); i++) {
			check += (BigIntegerConverter.toInt(CharHelper.toString(dataString.charAt(i))) * weights[i]);
		}

		check = check % 10;
		// The digit brings the weighted sum up to a multiple of 10. For "12", 1*4 + 2*9 = 22,
		// remainder 2, so the digit is "8"; a remainder of 0 stays "0".
		return (check == 0) ? "0" : BigIntegerConverter.toString(10 - check);
	}

	// #endregion
}
