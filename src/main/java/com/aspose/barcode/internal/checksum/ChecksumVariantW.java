package com.aspose.barcode.internal.checksum;

/**
 * Code 128 checksum under another name.
 */
class ChecksumVariantW extends Code128Checksum {
	public ChecksumVariantW(String data) {
		super(data);
	}
}
