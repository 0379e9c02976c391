/*
 * Uses the inherited UpcChecksum calculation unchanged; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

class Ean13Checksum extends UpcChecksum {
	public Ean13Checksum(String data) {
		super(data);
	}
}
