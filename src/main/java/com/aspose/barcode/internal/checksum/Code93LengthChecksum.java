/*
 * Computes the two Code 93 check characters over a fixed count of input characters instead of
 * parsing sequences. The first pass weights as many positions as the data has characters. The
 * second pass weights one more position, over the data plus the first check character. Characters
 * outside digits, upper-case letters and -. $/+% count as value 0 instead of failing, and null or
 * blank input returns null.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class Code93LengthChecksum implements Checksum {
	// #region Private Fields

	private final String data;

	// #endregion

	// #region Constructor

	public Code93LengthChecksum(String data) {
		this.data = data;
	}

	// #endregion

	// #region Override Methods

	@Override
	public String calculate() {
		if (data != null && !"".equals(StringUtil.trim(data))) {
			int len = data.length();
			String cd1 = computeCheckDigit(data, len, true);
			// Passing len + 1 makes the second pass count the first check character as one
			// position, even when it is a three-character sequence.
			String cd2 = computeCheckDigit(data + cd1, len + 1, false);
			return StringUtil.concat(new String[] { cd1, cd2 });
		}
		return null;
	}

	// #endregion

	// #region Private Methods

	private String computeCheckDigit(String dataString, int length, boolean isKSet) {
		String digits = "0123456789";
		String upperLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String specialChars = "-. $/+%";
		String conversionString1 = "($)", conversionString2 = "(%)", conversionString3 = "(/)",
				conversionString4 = "(+)";
		final int conversionCode1 = 43, conversionCode2 = 44, conversionCode3 = 45, conversionCode4 = 46;
		int maxVal = isKSet ? 20 : 15;

		int weight;
		// Only the first length characters get weights and are summed; any characters after them
		// are ignored.
		int[] weights = new int[length];
		// weights count 1, 2, ... from the last counted character and wrap after maxVal
		for (int i = length - 1; i >= 0; i--) {
			weight = length - i;
			if (weight == 0) {
				weight = maxVal;
			}
			while (weight > maxVal) {
				weight -= maxVal;
			}
			weights[i] = weight;
		}

		int check = 0;
		for (int i = 0; i < length; i++) {
			// n stays 0 for any character not in the three sets, including '(' and lower-case
			// letters.
			int n = 0;
			char ch = dataString.charAt(i);

			if (StringUtil.indexOfSubstring(digits, Character.valueOf(ch).toString(), (short) 4) > -1) {
				n = digits.indexOf(ch);
			}
			if (StringUtil.indexOfSubstring(upperLetters, Character.valueOf(ch).toString(), (short) 4) > -1) {
				n = ch - 'A' + digits.length();
			}
			if (StringUtil.indexOfSubstring(specialChars, Character.valueOf(ch).toString(), (short) 4) > -1) {
				n = specialChars.indexOf(ch) + 36;
			}
			// Only on the second pass, at its last counted position, and only when the string is
			// two characters longer than the count, is the first check character a three-character
			// sequence; reading it whole gives the value 43 to 46.
			if (!isKSet && i == length - 1 && dataString.length() == length + 2) {
				String partString = StringUtil.substring(dataString, i, 3);
				if (partString.equals(conversionString1)) {
					n = conversionCode1;
				}
				if (partString.equals(conversionString2)) {
					n = conversionCode2;
				}
				if (partString.equals(conversionString3)) {
					n = conversionCode3;
				}
				if (partString.equals(conversionString4)) {
					n = conversionCode4;
				}
			}
			check += n * weights[i];
		}
		// With "AB" this gives "V" and then "-", the same result as Code93Checksum, because no
		// sequences are involved.
		check = check % 47;
		if (check < digits.length()) {
			return CharHelper.toString((char) ('0' + check));
		} else if (check < digits.length() + upperLetters.length()) {
			return CharHelper.toString((char) ('A' + check - digits.length()));
		} else if (check < digits.length() + upperLetters.length() + specialChars.length()) {
			return CharHelper.toString(specialChars.charAt(check - (digits.length() + upperLetters.length())));
		} else {
			switch (check) {
			case conversionCode1:
				return conversionString1;
			case conversionCode2:
				return conversionString2;
			case conversionCode3:
				return conversionString3;
			case conversionCode4:
				return conversionString4;
			default:
				throw new ArgumentException("Code93 - incorrect character in checksum calculation.");
			}
		}
	}

	// #endregion
}
