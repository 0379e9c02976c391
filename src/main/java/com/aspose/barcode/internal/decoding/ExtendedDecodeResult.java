/*
 * Extends the barcode result with a public flag that starts false; both the copy constructor and
 * copy() carry the flag into the new object, so a copied result keeps it.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.ExtendedBarcodeResult;

class ExtendedDecodeResult extends ExtendedBarcodeResult {
	public boolean flagged = false;

	public ExtendedDecodeResult() {
	}

	public ExtendedDecodeResult(SingleDecodeType decodeType, String text) {
		super(decodeType, text);
	}

	/**
	 * Copy constructor that also carries the flag over to the new result.
	 */
	public ExtendedDecodeResult(ExtendedDecodeResult copy) {
		super(copy);
		this.flagged = copy.flagged;
	}

	/**
	 * Returns an ExtendedDecodeResult rather than a plain result, so the flag survives copying.
	 */
	@Override
	public BarcodeResult copy() {
		return new ExtendedDecodeResult(this);
	}
}
