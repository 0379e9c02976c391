/*
 * Reuses Standard2of5Checksum's calculation unchanged; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

class ChecksumEncoderX extends Standard2of5Checksum {
	public ChecksumEncoderX(String data) {
		super(data);
	}
}
