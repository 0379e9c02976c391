package com.aspose.barcode.internal.decoding;

/**
 * Sides and alignment pattern centres of the QR Code versions 1..40, as held by QrVersionTables.
 */
public class QrVersionTable
{
	/**
	 * These are the same array objects as in QrVersionTables, so a write through either shows in
	 * both.
	 */
	public static final int[] symbolSizes = QrVersionTables.dimensions;

	public static final int[][] alignmentPositions = QrVersionTables.alignmentPositions;
}
