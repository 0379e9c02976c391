/*
 * Turns a list of scan candidates into a ScanCluster and refines its geometry. buildCluster sorts
 * the lines and averages their values. Refinement then estimates skew from image samples along a
 * subset of the lines and fits a quadrilateral to the line endpoints; skew must come first because
 * computeRegion reads it.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanClusterBuilder
{
	/**
	 * Throws ArgumentException on an empty list; patternCode is taken from the first element's
	 * index as passed in, before sorting.
	 */
	public static ScanCluster buildCluster(List<ScanCandidate> cluster)
	{
		if (cluster.size() < 1)
		{
			throw new ArgumentException("Must be at least 1 element in list.");
		}

		ScanCluster result = new ScanCluster(cluster.get(0).decodeType, cluster.get(0).index);
		result.lines.addAll(ScanSorter.sortAlongLine(cluster));

		double score = 0.00;
		double size = 0.00;
		double ratio = 0.00;
		ScanCandidate sc;
		int i;

		for (i = 0; i < result.lines.size(); i++)
		{
			sc = result.lines.get(i);
			score += sc.quality;
			size += sc.width;
			ratio += sc.checksum;
		}

		score /= result.lines.size();
		size /= result.lines.size();
		ratio /= result.lines.size();
		// A zero mean checksum leaves the ratio at zero; otherwise it is mean width over mean
		// checksum, e.g. widths 10 and 14 with checksums 3 and 3 give 12 / 3 = 4.
		if (0.0 != ratio)
		{
			ratio = size / ratio;
		}

		result.averageScore = (float)score;
		result.averageWidth = (float)size;
		result.averageRatio = (float)ratio;

		return result;
	}

	public static void refineCluster(ScanCluster cluster, ByteBitmap image, int maxCount)
	{
		// Defaults: 20 angle groups for skew sampling, maxCount as the region balance mode, and
		// flag 3 to refit both edges.
		refineClusterWith(cluster, image, 20, maxCount, 3);
	}

	public static void refineClusterWith(ScanCluster cluster, ByteBitmap image, int angleGroups, int regionGroups, int signReverse)
	{
		cluster.skew = computeSkew(cluster.lines, image, angleGroups);
		cluster.region = computeRegion(cluster.lines, cluster.skew, cluster.region, regionGroups, signReverse);
	}

	/**
	 * An empty list returns oldRegion unchanged. The old region's diagonals seed both chords.
	 * Flags 1 or 3 refit the start-point chord, and flags 2 or 3 refit the end-point chord.
	 * Balance 1 uses the balanced search around the mean-center line, and any other value uses
	 * findUpperLower. A chord that is still null falls back to findUpperLower.
	 */
	public static Quad computeRegion(List<ScanCandidate> lines, double skew, Quad oldRegion, int balance, int flags)
	{
		if (lines.size() <= 0)
		{
			return oldRegion;
		}

		Chord tl = null, br = null;
		if (null != oldRegion)
		{
			tl = new Chord(oldRegion.topLeft, oldRegion.bottomRight);
			br = new Chord(oldRegion.topRight, oldRegion.bottomLeft);
		}

		List<IntPoint> pts1 = new ArrayList<IntPoint>();
		List<IntPoint> pts2 = new ArrayList<IntPoint>();
		ScanCandidate sc;

		int rx = 0;
		int ry = 0;
		int i = 0;

		for (i = 0; i < lines.size(); i++)
		{
			sc = lines.get(i);
			pts1.add(sc.startPoint.copy());
			pts2.add(sc.endPoint.copy());
			rx += sc.center.getX();
			ry += sc.center.getY();
		}

		// Centers are summed as ints and divided in float, giving the mean center that the skew
		// line passes through.
		Line l1 = PlaneGeometry.lineFromNormalAngle(skew, new FloatPoint((float)rx / lines.size(), (float)ry / lines.size()).copy());
		Chord endPoints;

		if (flags == 3 || flags == 1)
		{
			switch (balance)
			{
			case 1:
				endPoints = PointSelector.findBalancedDistantPoints(pts1, skew, l1, false);
				tl = endPoints;
				break;
			default:
				endPoints = PointSelector.findUpperLower(pts1, skew);
				tl = endPoints;
				break;
			}
		}

		if (flags == 3 || flags == 2)
		{
			switch (balance)
			{
			case 1:
				endPoints = PointSelector.findBalancedDistantPoints(pts2, skew, l1, false);
				br = endPoints;
				break;

			default:
				endPoints = PointSelector.findUpperLower(pts2, skew);
				br = endPoints;
				break;
			}
		}

		if (null == tl)
		{
			endPoints = PointSelector.findUpperLower(pts1, skew);
			tl = endPoints;
		}
		if (null == br)
		{
			endPoints = PointSelector.findUpperLower(pts2, skew);
			br = endPoints;
		}

		return PlaneGeometry.quadFromSegments(tl, br);
	}

	public static double computeSkew(List<ScanCandidate> lines, ByteBitmap image, int maxCount)
	{
		ScanCandidate sc;
		// Line stride: it rounds up below 2, otherwise rounds to nearest with ties to even, and is
		// at least 1. For example, 30 lines with maxCount 20 give r = 1.5, k = 2 and 15 sampled
		// lines, while 50 lines give r = 2.5 and k = 2.
		double r = (double)lines.size() / maxCount;
		int k;
		if (r < 2)
		{
			k = (int)MathUtils.ceiling(r);
		}
		else
		{
			k = (int)MathUtils.roundHalfEven((double)lines.size() / maxCount);
		}
		k = MathUtils.max(k, 1);

		// One four-value accumulator is shared by every sampled line, so all samples feed a single
		// orientation estimate.
		float[] result = new float[4];
		for (int i = 0; i < lines.size(); i += k)
		{
			sc = lines.get(i);
			List<IntPoint> pnts = BresenhamSampler.bresenhamLine(sc.startPoint.copy(), sc.endPoint.copy());
			ImageGeometry.accumulateSamples(pnts, image, result);
		}

		return -ImageGeometry.wrapAngle(ImageGeometry.estimateOrientation(result));
	}
}
