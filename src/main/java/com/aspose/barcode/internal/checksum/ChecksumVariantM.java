package com.aspose.barcode.internal.checksum;

/**
 * UPC checksum under another name.
 */
class ChecksumVariantM extends UpcChecksum {
	public ChecksumVariantM(String data) {
		super(data);
	}
}
