package com.aspose.barcode.internal.checksum;

/**
 * UPC checksum under another name.
 */
class ChecksumVariantS extends UpcChecksum {
	public ChecksumVariantS(String data) {
		super(data);
	}
}
