/*
 * Uses the inherited UpcChecksum calculation unchanged; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

class DatabarStackedChecksum extends UpcChecksum {
	public DatabarStackedChecksum(String data) {
		super(data);
	}
}
