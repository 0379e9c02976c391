/*
 * Computes a single Code 128 style check character from the raw character codes of the input
 * string, and returns null when the data is null or blank after trimming.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class Code128Checksum implements Checksum {
	// #region Private Fields

	private final String data;

	// #endregion

	// #region Constructor

	public Code128Checksum(String data) {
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
			// Weights run 1, 1, 2, 3, and so on: the first two positions both get 1, and every
			// later position gets its own index.
			weights[i] = (i == 0) ? (i + 1) : i;
		}
		int check = 0;
		for (int i = 0; i < weights.length; i++) {
			check += (dataString.charAt(i) * weights[i]);
		}
		// The result is the character whose code is the weighted sum mod 103, so a code from 0 to
		// 102; for "AB", 65 + 66 = 131, which gives code 28.
		char outputCheckValue = (char) (check % 103);
		return CharHelper.toString(outputCheckValue);
	}

	// #endregion
}
