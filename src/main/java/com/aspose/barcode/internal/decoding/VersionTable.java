package com.aspose.barcode.internal.decoding;

/**
 * Sides of the QR Code versions 1..40, as held by QrVersionTables.
 */
public class VersionTable
{
	/**
	 * This is the same array object as QrVersionTables.dimensions, so a write through either shows
	 * in both.
	 */
	public static final int[] symbolSizes = QrVersionTables.dimensions;
}
