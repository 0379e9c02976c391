/*
 * Builds a profile from segments that all share one width count and one total. For every interior
 * width it merges that width with both neighbours, turns the shorter array into a PatternDecoder
 * value, and gives each new value an id in indexMap while widening the per-position bounds. groups
 * then maps each id to the positions of the segments that produced it, without repeats. Ids start
 * at idstart + 1 and increase by one for each new value.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.ArgumentException;

import java.util.ArrayList;
import java.util.List;

class ZebraProfile extends ScanProfile
{
	public Dictionary<Integer, List<Integer>> groups = new Dictionary<Integer, List<Integer>>();
	protected int nextId = 0;
	protected int maxThreshold = Integer.MAX_VALUE;

	public ZebraProfile(List<Segment> segments, SingleDecodeType type, int idstart, int maxthreshold)
	{
		// segments must be non-empty; length is two less than the width count, the size of a
		// collapsed array.
		super(segments.get(0).widths.length - 2, segments.get(0).total, type);

		if (segments.get(0).widths.length < 4)
		{
			throw new ArgumentException("Must be at least four segments in zebra.");
		}

		nextId = idstart;
		maxThreshold = maxthreshold;

		for (int i = 0; i < segments.size(); i++)
		{
			addSegment(segments.get(i));
		}
	}

	/**
	 * The keys of groups are ids, not pattern values.
	 */
	public boolean containsGroup(int value)
	{
		return groups.containsKey(value);
	}

	public void addSegment(Segment current)
	{
		if (seed != current.total)
		{
			throw new ArgumentException("Zebra width must be the same.");
		}
		if (length != (current.widths.length - 2))
		{
			throw new ArgumentException("Zebra count must be the same.");
		}

		// j runs over interior widths only, so a segment of six widths yields up to four collapsed
		// arrays.
		for (int j = 1; j < current.widths.length - 1; j++)
		{
			byte[] values = collapseSegment(current.widths, j, maxThreshold);
			if (null == values)
			{
				continue;
			}

			int value = computeValue(values);

			Integer[] groupIdRef = new Integer[]{ -1 };
			// Only the first sighting of a value allocates an id and updates the bounds; repeats
			// reuse the stored id.
			boolean added = !indexMap.tryGetValue(value, groupIdRef);
			int groupId = groupIdRef[0];
			if (added)
			{
				groupId = ++nextId;

				indexMap.put(value, groupId);

				updateBounds(values);
			}

			addToGroup(groupId, current.position);
		}
	}

	protected void addToGroup(int groupid, int segidx)
	{
		List<Integer>[] groupRef = new List[]{null};
		boolean added = !groups.tryGetValue(groupid, groupRef);
		List<Integer> ids = groupRef[0];

		if (added)
		{
			ids = new ArrayList<Integer>();

			groups.put(groupid, ids);

			ids.add(segidx);

			return;
		}

		// A position is added to an existing group only once.
		if (ids.indexOf(segidx) < 0)
		{
			ids.add(segidx);
		}
	}

	// Merges the width at zebidx with both neighbours into a single width.
	protected static byte []collapseSegment(byte []segval, int zebidx, int maxthreshold)
	{
		if (1 > zebidx || segval.length <= zebidx)
		{
			return null;
		}

		// A middle width above maxthreshold is not collapsed, and the caller skips that position.
		if (maxthreshold < ObjectConverter.toInt(segval[zebidx], 6))
		{
			return null;
		}

		byte[] values = new byte[segval.length - 2];

		for (int i = 0; i < zebidx - 1; i++)
		{
			values[i] = segval[i];
		}

		// Example: {2, 1, 3, 4} at zebidx 1 gives {6, 4}.
		values[zebidx - 1] = (byte)(ObjectConverter.toInt(segval[zebidx - 1], 6) + ObjectConverter.toInt(segval[zebidx], 6) + ObjectConverter.toInt(segval[zebidx + 1], 6));

		for (int i = zebidx + 2; i < segval.length; i++)
		{
			values[i - 2] = segval[i];
		}

		return values;
	}

}
