/*
 * Plain holder of public, mutable scan settings; enabled starts true, the numbers zero, candidates
 * null.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.internal.collections.ItemList;

public class ScanOptions
{
	public ItemList<ScanArea> candidates;
	public float threshold = 0;
	public int count = 0;
	public int limit = 0;
	public boolean enabled = true;
	public ScanOptions()
	{
	}
}
