/*
 * Computes two mod 107 check values over the input's character codes and returns them as decimal
 * numbers joined by a semicolon; null or blank input yields null.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

class Mod107Checksum implements Checksum {
	// #region Private Fields

	private final String data;

	// #endregion

	// #region Constructor

	public Mod107Checksum(String data) {
		this.data = data;
	}

	// #endregion

	// #region Override Methods

	@Override
	public String calculate() {
		if (data != null && !"".equals(StringUtil.trim(data))) {
			String cd1 = computeCheckDigit(this.data, true);
			// The first value is parsed back to an int and appended as the single character with
			// that code before the second pass.
			String cd2 = computeCheckDigit(
					StringUtil.concat(new Object[] { this.data, Character.valueOf((char) BigIntegerConverter.toInt(cd1)) }),
					false);
			return StringUtil.concat(new String[] { cd1, ";", cd2 });
		}
		return null;
	}

	// #endregion

	// #region Private Methods

	private String computeCheckDigit(String dataString, boolean isKSet) {
		// First-pass weights run 2, 3, 4 and so on; second-pass weights run 1, 2, 3 and so on.
		int k = isKSet ? 2 : 1;
		int[] weights = new int[dataString.length()];
		for (int i = 0; i < weights.length; i++) {
			weights[i] = k + i;
		}
		int check = 0;
		for (int i = 0; i < weights.length; i++) {
			check += (dataString.charAt(i) * weights[i]);
		}
		// Example: "A" gives 65*2 = 130, and 130 mod 107 = 23. Then "A" plus char 23 gives 65 +
		// 23*2 = 111, and 111 mod 107 = 4, so the result is "23;4".
		check = check % 107;
		return BigIntegerConverter.toString(check);
	}

	// #endregion
}
