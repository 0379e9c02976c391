/*
 * Uses the inherited UpcChecksum calculation unchanged; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

class DatabarStackedOmniChecksum extends UpcChecksum {
	public DatabarStackedOmniChecksum(String data) {
		super(data);
	}
}
