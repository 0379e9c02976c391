package com.aspose.barcode.internal.checksum;

/**
 * UPC checksum through ChecksumVariantS.
 */
class ChecksumVariantZ extends ChecksumVariantS {
	public ChecksumVariantZ(String data) {
		super(data);
	}
}
