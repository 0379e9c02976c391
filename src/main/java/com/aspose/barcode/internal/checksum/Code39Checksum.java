/*
 * Computes one Code 39 check character by summing each input character's position in a
 * 43-character table and mapping the sum mod 43 back into that table; null or blank input yields
 * null.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.StringUtil;

class Code39Checksum implements Checksum {
	// #region Private Fields

	private final String data;

	// #endregion

	// #region Constructor

	public Code39Checksum(String data) {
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
		String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
		int check = 0;

		for (int i = 0; i < dataString.length(); i++) {
			check += StringUtil.indexOf(chars, dataString.charAt(i));
		}

		// Example: "AB" sums 10 + 11 = 21, and position 21 of the table is "L".
		return StringUtil.substring(chars, check % 43, 1);
	}

	// #endregion
}
