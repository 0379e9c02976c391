package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Code 11 check characters: one digit, or two when the data has ten or more characters.
 */
class Code11Checksum implements Checksum {
	// #region Private Fields

	private final String data;

	// #endregion

	// #region Constructor

	public Code11Checksum(String data) {
		this.data = data;
	}

	// #endregion

	// #region Override Methods

	@Override
	public String calculate() {
		if (data != null && !"".equals(StringUtil.trim(data))) {
			String cd1 = computeCheckDigit(this.data, true);
			// Data shorter than ten characters gets only the first check digit.
			if (this.data.length() < 10) {
				return cd1;
			}
			// The second digit is computed over the data with the first digit appended, so the
			// order of the two calls matters.
			String cd2 = computeCheckDigit(StringUtil.concat(new String[] { this.data, cd1 }), false);
			return StringUtil.concat(new String[] { cd1, cd2 });
		}
		return null;
	}

	// #endregion

	// #region Private Methods

	private String computeCheckDigit(String dataString, boolean isKSet) {
		int maxVal = isKSet ? 10 : 9;
		int weight;
		int[] weights = new int[dataString.length()];

		// weights count 1, 2, ... from the rightmost character and wrap after maxVal
		for (int i = weights.length - 1; i >= 0; i--) {
			weight = weights.length - i;
			if (weight == 0) {
				weight = maxVal;
			}
			while (weight > maxVal) {
				weight -= maxVal;
			}
			weights[i] = weight;
		}

		int check = 0;
		for (int i = 0; i < weights.length; i++) {
			char ch = dataString.charAt(i);
			// A dash counts as the value 10, the same value a computed check of 10 is written as.
			if (ch == '-') {
				check += 10 * weights[i];
				continue;
			}
			check += (BigIntegerConverter.toInt(CharHelper.toString(ch)) * weights[i]);
		}
		// Both digits are taken modulus 11, 10 being shown as "-" (the weights differ: 1..10 for
		// the first, 1..9 for the second).
		check = check % 11;

		if (check == 10) {
			return "-";
		} else {
			return BigIntegerConverter.toString(check);
		}
	}

	// #endregion
}
