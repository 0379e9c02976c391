/*
 * Turns code text into ASCII-mode codewords one character at a time. A pair of digits packs into
 * one codeword, a character of 128 or above gets a 235 prefix, and any other character is shifted
 * up by one.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.collections.ItemList;

public class AsciiEncoder implements CodewordEncoder {

	@Override
	public byte[] encode(String codeText) {
		ItemList<Byte> byteList = new ItemList<Byte>();
		int codeTextLength = codeText.length();
		for (int i = 0; i < codeTextLength; i++) {
			int digitOrChar = codeText.charAt(i);
			
			// Value 232 is copied unchanged
			if (digitOrChar == 232) {
				byteList.add((byte) digitOrChar);
				continue;
			}

			// Extended ASCII character
			if (digitOrChar >= 128) {
				// Example: character 200 yields 235 and then 200 - 128 + 1 = 73.
				byteList.add((byte) 235);
				digitOrChar -= 128;
				digitOrChar += 1;
			}
			// Two digits packed into one codeword
			else if (((digitOrChar >= '0') && (digitOrChar <= '9'))
					&& ((i + 1 < codeTextLength) && (codeText.charAt(i + 1) >= '0' && codeText.charAt(i + 1) <= '9'))) {
				// Example: "42" gives 4 * 10 + 2 + 130 = 172, and i skips past the second digit.
				digitOrChar = (digitOrChar - '0') * 10 + (codeText.charAt(i + 1) - '0');
				digitOrChar += 130;
				++i;
			}
			// Simple ASCII character
			else {
				digitOrChar += 1;
			}
			byteList.add((byte) digitOrChar);
		}
		byte[] bytes = new byte[byteList.size()];
		for (int i = 0; i < byteList.size(); i++)
			bytes[i] = byteList.get(i);

		return bytes;
	}
}
