/*
 * Reuses Mod10Checksum's 4/9 weighted check digit unchanged, forwarding the data.
 */
package com.aspose.barcode.internal.checksum;

class Mod10ChecksumVariant extends Mod10Checksum {
	public Mod10ChecksumVariant(String data) {
		super(data);
	}
}
