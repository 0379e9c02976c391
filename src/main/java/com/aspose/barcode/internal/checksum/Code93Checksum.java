/*
 * Computes the two Code 93 check characters. The input is parsed into values 0 to 46, and a
 * weighted sum mod 47 gives the first character. The same routine, run on the data plus that first
 * character, gives the second. Values 43 to 46 are written as the three-character sequences "($)",
 * "(%)", "(/)" and "(+)", in both input and output. Null or blank input returns null, and any
 * other unrecognised character throws ArgumentException.
 */
package com.aspose.barcode.internal.checksum;

import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.conversion.StringIndexMap;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

class Code93Checksum implements Checksum {
	// #region Private Fields

	private final String data;

	/**
	 * Shared lookup that turns one of the four parenthesised sequences into its index 0 to 3,
	 * which the parser then maps to values 43 to 46.
	 */
	private static final StringIndexMap checkCodes = new StringIndexMap("($)", "(%)", "(/)", "(+)");

	// #endregion

	// #region Constructor

	public Code93Checksum(String data) {
		this.data = data;
	}

	// #endregion

	// #region Override Methods

	@Override
	public String calculate() {
		if (data != null && !"".equals(StringUtil.trim(data))) {
			String cd1 = computeCheckDigit(data, true);
			// The first check character may itself be a three-character sequence such as "($)";
			// the parser reads it back as a single value, so the second pass counts it as one
			// position.
			String cd2 = computeCheckDigit(StringUtil.concat(new String[] { data, cd1 }), false);
			return StringUtil.concat(new String[] { cd1, cd2 });
		}
		return null;
	}

	// #endregion

	// #region Private Methods

	private String computeCheckDigit(String dataString, boolean isKSet) {
		String digits = "0123456789";
		String upperLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String specialChars = "-. $/+%";

		String conversionString1 = "($)", conversionString2 = "(%)", conversionString3 = "(/)",
				conversionString4 = "(+)";
		int conversionCode1 = 43, conversionCode2 = 44, conversionCode3 = 45, conversionCode4 = 46;

		// The first check character wraps weights after 20, the second after 15.
		int maxVal = isKSet ? 20 : 15;
		IntList codes = new IntList();
		String bufferString = dataString;
		while (bufferString.length() > 0) {
			char ch = bufferString.charAt(0);

			if (StringUtil.indexOfSubstring(digits, CharHelper.toString(ch), (short) 4) > -1) {
				codes.add(StringUtil.indexOf(digits, ch));
				bufferString = StringUtil.remove(bufferString, 0, 1);
				continue;
			}
			if (StringUtil.indexOfSubstring(upperLetters, CharHelper.toString(ch), (short) 4) > -1) {
				codes.add(ch - 'A' + digits.length());
				bufferString = StringUtil.remove(bufferString, 0, 1);
				continue;
			}
			if (StringUtil.indexOfSubstring(specialChars, CharHelper.toString(ch), (short) 4) > -1) {
				codes.add(StringUtil.indexOf(specialChars, ch) + 36);
				bufferString = StringUtil.remove(bufferString, 0, 1);
				continue;
			}
			// A '(' must start one of the four known sequences; all three characters are then
			// consumed as one value, and anything else is rejected with ArgumentException.
			if (ch == '(') {
				String partString = StringUtil.substring(bufferString, 0, 3);
				int n = 0;
				switch (checkCodes.indexOf(partString)) {
				case 0:
					n = conversionCode1;
					break;
				case 1:
					n = conversionCode2;
					break;
				case 2:
					n = conversionCode3;
					break;
				case 3:
					n = conversionCode4;
					break;
				default:
					throw new ArgumentException("Code93 - incorrect character in checksum calculation.");
				}
				codes.add(n);
				bufferString = StringUtil.remove(bufferString, 0, 3);
			} else {
				throw new ArgumentException("Code93 - incorrect character in checksum calculation.");
			}
		}

		int weight2;
		int[] weights = new int[codes.size()];

		// weights count 1, 2, ... from the rightmost code and wrap after maxVal
		for (int i = weights.length - 1; i >= 0; i--) {
			weight2 = weights.length - i;
			if (weight2 == 0) {
				weight2 = maxVal;
			}
			while (weight2 > maxVal) {
				weight2 -= maxVal;
			}
			weights[i] = weight2;
		}

		int check = 0;
		for (int i = 0; i < weights.length; i++) {
			check += codes.get(i).intValue() * weights[i];
		}
		// Example: "AB" gives values 10 and 11 with weights 2 and 1, a sum of 31, so "V". Then
		// "ABV" gives 10*3 + 11*2 + 31*1 = 83, and 83 mod 47 = 36, so "-". The result is "V-".
		check = check % 47;

		// Results 0-9 map to digits, 10-35 to upper-case letters, 36-42 to -. $/+%, and 43-46 back
		// to the parenthesised sequences.
		if (check < digits.length()) {
			return CharHelper.toString((char) ('0' + check));
		} else if (check < digits.length() + upperLetters.length()) {
			return CharHelper.toString((char) ('A' + check - digits.length()));
		} else if (check < digits.length() + upperLetters.length() + specialChars.length()) {
			return CharHelper.toString(specialChars.charAt(check - (digits.length() + upperLetters.length())));
		} else {
			switch (check) {
			case 43:
				return conversionString1;
			case 44:
				return conversionString2;
			case 45:
				return conversionString3;
			case 46:
				return conversionString4;
			default:
				throw new ArgumentException("Code93 - incorrect character in checksum calculation.");
			}
		}
	}

	// #endregion
}
