package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.QuadBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Regions of one pattern found on neighbouring scan lines, with the geometry measured from them:
 * a candidate start or stop edge of a barcode.
 */
class RegionGroup
{
	/** Symbology of the grouped regions. */
	public SingleDecodeType decodeType = DecodeType.NONE;
	/** Pattern value (pass) shared by the grouped regions. */
	public Integer pass = 0;
	/** The grouped regions, in scan order. */
	public List<Region> regions = new ArrayList<Region>();
	/** Other passes found beside this group, kept as alternatives. */
	public List<GroupSummary> segments = new ArrayList<GroupSummary>();
	/** Average weight (match quality) of the regions. */
	public float angle = 0.0f;
	/** Skew angle of the group, set when the edges are fitted. */
	public double score = 0.0;
	/** Line through the start points of the regions. */
	public Chord leftEdge = new Chord();
	/** Line through the end points of the regions. */
	public Chord rightEdge = new Chord();
	/** Bounds of all region end points. */
	public QuadBounds frame = null;
	/** Centre of the bounds. */
	public IntPoint origin = new IntPoint();
	/** Average pattern length in pixels. */
	public float spacing = 0.0f;
	/** Module size in pixels: the average pattern length over its width in modules. */
	public float extent = 0.0f;

	/**
	 * Leaves every default: type NONE, pass 0, empty lists, no frame, so such a group has no last
	 * region to compare with.
	 */
	public RegionGroup()
	{
	}

	public RegionGroup(SingleDecodeType decodeType, int pass)
	{
		this.decodeType = decodeType;
		this.pass = pass;
	}

	/**
	 * Copies the lists (the regions themselves are shared) and the edges.
	 */
	public RegionGroup(RegionGroup other)
	{
		this.decodeType = other.decodeType;
		this.pass = other.pass;
		this.regions = new ArrayList<Region>(other.regions);
		this.segments = new ArrayList<GroupSummary>();
		for (int i = 0; i < other.segments.size(); i++)
		{
			// Summaries are copied one by one, so changing a summary of the copy leaves the
			// original group's alternatives unchanged.
			this.segments.add(new GroupSummary(other.segments.get(i)));
		}
		this.angle = other.angle;
		this.score = other.score;
		this.leftEdge = new Chord(other.leftEdge);
		this.rightEdge = new Chord(other.rightEdge);
		// The frame stays null until the group is measured, so it is copied only when present.
		this.frame = null == other.frame ? null : new QuadBounds(other.frame);
		this.origin = other.origin.copy();
		this.spacing = other.spacing;
		this.extent = other.extent;
	}

	/**
	 * Copies each group with the copy constructor, in the same order; an empty list gives an empty
	 * list.
	 */
	public static List<RegionGroup> copyAll(List<RegionGroup> groups)
	{
		List<RegionGroup> result = new ArrayList<RegionGroup>(groups.size());
		for (int i = 0; i < groups.size(); i++)
		{
			result.add(new RegionGroup(groups.get(i)));
		}
		return result;
	}

	/**
	 * Pass, quality and size of a group, kept when the group is merged into a neighbour.
	 */
	public static class GroupSummary
	{
		public int pass;
		public float angle;
		public int regionCount;

		public GroupSummary(RegionGroup group)
		{
			this.pass = group.pass;
			this.angle = group.angle;
			// Only the count is kept, so regions added to the group later are not reflected.
			this.regionCount = group.regions.size();
		}

		public GroupSummary(GroupSummary other)
		{
			this.pass = other.pass;
			this.angle = other.angle;
			this.regionCount = other.regionCount;
		}
	}
}
