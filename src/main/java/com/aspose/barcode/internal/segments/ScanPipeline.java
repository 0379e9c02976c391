package com.aspose.barcode.internal.segments;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.binarization.PatternDetector;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.cluster.Clusterer;
import com.aspose.barcode.internal.cluster.Region;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.layout.ScanCandidate;
import com.aspose.barcode.internal.layout.ScanCluster;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanPipeline
{

	/**
	 * Value of ScanCluster.patternCode that filterStartPatterns keeps; it matches the kind tag on the
	 * first pattern in ScanConfig.
	 */
	static final int START_PATTERN_KIND = 1;

	/**
	 * Value of ScanCluster.patternCode that filterStopPatterns keeps; it matches the kind tag on the
	 * second pattern in ScanConfig.
	 */
	public static final int STOP_PATTERN_KIND = 10;

	/**
	 * Returns a new list of the candidates whose patternCode is START_PATTERN_KIND, in input order; the
	 * input is not modified and an empty input gives an empty list.
	 */
	public static ItemList<ScanCluster> filterStartPatterns(List<ScanCluster> candidates)
	{
		ItemList<ScanCluster> felts = new ItemList<ScanCluster>();
		for (int i = 0; i < candidates.size(); i++)
			if (ScanPipeline.START_PATTERN_KIND == candidates.get(i).patternCode)
				felts.add(candidates.get(i));
		return felts;
	}

	/**
	 * Returns a new list of the candidates whose patternCode is STOP_PATTERN_KIND, in input order; the
	 * input is not modified.
	 */
	public static ItemList<ScanCluster> filterStopPatterns(List<ScanCluster> candidates)
	{
		ItemList<ScanCluster> tens = new ItemList<ScanCluster>();
		for (int i = 0; i < candidates.size(); i++)
			if (ScanPipeline.STOP_PATTERN_KIND == candidates.get(i).patternCode)
				tens.add(candidates.get(i));
		return tens;
	}

	public static List<ScanCluster> recognizeFirstPass(ByteBitmap image, List<ScanCandidate> coarse,
			TerminationCheck token)
	{
		// Groups the candidates into clusters, then keeps the strong ones.
		List<ScanCluster> clusters = ScanStages.scanFirst(image, coarse, token);
		return UnionFilter.keepStrong(clusters);
	}

	public static List<ScanCluster> recognizeSecondPass(ByteBitmap image, List<ScanCandidate> candidates,
			TerminationCheck token)
	{
		// Groups the candidates, keeps the weak clusters, rescans them and merges the result.
		List<ScanCluster> weak = ScanStages.scanSecond(image, candidates, token);
		// Only clusters passing keepWeak are rescanned by the region step, so strong clusters from
		// this grouping never reach scanThird.
		List<ScanCluster> clusters = ScanStages.scanThird(image, UnionFilter.keepWeak(weak), token);
		return UnionFilter.clusterLines(clusters, token);
	}

	public static Pair<List<ScanCandidate>, List<ScanCandidate>> buildPasses(ByteBitmap image, boolean preScan,
			TerminationCheck token)
	{
		// Both the size-gated scan and the region scan are enabled.
		return buildPassesWith(image, true, true, preScan, token);
	}

	/**
	 * When neither scan is enabled, no work runs and both lists come back empty.
	 */
	public static Pair<List<ScanCandidate>, List<ScanCandidate>> buildPassesWith(ByteBitmap image, boolean runSized,
			boolean runCandidates, boolean preScan, TerminationCheck token)
	{
		// Runs the enabled scans (in parallel when both are enabled) and returns
		// the sized-scan results and the region-scan results as a pair.
		com.aspose.barcode.internal.segments.ScanRunner.ParallelScan sizeScan = null;
		com.aspose.barcode.internal.segments.ScanRunner.ParallelScan candScan = null;
		if (runSized)
		{
			// Row step for the horizontal scan lines: 1 scans every row, 3 every third row.
			int sizeGate = 1;
			if (preScan)
			{
				// Images taller than 200 rows use a step of 3 during a pre-scan, so a 600-row
				// image gets about 200 lines instead of 600.
				if (200 < image.height)
					sizeGate = 3;
			}
			sizeScan = new com.aspose.barcode.internal.segments.ScanRunner.SizedScan(image, sizeGate, token);
		}
		if (runCandidates)
		{
			// Checked before the pattern detector runs, so a cancelled token stops the work before
			// the costliest setup step.
			token.checkTerminated(true);
			PatternDetector zebra = new PatternDetector(image, 1, token);
			List<Region> roiItems = Clusterer.toRegions(zebra.getSegments());
			// Two whole-image regions, with kinds 0 and 1, are always added, so the candidate scan
			// still covers the full image when the detector finds no segments.
			roiItems.add(new Region(new IntRect(0, 0, image.width, image.height), 0, 1));
			roiItems.add(new Region(new IntRect(0, 0, image.width, image.height), 1, 1));
			if (preScan)
				ScanPipeline.assignSizeClass(roiItems);
			candScan = new com.aspose.barcode.internal.segments.ScanRunner.CandidateScan(image, roiItems, token);
		}
		// When both scans are enabled they run together; otherwise each runs alone, still through
		// the executor.
		if (null != sizeScan && null != candScan)
			ParallelExecutor.defaultInstance.runActions(sizeScan, candScan);
		else
		{
			if (null != sizeScan)
				ParallelExecutor.defaultInstance.runActions(sizeScan);
			if (null != candScan)
				ParallelExecutor.defaultInstance.runActions(candScan);
		}
		// If the token was cancelled while the scans ran, this stops the method before any partial
		// results are returned.
		token.checkTerminated(true);
		List<ScanCandidate> sizedList = new ArrayList<ScanCandidate>();
		List<ScanCandidate> candList = new ArrayList<ScanCandidate>();
		// Empty lists stand in for a scan that was not enabled, so the caller never gets null.
		if (null != sizeScan)
			sizedList = sizeScan.results;
		if (null != candScan)
			candList = candScan.results;
		token.checkTerminated(true);
		return new Pair<List<ScanCandidate>, List<ScanCandidate>>(sizedList, candList);
	}

	/**
	 * Sets each region's group to 1 below 200 pixels of the size that matters for its kind, and to
	 * 3 otherwise.
	 */
	protected static void assignSizeClass(List<Region> roiItems)
	{
		for (int i = 0; i < roiItems.size(); i++)
		{
			Region item = roiItems.get(i);
			int gate;
			switch (item.kind)
			{
				// Kind 1 is measured by width: a 150-wide region gets 1 and a 250-wide one gets 3.
				case 1:
					if (item.bounds.getWidth() < 200)
						gate = 1;
					else
						gate = 3;
					break;
				// Kinds 2 and 3 use the smaller side, so a 300x120 region still gets 1.
				case 2:
				case 3:
					if (MathUtils.min(item.bounds.getWidth(), item.bounds.getHeight()) < 200)
						gate = 1;
					else
						gate = 3;
					break;
				// All other kinds, including the whole-image regions of kind 0, are measured by
				// height.
				default:
					if (item.bounds.getHeight() < 200)
						gate = 1;
					else
						gate = 3;
					break;
			}
			item.group = gate;
		}
	}

}
