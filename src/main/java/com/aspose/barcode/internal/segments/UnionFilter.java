/*
 * Filters scan clusters by quality. keepStrong and keepWeak keep, in order, the clusters passing
 * isStrongLine or isWeakLine. Both tests need at least five member lines, a minimum averageScore,
 * and a shorter chord of at least a multiple of averageRatio; only the strong test also caps
 * corner offsets at 2. clusterLines hands lines to CandidateListAdapter.refineWithScale with
 * LargestLinePicker as the refiner.
 */
package com.aspose.barcode.internal.segments;

import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.layout.CandidateListAdapter;
import com.aspose.barcode.internal.layout.CandidateRefiner;
import com.aspose.barcode.internal.layout.ScanCluster;
import com.aspose.barcode.internal.runtime.MathUtils;

class UnionFilter
{
	public static java.util.List<ScanCluster> clusterLines(java.util.List<ScanCluster> lines, TerminationCheck checkTerminated)
	{
		return CandidateListAdapter.refineWithScale(lines, new LargestLinePicker(), 0, checkTerminated);
	}

	public static java.util.List<ScanCluster> keepStrong(java.util.List<ScanCluster> lines)
	{
		java.util.List<ScanCluster> selected = new java.util.ArrayList<ScanCluster>();
		for (int i = 0; i < lines.size(); i++)
		{
			if (isStrongLine(lines.get(i)))
			{
				selected.add(lines.get(i));
			}
		}
		return selected;
	}

	public static java.util.List<ScanCluster> keepWeak(java.util.List<ScanCluster> lines)
	{
		java.util.List<ScanCluster> selected = new java.util.ArrayList<ScanCluster>();
		for (int i = 0; i < lines.size(); i++)
		{
			if (isWeakLine(lines.get(i)))
			{
				selected.add(lines.get(i));
			}
		}
		return selected;
	}

	/**
	 * Example: with averageRatio 3, the shorter chord must be at least 30 here but only 12 in
	 * isWeakLine. A score of 0.8 fails here but passes there.
	 */
	public static boolean isStrongLine(ScanCluster line)
	{
		if (line.lines.size() < 5)
		{
			return false;
		}
		// average score
		if (line.averageScore < 0.9f)
		{
			return false;
		}
		// Line too short?
		double maxW = MathUtils.min(PlaneGeometry.distance(line.region.topLeft.copy(), line.region.bottomRight.copy()), PlaneGeometry.distance(line.region.topRight.copy(), line.region.bottomLeft.copy()));
		if (maxW < line.averageRatio * 10.0f)
		{
			return false;
		}
		// corner offsets must stay small
		double lDiff = MathUtils.max(MathUtils.abs(line.region.topLeft.getY() - line.region.topRight.getY()), MathUtils.abs(line.region.bottomRight.getY() - line.region.bottomLeft.getY()));
		// The offsets are the y gaps of topLeft/topRight and bottomRight/bottomLeft and the x gaps
		// of topLeft/bottomRight and topRight/bottomLeft. Any offset above 2 rejects the cluster.
		double sDiff = MathUtils.max(MathUtils.abs(line.region.topLeft.getX() - line.region.bottomRight.getX()), MathUtils.abs(line.region.topRight.getX() - line.region.bottomLeft.getX()));
		if (2 < sDiff || 2 < lDiff)
		{
			return false;
		}
		return true;
	}

	public static boolean isWeakLine(ScanCluster line)
	{
		if (line.lines.size() < 5)
		{
			return false;
		}
		// average score
		if (line.averageScore < 0.72f)
		{
			return false;
		}
		// Line too short?
		double maxW = MathUtils.min(PlaneGeometry.distance(line.region.topLeft.copy(), line.region.bottomRight.copy()), PlaneGeometry.distance(line.region.topRight.copy(), line.region.bottomLeft.copy()));
		if (maxW < line.averageRatio * 4.0f)
		{
			return false;
		}
		return true;
	}

	protected static class LargestLinePicker implements CandidateRefiner
	{
		@Override
		public java.util.List<ScanCluster> apply(java.util.List<ScanCluster> lines)
		{
			ScanCluster best = lines.get(0);
			double bestArea = PlaneGeometry.quadArea(best.region);
			for (int k = 1; k < lines.size(); k++)
			{
				ScanCluster seg = lines.get(k);
				double dArea = PlaneGeometry.quadArea(seg.region);
				if (bestArea < dArea)
				{
					best = seg;
					bestArea = dArea;
				}
			}
			java.util.List<ScanCluster> result = new java.util.ArrayList<ScanCluster>();
			result.add(best);
			return result;
		}
	}


}
