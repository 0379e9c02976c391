package com.aspose.barcode.internal.matching;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.collections.PointList;

/// <summary>
/// Represents a segment of bitmap scanned during matching process.
/// </summary>
public class Segment {
	/**
	 Points describing segment.
	 */
	public PointList points = new PointList();
	/**
	 Optional alternative point weights.
	 */
	public ItemList<Float> weights;
	/**
	 Number of points (cached to avoid object dereferencing).
	 */
	public int count;
	/**
	 Segment min value.
	 */
	public float minValue;
	/**
	 Segment max value.
	 */
	public float maxValue;
	/**
	 Auxiliary flags.
	 */
	public byte flags;
};
