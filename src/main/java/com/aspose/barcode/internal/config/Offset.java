/*
 * Mutable pair of integer offsets, dx and dy, both starting at zero.
 */
package com.aspose.barcode.internal.config;

public class Offset {
	
	public Offset() { }
	
	public int dx = 0;
	public int dy = 0;
};
