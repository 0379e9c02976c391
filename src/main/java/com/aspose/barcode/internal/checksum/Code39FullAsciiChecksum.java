/*
 * Computes a Code 39 check character for full ASCII data. Lower-case letters are first rewritten
 * as '+' followed by their upper-case form. Each character's table value is then summed, and the
 * sum mod 43 is mapped back to a character. Null or blank input returns null, and characters
 * outside digits, letters and -. $/+% add nothing to the sum.
 */
package com.aspose.barcode.internal.checksum;

public class Code39FullAsciiChecksum implements Checksum {
	// #region Private Fields

	private final String data;

	// #endregion

	// #region Constructor

	public Code39FullAsciiChecksum(String data) {
		this.data = data;
	}

	// #endregion

	// #region Override Methods

	@Override
	public String calculate() {
		if (data == null || data.trim().isEmpty()) {
			return null;
		}
		return computeCheckDigit(data);
	}

	// #endregion

	// #region Private Methods

	private String computeCheckDigit(String data) {
		// every lower-case letter is replaced by '+' followed by its upper-case form
		String dataStringModified = data;

		// replace swaps every occurrence of the letter at once, so the string grows while it is
		// scanned; the loop re-reads the length on each pass, and the inserted '+' and upper-case
		// letter are not lower case, so they are never rewritten again.
		for (int i = 0; i < dataStringModified.length(); i++) {
			char ch = dataStringModified.charAt(i);

			if (Character.isLowerCase(ch)) {
				String charString = new String(new char[] { ch });
				dataStringModified = dataStringModified.replace(charString, "+" + charString.toUpperCase());
			}
		}

		String digits = "0123456789";
		String upperLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String lowerLetters = "abcdefghijklmnopqrstuvwxyz";
		String specialChars = "-. $/+%";

		int num = 0;

		// Values are assigned as follows: digits 0-9, upper-case letters 10-35 and the special
		// characters 36-42, in the same order as the output mapping below.
		for (int i = 0; i < dataStringModified.length(); i++) {
			char curChar = dataStringModified.charAt(i);
			if (digits.indexOf(curChar) > -1) {
				num += digits.indexOf(curChar);
				continue;
			}
			if (upperLetters.indexOf(curChar) > -1) {
				num += curChar - 'A' + digits.length();
				continue;
			}
			if (lowerLetters.indexOf(curChar) > -1) {
				num += curChar - 32 - 'A' + digits.length();
				continue;
			}
			if (specialChars.indexOf(curChar) > -1) {
				num += specialChars.indexOf(curChar) + 36;
				continue;
			}
		}

		// Example: "a" becomes "+A", which gives 41 + 10 = 51; 51 mod 43 = 8, so the check
		// character is "8".
		int checkValue = num % 43;

		if (checkValue < digits.length()) {
			return String.valueOf((char) ('0' + checkValue));
		} else if (checkValue < digits.length() + upperLetters.length()) {
			return String.valueOf((char) ('A' + checkValue - digits.length()));
		}
		return String.valueOf(specialChars.charAt(checkValue - (digits.length() + upperLetters.length())));
	}

	// #endregion
}
