package com.aspose.barcode.internal.checksum;

/**
 * Same UPC checksum through ChecksumVariantN.
 */
class ChecksumVariantO extends ChecksumVariantN {
	public ChecksumVariantO(String data) {
		super(data);
	}
}
