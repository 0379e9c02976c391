package com.aspose.barcode.internal.checksum;

/**
 * Code 128 checksum through Gs1Code128Checksum.
 */
class ChecksumVariantT extends Gs1Code128Checksum {
	public ChecksumVariantT(String data) {
		super(data);
	}
}
