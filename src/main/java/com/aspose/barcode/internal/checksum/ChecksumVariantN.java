package com.aspose.barcode.internal.checksum;

/**
 * UPC checksum under another name.
 */
class ChecksumVariantN extends UpcChecksum {
	public ChecksumVariantN(String data) {
		super(data);
	}
}
