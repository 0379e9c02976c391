/*
 * Uses the inherited UpcChecksum calculation unchanged; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

class Ean8Checksum extends UpcChecksum {
	public Ean8Checksum(String data) {
		super(data);
	}
}
