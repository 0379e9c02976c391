/*
 * Inherits Code128Checksum's mod 103 weighted character unchanged; the constructor only forwards
 * the data.
 */
package com.aspose.barcode.internal.checksum;

class Gs1Code128Checksum extends Code128Checksum {
	public Gs1Code128Checksum(String data) {
		super(data);
	}
}
