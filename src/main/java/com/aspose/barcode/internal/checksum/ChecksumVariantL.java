package com.aspose.barcode.internal.checksum;

/**
 * UPC checksum under another name.
 */
class ChecksumVariantL extends UpcChecksum {
	public ChecksumVariantL(String data) {
		super(data);
	}
}
