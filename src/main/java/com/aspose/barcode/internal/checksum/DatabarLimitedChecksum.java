package com.aspose.barcode.internal.checksum;

/**
 * UPC checksum through Ean14Checksum.
 */
class DatabarLimitedChecksum extends Ean14Checksum {
	public DatabarLimitedChecksum(String data) {
		// Passes data unchanged to Ean14Checksum and adds no behaviour.
		super(data);
	}
}
