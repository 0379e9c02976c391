/*
 * Collects segments, which are width arrays with a position, and indexes them two ways for
 * decoding. The first index groups them by width count, with a bit pattern per segment and an
 * average total. The second groups them by width count plus total, laying the widths out as a byte
 * image with a map from PatternDecoder bits to position. Callers fill segments through add and
 * addAll first, then call buildGroups or one of the grouping methods. Each grouping rebuilds its
 * list from scratch and ends by rebuilding profile, which exists only when every segment shares
 * one width count and one total.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.MathUtils;

class PatternSet
{
	/**
	 * Input list for both groupings; they read it without changing it, and clear replaces it with
	 * a new empty list.
	 */
	public ItemList<Segment> segments = new ItemList<Segment>();
	/**
	 * Null until groupByLength runs; then one entry per distinct width count, in order of first
	 * appearance.
	 */
	public ItemList<SingleDecodeContext> groups = null;
	/**
	 * Null until groupByLengthAndSum runs; then one entry per distinct pair of width count and
	 * total.
	 */
	public ItemList<SingleTypeDecoder> lengthGroups = null;
	/** Profile of all segments, for the weighted search; null while the segments differ in width count or total. */
	public ScanProfile profile = null;

	public PatternSet()
	{
	}


	// One bit per width: set when the width lies below the midpoint of the smallest and largest width.
	protected static int toBitPattern(byte []srcvalues)
	{
		// An empty array yields 0, the same result as an array whose widths are all equal, since
		// every width then reaches the threshold.
		if (srcvalues.length <= 0)
		{
			return 0;
		}

		// Widths are read as unsigned bytes, so a stored 200 compares above 10.
		int min = srcvalues[0] & 0xFF;
		int max = srcvalues[0] & 0xFF;

		for (int i = 0; i < srcvalues.length; i++)
		{
			int value = srcvalues[i] & 0xFF;
			if (value < min)
			{
				min = value;
			}
			if (max < value)
			{
				max = value;
			}
		}

		// Example: widths {1,3,1,2} give min 1, max 3 and threshold 2.0, so the bits from the
		// lowest are 1,0,1,0 and the result is 5; a width equal to the threshold counts as wide.
		float threshold = (float)min + (float)(max - min) * 0.5f;
		int pattern = 0;
		int bitmask = 1;

		for (int i = 0; i < srcvalues.length; i++)
		{
			int quant = 1;
			if (threshold <= (srcvalues[i] & 0xFF))
			{
				quant = 0;
			}

			pattern += quant * bitmask;
			// After 32 widths the mask has shifted out to zero, so any further widths add nothing.
			bitmask <<= 1;
		}

		return pattern;
	}

	public void groupByLength(SingleDecodeType type)
	{
		this.groups = new ItemList<SingleDecodeContext>();
		for (int i = 0; i < this.segments.size(); i++)
		{
			Segment sgmnt = this.segments.get(i);
			boolean found = false;

			// Linear search over the groups found so far; a segment joins the first group whose
			// length equals its width count, otherwise it seeds a new group.
			for (int j = 0; j < groups.size(); j++)
			{
				if (sgmnt.widths.length == groups.get(j).length)
				{
					groups.get(j).segments.add(sgmnt);
					found = true;
					break;
				}
			}

			if (! found)
			{
				SingleDecodeContext chart = new SingleDecodeContext(sgmnt, type);
				groups.add(chart);
			}
		}

		for (int i = 0; i < groups.size(); i++)
		{
			SingleDecodeContext sgcode = groups.get(i);
			double avg = 0;
			for (int j = 0; j < sgcode.segments.size(); j++)
			{
				avg += sgcode.segments.get(j).total;
			}
			// avgTotal is the mean total rounded up: totals 11, 11 and 12 give 34 / 3 = 11.33,
			// stored as 12; each group has at least one segment, so the divisor is never zero.
			sgcode.avgTotal = (int)(MathUtils.ceiling(avg / (double)(sgcode.segments.size())));
		}

		for (int i = 0; i < groups.size(); i++)
		{
			SingleDecodeContext sgcode = groups.get(i);
			// valueArray is index-aligned with the group's segments.
			sgcode.valueArray = new int[sgcode.segments.size()];
			for (int j = 0; j < sgcode.segments.size(); j++)
			{
				int pattern = toBitPattern(sgcode.segments.get(j).widths);
				sgcode.valueArray[j] = pattern;
				// When two segments share a bit pattern, valueMap keeps the index of the earlier
				// one.
				if (false == sgcode.valueMap.containsKey(pattern))
				{
					sgcode.valueMap.put(pattern, j);
				}
			}
		}

		buildProfile(type);
	}

	public void groupByLengthAndSum(SingleDecodeType type)
	{
		this.lengthGroups = new ItemList<SingleTypeDecoder>();
		for (int i = 0; i < this.segments.size(); i++)
		{
			Segment sgmnt = this.segments.get(i);
			boolean found = false;

			for (int j = 0; j < lengthGroups.size(); j++)
			{
				if ((sgmnt.widths.length == lengthGroups.get(j).length) && (sgmnt.total == lengthGroups.get(j).sum))
				{
					lengthGroups.get(j).segments.add(sgmnt);
					found = true;
					break;
				}
			}

			if (! found)
			{
				SingleTypeDecoder chart = new SingleTypeDecoder(sgmnt, type);
				lengthGroups.add(chart);
			}
		}

		for (int i = 0; i < lengthGroups.size(); i++)
		{
			SingleTypeDecoder sgcode = lengthGroups.get(i);
			// One row per segment, each row as wide as the group's width count; row j starts at j
			// * length.
			sgcode.image = new ByteBitmap(sgcode.length, sgcode.segments.size());
			byte []imageData = sgcode.image.data;

			for (int j = 0; j < sgcode.segments.size(); j++)
			{
				Segment sgmnt = sgcode.segments.get(j);

				for (int x = 0; x < sgcode.length; x++)
				{
					imageData[j * sgcode.length + x] = sgmnt.widths[x];
				}

				int pattern = PatternDecoder.toBits(sgmnt.widths, sgcode.sum);
				// moduleCounts keeps the position of the first segment that produces each
				// PatternDecoder bit value.
				if (false == sgcode.moduleCounts.containsKey(pattern))
				{
					sgcode.moduleCounts.put(pattern, sgmnt.position);
				}
			}
		}

		buildProfile(type);
	}

	/**
	 * Builds the profile of all segments when they share one width count and one total.
	 */
	protected void buildProfile(SingleDecodeType type)
	{
		profile = null;
		// No segments, or any mismatch against the first segment, leaves profile null.
		if (segments.size() <= 0)
		{
			return;
		}
		Segment first = segments.get(0);
		for (int i = 1; i < segments.size(); i++)
		{
			Segment sgmnt = segments.get(i);
			if (sgmnt.total != first.total || sgmnt.widths.length != first.widths.length)
			{
				return;
			}
		}
		profile = new ZebraPattern(segments, type);
	}

	public void buildGroups(SingleDecodeType type)
	{
		// Both groupings run in turn, and each one rebuilds profile from the same segments.
		groupByLength(type);

		groupByLengthAndSum(type);
	}

	public void clear()
	{
		// Only the segment list and the two group lists are reset here.
		this.segments = new ItemList<Segment>();
		this.groups = null;
		this.lengthGroups = null;
	}

	public void addAll(ItemList<Segment> segs)
	{
		// Segments are appended as the same objects, in the order of segs.
		for (int i = 0; i < segs.size(); i++)
		{
			this.segments.add(segs.get(i));
		}
	}

	public void add(Segment sgmnt)
	{
		this.segments.add(sgmnt);
	}

	public void add(byte []sgmntwidths, int position)
	{
		// The Segment constructor converts the width array and computes the total.
		this.segments.add(new Segment(sgmntwidths, position));
	}

	public void add(byte []sgmntwidths, char position)
	{
		this.segments.add(new Segment(sgmntwidths, position));
	}

	public void add(int []sgmntwidths, char position)
	{
		this.segments.add(new Segment(sgmntwidths, position));
	}

	public void add(int []sgmntwidths, int position)
	{
		this.segments.add(new Segment(sgmntwidths, position));
	}

}
