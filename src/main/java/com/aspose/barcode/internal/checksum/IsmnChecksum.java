package com.aspose.barcode.internal.checksum;

/**
 * Same UPC checksum through Ean13Checksum.
 */
class IsmnChecksum extends Ean13Checksum {
	public IsmnChecksum(String data) {
		// Passes data unchanged to Ean13Checksum and adds no behaviour.
		super(data);
	}
}
