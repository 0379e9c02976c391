package com.aspose.barcode.internal.checksum;

/**
 * Standard 2 of 5 checksum under another name.
 */
public class ChecksumEncoderV extends Standard2of5Checksum {
	public ChecksumEncoderV(String data) {
		super(data);
	}
}
