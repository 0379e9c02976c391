package com.aspose.barcode.internal.checksum;

/**
 * Same UPC checksum through ChecksumVariantN.
 */
class ChecksumVariantP extends ChecksumVariantN {
	public ChecksumVariantP(String data) {
		super(data);
	}
}
