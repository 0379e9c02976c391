/*
 * Drops candidate regions that repeat an already accepted region, meaning one with the same pass
 * and decodeType whose start point is near and whose end point lies within minDist.
 * removeConflicts finds the existing regions near each candidate's start point in one of two ways.
 * With more than four existing regions it uses a KdTree of PointWrapper adapters; otherwise it
 * uses the linear scan in nearbyItems. It then compares end points itself. ColorMode holds the
 * colour codes that PatternDecoder's matchers test.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.spatial.KdTree;
import com.aspose.barcode.internal.spatial.PointProvider;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import java.util.ArrayList;
import java.util.List;

class CandidateFilter {
	/**
	 * Keys the spatial index on each existing region's start point.
	 */
	protected static class PointWrapper implements PointProvider {
		public Region item = null;

		public PointWrapper(Region r) {
			item = r;
		}

		@Override
		public IntPoint getPoint() {
			return item.startPoint;
		}
	}

	/**
	 * Compares squared distances with a strict test: with dist 5, a start offset of (3, 4) gives
	 * 25, which is not below 25, so that region is excluded.
	 */
	protected static List<Region> nearbyItems(List<Region> candidate, Region r, float dist)
	{
		List<Region> result = new ArrayList<Region>();
		float d2 = dist * dist;

		for (int i = 0; i < candidate.size(); ++i)
		{
			Region loc = candidate.get(i);
			float dx = loc.startPoint.getX() - r.startPoint.getX();
			float dy = loc.startPoint.getY() - r.startPoint.getY();

			if ((dx * dx) + (dy * dy) < d2)
			{
				result.add(loc);
			}
		}

		return result;
	}

	public static List<Region> removeConflicts(List<Region> existing, List<Region> candidate, float minDist) {
		List<Region> result = null;
		boolean flag = false;

		// With nothing to compare against, the candidate list itself is returned, not a copy.
		if (null == existing) {
			result = candidate;
		} else if (0 >= existing.size() || 0 >= candidate.size()) {
			result = candidate;
		} else {
			result = new ArrayList<Region>();
			SpatialIndex index = null;

			if (4 < existing.size()) {
				List<PointProvider> points = new ArrayList<PointProvider>(existing.size());

				for (int i = 0; i < existing.size(); ++i) {
					points.add(new PointWrapper(existing.get(i)));
				}
				index = new KdTree<PointProvider>(points);
			}
			float d2 = minDist * minDist;

			for (int i = 0; i < candidate.size(); ++i) {
				Region r = candidate.get(i);
				List<Region> nbrs = null;

				if (null != index) {
					List<PointWrapper> n2 = index.findWithin(r.startPoint, minDist);

					nbrs = new ArrayList<Region>(n2.size());
					for (int j = 0; j < n2.size(); ++j) {
						nbrs.add(n2.get(j).item);
					}
				} else {
					nbrs = nearbyItems(existing, r, minDist);
				}

				// A candidate is kept unless a neighbour with the same pass and decodeType has its
				// end point within minDist, inclusive. With minDist 3, end offsets (2, 2) give 8 ≤
				// 9 and drop it, while (3, 1) give 10 and keep it.
				flag = true;
				if (0 < nbrs.size()) {
					for (int j = 0; j < nbrs.size(); ++j) {
						Region loc = nbrs.get(j);

						if ((loc.pass == r.pass) && (loc.decodeType == r.decodeType)) {
							float dx = loc.endPoint.getX() - r.endPoint.getX();
							float dy = loc.endPoint.getY() - r.endPoint.getY();
							if (!(d2 < ((dx * dx) + (dy * dy)))) {
								flag = false;
								break;
							}
						}
					}
				}
				if (flag) {
					result.add(r);
				}
			}
		}

		return result;
	}

	/**
	 * colorRestrict codes: BLACK admits only a first run whose color byte is 0, WHITE only one
	 * whose color byte is nonzero, and ANY skips the test.
	 */
	static final class ColorMode extends com.aspose.barcode.internal.runtime.EnumBase {
		private ColorMode() {}
		public static final int ANY = 0;
		public static final int BLACK = 1;
		public static final int WHITE = 2;

		static {
			com.aspose.barcode.internal.runtime.EnumBase.register(new com.aspose.barcode.internal.runtime.EnumBase.SimpleInfo(ColorMode.class, Integer.class) {
				{
					addValue("ziAny", ANY);
					addValue("ziBlack", BLACK);
					addValue("ziWhite", WHITE);
				}
			});
		}
	}
}
