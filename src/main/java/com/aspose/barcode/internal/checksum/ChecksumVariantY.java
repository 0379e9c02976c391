package com.aspose.barcode.internal.checksum;

/**
 * UPC checksum through ChecksumVariantS.
 */
class ChecksumVariantY extends ChecksumVariantS {
	public ChecksumVariantY(String data) {
		super(data);
	}
}
