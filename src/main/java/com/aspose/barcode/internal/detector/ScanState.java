/*
 * Mutable pair of a count and a validity flag, starting at 0 and false.
 */
package com.aspose.barcode.internal.detector;

class ScanState
{
	public int count;
	public boolean valid;
}
