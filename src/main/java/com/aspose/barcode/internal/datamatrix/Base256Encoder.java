/*
 * Builds a Base256 codeword block. It checks the text against a fixed limit of 1556 and against
 * the symbol's data capacity, then writes a one- or two-byte length field ahead of the raw bytes.
 * Each of those bytes is scrambled by its position, and 231 is placed in front.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Base256Encoder implements CodewordEncoder {
	/**
	 * Index into SymbolTable.dataCapacities; the value 23 skips the capacity check and leaves the
	 * length byte at 0.
	 */
	private final int symbolSize;

	public Base256Encoder(int symbolSize) {
		this.symbolSize = symbolSize;
	}

	@Override
	public byte[] encode(String codeText) {
		if (codeText.length() > 1556) {
			throw new InvalidCodeException(
					String.format("The codetext is too big. Max available length - %d for this barcode size and mode.",
							1556));
		}		
		
		int codeTextLength = codeText.length();
		byte[] rawBytes = new byte[codeTextLength];
		for (int i = 0; i < codeTextLength; i++) {
			// The cast keeps only the low eight bits of each char.
			rawBytes[i] = (byte) codeText.charAt(i);

		}

		int byteLength = 1;
		boolean numberFits = true;
		if (symbolSize != 23) {
			// If the text, length field and latch fit, an explicit length is written; otherwise
			// numberFits stays true and the check below throws.
			if (rawBytes.length + byteLength + 1 <= SymbolTable.dataCapacities[symbolSize]) {
				numberFits = false;
				if (rawBytes.length >= 250) {
					byteLength = 2;
				}
			}
			if (rawBytes.length + byteLength + 1 > SymbolTable.dataCapacities[symbolSize])
				throw new InvalidCodeException(StringUtil.format("The codetext is too big for this barcode size."));
		}
		byte[] header = new byte[rawBytes.length + byteLength];
		if (numberFits)
			header[0] = 0;
		else if (byteLength == 1) {
			header[0] = (byte) rawBytes.length;
		} else {
			// Example: 300 bytes give 300 / 250 + 249 = 250 and 300 % 250 = 50.
			header[0] = (byte) (rawBytes.length / 250 + 249); // high
			header[1] = (byte) (rawBytes.length % 250); // low
		}
		for (int i = 0; i < rawBytes.length; i++) {
			header[i + byteLength] = rawBytes[i];
		}
		byte[] bytes = new byte[header.length + 1];
		bytes[0] = (byte) 231;
		for (int i = 0; i < header.length; i++) {
			// Positions start at 2 because the latch byte holds position 1.
			bytes[i + 1] = scramble(header[i] & 255, i + 1 + 1);
		}
		return bytes;
	}

	private static byte scramble(int v, int i) {
		// Example: v = 0 at position 2 gives 149 * 2 % 255 + 1 = 44; sums above 255 wrap by
		// subtracting 256.
		v += (149 * i % 255) + 1;
		if (v <= 255)
			return (byte) v;
		else
			return ((byte) (v - 256));
	}
}
