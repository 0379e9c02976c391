/*
 * Uses the inherited UpcChecksum calculation unchanged; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

class Ean14Checksum extends UpcChecksum {
	public Ean14Checksum(String data) {
		super(data);
	}
}
