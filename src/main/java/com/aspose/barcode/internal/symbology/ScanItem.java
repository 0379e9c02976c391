/*
 * Wraps a ScanOptions so it can be handled as a RectProvider: its bounds are the options' region,
 * and a selected flag, false when created, can mark it. wrapAll wraps each entry of a list in
 * order.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.binarization.ScanOptions;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.spatial.RectProvider;

import java.util.ArrayList;
import java.util.List;

class ScanItem implements RectProvider
{

	/**
	 * Nothing in this class reads or changes the flag after construction.
	 */
	public boolean selected;

	public ScanOptions source;

	public ScanItem(ScanOptions src)
	{
		selected = false;
		source = src;
	}

	@Override
	public IntRect getBounds()
	{
		return source.region;
	}

	public static List<ScanItem> wrapAll(List<ScanOptions> entities)
	{
		List<ScanItem> items = new ArrayList<ScanItem>();
		for (int i = 0; i < entities.size(); ++i)
		{
			items.add(new ScanItem(entities.get(i)));
		}
		return items;
	}
}
