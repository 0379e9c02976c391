/*
 * Returns a zero-filled array sized for the text plus a length field and a latch, without copying
 * any text into it.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.InvalidCodeException;

public class PaddingEncoder implements CodewordEncoder {

	private final DataMatrixEncodeMode mode;

	public PaddingEncoder(DataMatrixEncodeMode mode) {
		this.mode = mode;

	}

	@Override
	public byte[] encode(String codeText) {

		if (codeText.length() > 1556) {
			throw new InvalidCodeException(
					String.format("The codetext is too big. Max available length - %d for this barcode size and mode.",
							1556));
		}
		int addBytes = 1;
		// Two length bytes are used only for 251 to 1301 characters in FULL or CUSTOM mode. For
		// example, 300 characters give 303 bytes, or 302 in any other mode.
		if (codeText.length() > 250 && codeText.length() <= 1301
				&& (mode == DataMatrixEncodeMode.FULL || mode == DataMatrixEncodeMode.CUSTOM))
			addBytes = 2;

		// one or two length bytes plus the latch
		byte[] bytes = new byte[codeText.length() + addBytes + 1];
		return bytes;
	}
}
