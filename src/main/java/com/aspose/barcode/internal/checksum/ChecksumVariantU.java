package com.aspose.barcode.internal.checksum;

/**
 * UPC checksum under another name.
 */
class ChecksumVariantU extends UpcChecksum {
	public ChecksumVariantU(String data) {
		super(data);
	}
}
