/*
 * Turns code text into a string of pattern characters. formatCodeText filters and checks the
 * input, and encode may add a check character from ChecksumFactory. encode then stores the encoded
 * text with a "PZN-" prefix, frames the text as "*-", text, check character and "*", and expands
 * each framed character through codeTable into ten output characters. charToIndex picks the table
 * row for each character. The check character is kept as the display text, so it must be set
 * before the encoded text and the bar string are built.
 */
package com.aspose.barcode;

import static com.aspose.barcode.internal.runtime.Int16Helper.ParseInt16;

import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.encoding.BarcodeEncoder;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.symbology3.BarcodeText;

public class Code39Encoder extends BarcodeGenerator {
	/**
	 * One entry per index from charToIndex; encode reads only the low ten bits, the top five in
	 * its first switch and the lower five in its second.
	 */
	private static final int[] codeTable = new int[]{ParseInt16("0011001000", 2), ParseInt16("1000101000", 2), ParseInt16("0100101000", 2), ParseInt16("1100001000", 2), ParseInt16("0010101000", 2), ParseInt16("1010001000", 2), ParseInt16("0110001000", 2), ParseInt16("0001101000", 2), ParseInt16("1001001000", 2), ParseInt16("0101001000", 2), ParseInt16("1000100100", 2), ParseInt16("0100100100", 2), ParseInt16("1100000100", 2), ParseInt16("0010100100", 2), ParseInt16("1010000100", 2), ParseInt16("0110000100", 2), ParseInt16("0001100100", 2), ParseInt16("1001000100", 2), ParseInt16("0101000100", 2), ParseInt16("0011000100", 2), ParseInt16("1000100010", 2), ParseInt16("0100100010", 2), ParseInt16("1100000010", 2), ParseInt16("0010100010", 2), ParseInt16("1010000010", 2), ParseInt16("0110000010", 2), ParseInt16("0001100010", 2), ParseInt16("1001000010", 2), ParseInt16("0101000010", 2), ParseInt16("0011000010", 2), ParseInt16("1000110000", 2), ParseInt16("0100110000", 2), ParseInt16("1100010000", 2), ParseInt16("0010110000", 2), ParseInt16("1010010000", 2), ParseInt16("0110010000", 2), ParseInt16("0001110000", 2), ParseInt16("0000001110", 2), ParseInt16("0000011100", 2), ParseInt16("0011010000", 2), ParseInt16("1001010000", 2), ParseInt16("0000010110", 2), ParseInt16("0101010000", 2), ParseInt16("0000011010", 2)};
	/**
	 * Single-bit masks from bit 9 down to bit 0, so bitWeights[i] isolates one bit of a ten-bit
	 * table entry.
	 */
	private final int[] bitWeights = new int[]{512, 256, 128, 64, 32, 16, 8, 4, 2, 1};
	/**
	 * The same '*' frames both ends, and charToIndex maps it to index 39.
	 */
	private static final String startChar = "*";
	private static final String stopChar = "*";
	
	public Code39Encoder(BarcodeText t) {
		super(t);
	}
	
	/**
	 * Returns the codeTable row for c, or -1 for a character with no mapping. Digits map to 0 to 9
	 * and letters of either case to 10 to 35. For example, 'c' becomes 99 - 32 = 67, then 67 - 65
	 * + 10 = 12.
	 */
	private static int charToIndex(char c) {
		int s = -1;
		if (CharHelper.isDecimalDigitNumber(c)) {
			s = (short)c - 48;
		} else if (CharHelper.isLetter(c)) {
			int t = (short)c;
			if (CharHelper.isLowercaseLetter(c)) {
				// Shifts a lowercase letter to its uppercase code so both cases share a row.
				t -= 32;
			}
			s = t - 65 + 10;
		} else {
			switch (c) {
				case '-': s = 36; break;
				case ' ': s = 42; break;
				case '.': s = 40; break;
				case '$': s = 38; break;
				case '/': s = 43; break;
				case '+': s = 41; break;
				case '%': s = 37; break;
				case '*': s = 39; break;
			}
		}
		
		return s;
	}
	
	@Override
	protected String formatCodeText(String codeText) {
		// The text comes from BarcodeEncoder.filterAndPad over the digit set with 6. If it differs
		// from the input, it is rejected only when the settings ask to throw; otherwise the
		// altered text is encoded.
		String result = BarcodeEncoder.filterAndPad(codeText, BarcodeEncoder.DIGITS, 6);
	
		if (!StringUtil.matchesText(result, codeText) && getSettings().getThrowOnInvalidText()) {
			throw new BarCodeException(getInvalidCodeTextMessage());
		}
	
		return result;
	}
	
	@Override
	public String encode(String t) {
		String result = "";
		t = formatCodeText(t);
	
	
		// A null checksum encoder or a null check character leaves the display text as it was.
		if (getChecksumMode() == EnableChecksum.DEFAULT || getChecksumMode() == EnableChecksum.YES) {
			Checksum c = new ChecksumFactory().createEncoder(getSettings().getEncodeType(), t);
			if (c != null) {
				String checkSumChar = c.calculate();
	
				if (checkSumChar != null) {
					setDisplayText(checkSumChar);
				}
			}
		}
		// The encoded text is built before the "-" and the frame characters are added, so those
		// never appear in it.
		setEncodedText(StringUtil.concat(new String[]{"PZN-", t, getDisplayText()}));
	
		t = StringUtil.concat(new String[]{"-", t});
		t = StringUtil.concat(new String[]{startChar, t});
		t += getDisplayText();
		t += stopChar;
	
		// Each framed character yields ten output characters, so the result is ten times the
		// framed length.
		for (char c : StringUtil.toCharArray(t)) {
			int code = codeTable[charToIndex(c)];
	
			// Pass i pairs bit 9 - i with bit 4 - i. The first bit writes '2' when set and '1'
			// when clear, and the second writes '*' when set and '0' when clear. So a set bit 9
			// with a clear bit 4 starts the output with "20".
			for (int i = 0; i < 5; i++) {
				switch ((bitWeights[i] & code) >> 9 - i) {
					case 0:
					case 2:
						result += '1';
						break;
					case 1:
					case 3:
						result += '2';
						break;
				}
				switch ((bitWeights[i + 5] & code) >> 4 - i) {
					case 0:
					case 2:
						result += '0';
						break;
					case 1:
					case 3:
						result += "*";
						break;
				}
			}
		}
		return result;
	}
}
