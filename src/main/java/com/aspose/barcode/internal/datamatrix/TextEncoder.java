/*
 * Reuses the C40 triplet packing with Text-mode character tables and latch 0xEF, setting these
 * inherited fields just before delegating.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.charsets.TextCharSets;

/** Text-mode encoder */
public class TextEncoder extends C40Encoder {
	public TextEncoder(int[] sizes) {
		super(sizes);
	}

	@Override
	public byte[] encode(String codeText) {

			// The fields are set again on every call, so the instance keeps the Text settings
			// afterwards.
			latch = '\u00ef';
			unlatch = '\u00fe';
			shift0 = 0;
			shift1 = 1;
			shift2 = 2;
			upperShift = 30;
			
			basicSet = TextCharSets.BASIC_SET;
			shift2Set = TextCharSets.SHIFT2_SET;
			shift3Set = TextCharSets.SHIFT3_SET;		

		return super.encode(codeText);
	}
}
