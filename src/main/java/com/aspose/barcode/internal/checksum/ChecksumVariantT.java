package com.aspose.barcode.internal.checksum;

/**
 * Code 128 checksum through ChecksumVariantW.
 */
class ChecksumVariantT extends ChecksumVariantW {
	public ChecksumVariantT(String data) {
		super(data);
	}
}
