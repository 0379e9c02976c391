/*
 * Builds a four-state bar string from alphanumeric text. encode wraps the text in brackets and
 * adds a check character from computeCheckChar unless the encode type is Dutch KIX. It turns each
 * alphabet character into its eight-letter PATTERNS entry, then maps the letters to output
 * symbols. Dutch KIX output has no "AB" start or "F" end and loses its last character instead.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.symbology3.BarcodeText;

public class Rm4SccLayout extends BarcodeGenerator {
	private static final String ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/**
	 * Row weight for each ALPHABET position p, equal to (p / 6 + 1) % 6.
	 */
	private static final int[] WEIGHTS_A = new int[]{1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 5, 5, 5, 5, 5, 5, 0, 0, 0, 0, 0, 0};
	/**
	 * Column weight for each ALPHABET position p, equal to (p % 6 + 1) % 6.
	 */
	private static final int[] WEIGHTS_B = new int[]{1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0, 1, 2, 3, 4, 5, 0};
	/**
	 * ALPHABET laid out as six rows of six, read by computeCheckChar.
	 */
	private static final String[] ROWS = new String[]{"012345", "6789AB", "CDEFGH", "IJKLMN", "OPQRST", "UVWXYZ"};
	private static final String[] PATTERNS = new String[]{"TBTBFBFB", "TBDBABFB", "TBDBFBAB", "DBTBABFB", "DBTBFBAB", "DBDBABAB", "TBABDBFB", "TBFBTBFB", "TBFBDBAB", "DBABTBFB", "DBABDBAB", "DBFBTBAB", "TBABFBDB", "TBFBABDB", "TBFBFBTB", "DBABABDB", "DBABFBTB", "DBFBABTB", "ABTBDBFB", "ABDBTBFB", "ABDBDBAB", "FBTBTBFB", "FBTBDBAB", "FBDBTBAB", "ABTBFBDB", "ABDBABDB", "ABDBFBTB", "FBTBABDB", "FBTBFBTB", "FBDBABTB", "ABABDBDB", "ABFBTBDB", "ABFBDBTB", "FBABTBDB", "FBABDBTB", "FBFBTBTB"};
	
	public Rm4SccLayout(BarcodeText t) {
		super(t);
	}
	
	@Override
	public String encode(final String t) {
		boolean isDutchKIX = this.getSettings().getEncodeType().equals(EncodeTypes.DUTCH_KIX);
	
		int errCount = 0;
	
		// Null text returns an empty string and leaves the encoded text unset.
		if (t == null) {
			return "";
		}
	
		String newCodeText = "";
		DecodedText tdSequence = new DecodedText();
		try {
			if (!StringUtil.startsWith(t, "(")) {
				newCodeText = "(";
			}
	
			newCodeText = StringUtil.concat(new String[]{newCodeText, t});
	
			// A text already ending in ")" gets no check character, and one already starting with
			// "(" gets no second bracket.
			if (!StringUtil.endsWith(t, ")")) {
	
				String c = "";
				if (!isDutchKIX) {
					c = this.computeCheckChar(t);
				}
				newCodeText = StringUtil.concat(new String[]{newCodeText, c, ")"});
			}
	
			if (!isDutchKIX) {
				tdSequence.appendString("AB");
			}
	
			// Skips the first and last characters, which are the brackets. Characters not in
			// ALPHABET, lowercase letters included, add nothing.
			for (int i = 1; i < newCodeText.length() - 1; i++) {
				int pos = StringUtil.indexOfChar(ALPHABET, newCodeText.charAt(i));
				if (pos >= 0) {
					tdSequence.appendString(PATTERNS[pos]);
				}
			}
	
			if (isDutchKIX) {
				if (tdSequence.getLength() == 0) {
					errCount++;
				} else {
					// Drops the final character, the 'B' that ends every pattern. Text with no
					// patterns at all is rejected after the try block.
					tdSequence.remove(tdSequence.getLength() - 1, 1);
				}
			} else {
				tdSequence.appendString("F");
			}
		} catch (BarCodeException ex) {
			return "";
		}
	
		if (errCount > 0) {
			throw new BarCodeException(StringUtil.concat(new String[]{"Unavaliable DutchKIX codetext. Allowed symbols: ", ALPHABET}));
		} else {
			String intermediateRes = tdSequence.toString();
			DecodedText res = new DecodedText();
	
			// Keeps 'A', 'D' and 'T', writes 'F' as '1' and 'B' as '0', and drops any other
			// character.
			for (int i = 0; i < intermediateRes.length(); i++) {
				char v = intermediateRes.charAt(i);
				if (v == 'A') {
					res.appendChar('A');
				} else if (v == 'D') {
					res.appendChar('D');
				} else if (v == 'T') {
					res.appendChar('T');
				} else if (v == 'F') {
					res.appendChar('1');
				} else if (v == 'B') {
					res.appendChar('0');
				}
			}
			setEncodedText(t);
	
			return res.toString();
		}
	}
	
	/**
	 * Sums the row and column weights of each ALPHABET character, ignoring other characters. Each
	 * sum modulo 6, with 0 read as 6, picks a row and a column of ROWS. For "A", position 10 gives
	 * weights 2 and 5, so row 2, column 5, which holds 'A'.
	 */
	private String computeCheckChar(String data) {
		int sum1 = 0;
		int sum2 = 0;
	
		for (int i = 0; i < data.length(); i++) {
			int pos = StringUtil.indexOfChar(ALPHABET, data.charAt(i));
	
			if (pos >= 0) {
				sum1 += WEIGHTS_A[pos];
				sum2 += WEIGHTS_B[pos];
			}
		}
	
		int row = sum1 % 6;
		row = row == 0 ? 6 : row;
	
		int col = sum2 % 6;
		col = col == 0 ? 6 : col;
	
		String checkChar = StringUtil.concat(new Object[]{"", ROWS[row - 1].charAt(col - 1)});
		return checkChar;
	}
}
