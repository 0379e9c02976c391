package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds region groups: chains of regions of one pattern found on neighbouring scan lines.
 */
class RegionGrouper
{
	/**
	 * How close two regions on neighbouring lines must be to join one group.
	 */
	public static class GroupingSettings
	{
		/** Minimum span of a group along its edge, in modules (a 5-line candidate strip must pass). */
		public float minLength = 1.0f;
		/** Lower bound of the join distance in pixels. */
		public float minSize = 3.0f;
		/** Upper bound of the join distance in pixels. */
		public float maxSize = 20.0f;
		/** Largest length ratio of two joined regions. */
		public float ratio = 1.5f;
	}

	/** The settings used for most grouping. */
	public static class DefaultSettings extends GroupingSettings
	{
	}

	/** Closer joins, for narrow searches. */
	public static class TightSettings extends GroupingSettings
	{
		/**
		 * minLength keeps the base value 1.0; only the join distance and length ratio are
		 * tightened.
		 */
		public TightSettings()
		{
			minSize = 2.0f;
			maxSize = 10.0f;
			ratio = 1.3f;
		}
	}

	/** Looser joins, for broad searches. */
	public static class WideSettings extends GroupingSettings
	{
		public WideSettings()
		{
			minSize = 5.0f;
			maxSize = 40.0f;
			ratio = 2.0f;
		}
	}

	/**
	 * Splits the regions by decode type, keeping the order of first appearance.
	 */
	public static List<List<Region>> groupByType(List<Region> regions)
	{
		List<List<Region>> result = new ArrayList<List<Region>>();
		for (int i = 0; i < regions.size(); i++)
		{
			Region r = regions.get(i);
			List<Region> bucket = null;
			for (int j = 0; j < result.size(); j++)
			{
				// Every bucket gets its first region when it is created, so get(0) always exists.
				if (result.get(j).get(0).decodeType == r.decodeType)
				{
					bucket = result.get(j);
					break;
				}
			}
			if (null == bucket)
			{
				bucket = new ArrayList<Region>();
				result.add(bucket);
			}
			bucket.add(r);
		}
		return result;
	}

	/**
	 * Splits the regions by decode type and pass, keeping the order of first appearance.
	 */
	public static List<List<Region>> groupByTypeAndPass(List<Region> regions)
	{
		List<List<Region>> result = new ArrayList<List<Region>>();
		for (int i = 0; i < regions.size(); i++)
		{
			Region r = regions.get(i);
			List<Region> bucket = null;
			for (int j = 0; j < result.size(); j++)
			{
				// Each bucket is non-empty from creation, so its first region stands for the whole
				// bucket's type and pass.
				Region first = result.get(j).get(0);
				if (first.decodeType == r.decodeType && first.pass == r.pass)
				{
					bucket = result.get(j);
					break;
				}
			}
			if (null == bucket)
			{
				bucket = new ArrayList<Region>();
				result.add(bucket);
			}
			bucket.add(r);
		}
		return result;
	}

	/**
	 * Keeps the regions of the given decode type and pass.
	 */
	public static List<Region> filterByTypeAndPass(List<Region> regions, SingleDecodeType decodeType, int pass)
	{
		List<Region> result = new ArrayList<Region>();
		for (int i = 0; i < regions.size(); i++)
		{
			Region r = regions.get(i);
			if (r.decodeType == decodeType && r.pass == pass)
			{
				result.add(r);
			}
		}
		return result;
	}

	/**
	 * Chains the regions, taken in the given (scan) order, into groups: a region joins the group
	 * whose last region is nearest, when both its end points lie within the join distance of that
	 * region's and the two lengths differ by less than the settings' ratio. Groups shorter than
	 * minLength are dropped; the others are measured (quality, bounds, spacing, module size).
	 */
	public static List<RegionGroup> buildGroups(List<Region> regions, GroupingSettings settings, TerminationCheck check)
	{
		List<RegionGroup> open = new ArrayList<RegionGroup>();
		for (int i = 0; i < regions.size(); i++)
		{
			// Checks for termination on regions 0, 64, 128 and so on, not on every region.
			if (0 == (i & 63))
			{
				check.checkTerminated(true);
			}
			Region r = regions.get(i);
			float length = regionLength(r);
			RegionGroup best = null;
			double bestDistance = Double.MAX_VALUE;
			for (int j = 0; j < open.size(); j++)
			{
				RegionGroup g = open.get(j);
				if (g.decodeType != r.decodeType || g.pass != r.pass)
				{
					continue;
				}
				// A group never starts empty, so it always has a last region; joins compare only
				// with that region, so the scan order of the input matters.
				Region last = g.regions.get(g.regions.size() - 1);
				float lastLength = regionLength(last);
				// regionLength is at least 1, so the ratio never divides by zero. For example,
				// lengths 30 and 18 give 1.67, above the default 1.5, so they do not join.
				float small = Math.max(Math.min(length, lastLength), 1.0f);
				if (settings.ratio < Math.max(length, lastLength) / small)
				{
					continue;
				}
				// Half the last length, clamped to minSize..maxSize. With the defaults, a length
				// of 30 gives 15, 4 gives 3 and 60 gives 20.
				float join = Math.min(Math.max(0.5f * lastLength, settings.minSize), settings.maxSize);
				double ds = PlaneGeometry.distance(last.startPoint, r.startPoint);
				double de = PlaneGeometry.distance(last.endPoint, r.endPoint);
				if (join < ds || join < de)
				{
					continue;
				}
				// The nearest group is the one with the smallest sum of both end distances; on a
				// tie the earlier open group wins (strict <).
				double d = ds + de;
				if (d < bestDistance)
				{
					bestDistance = d;
					best = g;
				}
			}
			// No group matched, so the region starts a new group. Groups are never closed during
			// the scan.
			if (null == best)
			{
				best = new RegionGroup(r.decodeType, r.pass);
				open.add(best);
			}
			best.regions.add(r);
		}

		return measure(open, settings.minLength);
	}

	/** Measures the groups and keeps those that span at least minLength modules. */
	private static List<RegionGroup> measure(List<RegionGroup> groups, float minLength)
	{
		List<RegionGroup> result = new ArrayList<RegionGroup>();
		for (int i = 0; i < groups.size(); i++)
		{
			RegionGroup g = groups.get(i);
			for (int k = 0; k < g.regions.size(); k++)
			{
				// Centres must be current before measureRow and before the span below reads them.
				PointUtil.updateCenterAndRadius(g.regions.get(k));
			}
			LineAligner.measureRow(g);
			Region first = g.regions.get(0);
			Region last = g.regions.get(g.regions.size() - 1);
			// Adding 1 counts both end pixels. For example, centres 4 px apart give a span of 5,
			// kept when extent is at most 5 with minLength 1. A one-region group has a span of 1.
			double span = PlaneGeometry.distance(first.center, last.center) + 1.0;
			if (span < minLength * g.extent)
			{
				continue;
			}
			result.add(g);
		}
		return result;
	}

	/**
	 * Splits each group where its regions, ordered across the scan lines, leave a gap of more than
	 * maxLineGap modules (the separators between the rows of a stacked symbol, when the regions
	 * lie on lines one pixel apart). The parts are measured and fitted like new groups; a group
	 * without such a gap is kept as it is.
	 */
	public static List<RegionGroup> splitRows(List<RegionGroup> groups, float maxLineGap, ByteBitmap image, TerminationCheck check)
	{
		List<RegionGroup> result = new ArrayList<RegionGroup>();
		for (int i = 0; i < groups.size(); i++)
		{
			check.checkTerminated(true);
			RegionGroup g = groups.get(i);
			List<RegionGroup> parts = splitAtGaps(g, maxLineGap);
			// An unsplit group is passed on as the same object, not measured again.
			if (parts.size() <= 1)
			{
				result.add(g);
				continue;
			}
			// Parts are measured with the default minLength, whatever settings built the group, so
			// short parts are dropped and a split group can yield fewer parts, or none.
			parts = RegionFilter.filterByMinPoints(measure(parts, new DefaultSettings().minLength), new RegionFilter.FilterOptions());
			LineAligner.processRows(parts, image, 0, check);
			result.addAll(parts);
		}
		return result;
	}

	/** Splits the group at the gaps across its scan lines; the parts keep the regions' order. */
	private static List<RegionGroup> splitAtGaps(RegionGroup g, float maxLineGap)
	{
		List<RegionGroup> parts = new ArrayList<RegionGroup>();
		Region first = g.regions.get(0);
		// limit divides by level, so a level of zero or less is not split; a single region cannot
		// leave a gap.
		if (first.level <= 0 || g.regions.size() < 2)
		{
			parts.add(g);
			return parts;
		}
		// signed distance of each start point from the scan line of the first region
		double dx = first.endPoint.getX() - first.startPoint.getX();
		double dy = first.endPoint.getY() - first.startPoint.getY();
		// A floor of 1 avoids dividing by zero when a region's start and end coincide.
		double norm = Math.max(Math.hypot(dx, dy), 1.0);
		double[] across = new double[g.regions.size()];
		for (int k = 0; k < across.length; k++)
		{
			Region r = g.regions.get(k);
			// A cross product over the length gives the signed perpendicular distance. For a first
			// region from (0,0) to (10,0), a start at (2,5) gives (2*0 - 5*10)/10 = -5.
			across[k] = ((r.startPoint.getX() - first.startPoint.getX()) * dy - (r.startPoint.getY() - first.startPoint.getY()) * dx) / norm;
		}
		// The sorted copy finds the gaps; across keeps the scan order so regions are assigned in
		// that order.
		double[] sorted = across.clone();
		Arrays.sort(sorted);
		// regionLength(first)/first.level is taken as the module size. For example, maxLineGap 2,
		// length 45 and level 15 give a limit of 6 px.
		double limit = maxLineGap * regionLength(first) / first.level;
		List<Double> cuts = new ArrayList<Double>();
		for (int k = 1; k < sorted.length; k++)
		{
			if (limit < sorted[k] - sorted[k - 1])
			{
				// Cuts come out ascending; each is the lowest value above a gap.
				cuts.add(sorted[k]);
			}
		}
		for (int c = 0; c <= cuts.size(); c++)
		{
			// There is one part more than cuts. Each part receives at least its lowest value, so
			// no part is empty.
			parts.add(new RegionGroup(g.decodeType, g.pass));
		}
		for (int k = 0; k < across.length; k++)
		{
			// The part index is the number of cuts at or below the value. With cuts [6, 20], a
			// value of 6 goes to part 1 and 25 to part 2.
			int part = 0;
			while (part < cuts.size() && cuts.get(part) <= across[k])
			{
				part++;
			}
			parts.get(part).regions.add(g.regions.get(k));
		}
		return parts;
	}

	private static float regionLength(Region r)
	{
		// Adding 1 counts both end pixels, so a length is never below 1.
		return (float) PlaneGeometry.distance(r.startPoint, r.endPoint) + 1.0f;
	}
}
