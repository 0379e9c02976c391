package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Luhn-style digit sum over the data; expects digits only.
 */
class LuhnChecksum implements Checksum {
	// #region Private Fields

	private final String data;

	// #endregion

	// #region Constructor

	public LuhnChecksum(String data) {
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
		int checkOdd = 0; // accumulate odd digits
		int checkEven = 0; // accumulate even digits

		char[] tmpCharArray = StringUtil.toCharArray(dataString);

		// Reversing lets index 0 be the rightmost digit, which gets doubled.
		for (int i = 0; i < tmpCharArray.length / 2; i++) {
			// swap digits at "i" and "length - i - 1"
			char tmp = tmpCharArray[i];
			tmpCharArray[i] = tmpCharArray[tmpCharArray.length - i - 1];
			tmpCharArray[tmpCharArray.length - i - 1] = tmp;
		}

		for (int i = 0; i < tmpCharArray.length; i++) {
			if (i % 2 == 0) {
				int val = 2 * (tmpCharArray[i] - '0');
				// A doubled digit above 9 has its two digits summed, e.g. 7 gives 14, then 5.
				checkOdd += ((val > 9) ? (val - 9) : val);
			} else {
				checkEven += tmpCharArray[i] - '0';
			}
		}

		// Returns the sum mod 10 itself, not its complement to 10.
		return BigIntegerConverter.toString((checkOdd + checkEven) % 10);
	}

	// #endregion
}
