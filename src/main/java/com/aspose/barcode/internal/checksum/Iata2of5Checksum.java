/*
 * Inherits all behaviour from Standard2of5Checksum; the constructor only forwards the data.
 */
package com.aspose.barcode.internal.checksum;

public class Iata2of5Checksum extends Standard2of5Checksum {
	public Iata2of5Checksum(String data) {
		super(data);
	}
}
