/*
 * Defines the three grouping passes that ScanPipeline runs over scan candidates. scanFirst decodes
 * chords with VerticalPassStep (raw stripes only) and groups segments with the fine chain
 * settings. scanSecond uses HorizontalPassStep (raw plus binarized stripes) with the coarse
 * settings, and ScanPipeline feeds the weak clusters of its result to scanThird, which reprocesses
 * them through RegionScanStep. Each step class has a copy constructor, and nextStage returns such
 * a copy of itself.
 */
package com.aspose.barcode.internal.segments;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.layout.BaseLocator;
import com.aspose.barcode.internal.layout.BaseStrategy;
import com.aspose.barcode.internal.layout.CandidateBuilder;
import com.aspose.barcode.internal.layout.ChainGrouper;
import com.aspose.barcode.internal.layout.Filters;
import com.aspose.barcode.internal.layout.ChainGroupingStrategy;
import com.aspose.barcode.internal.layout.GroupingStrategy;
import com.aspose.barcode.internal.layout.LocatorStrategy;
import com.aspose.barcode.internal.layout.Pipeline;
import com.aspose.barcode.internal.layout.ScanCandidate;
import com.aspose.barcode.internal.layout.ScanCluster;
import com.aspose.barcode.internal.layout.ScanClusterBuilder;
import com.aspose.barcode.internal.layout.ScanStrategy;
import com.aspose.barcode.internal.layout.Settings;

import java.util.List;

class ScanStages
{

	static class RegionScanStep extends BaseStrategy
	{
		public RegionScanStep(TerminationCheck token)
		{
			super(token);
		}

		public RegionScanStep(RegionScanStep other)
		{
			super(other);
		}

		@Override
		public List<ScanCandidate> scan(ByteBitmap image, List<Chord> lines)
		{
			ScanLocator locator = new ScanLocator();
			int[] factors = {1};
			// Same decode as HorizontalPassStep: ScanPassOne with four stripe variants per chord
			// and scale factors {1}.
			return new ScanRunner.ScanPassOne(image, lines, locator, 1, factors, options).runScan();
		}

		@Override
		public Settings createSettings()
		{
			return new Settings();
		}

		@Override
		public List<ScanCandidate> filterSegments(List<ScanCandidate> words, ScanCluster row)
		{
			// Keeps words of the row's decode type and patternCode whose width lies between 0.8
			// and 1.4 times the row's average, so a 10-wide average accepts 8 to 14.
			List<ScanCandidate> typeFiltered = Filters.filterByTypeAndIndex(words, row.decodeType,
					row.patternCode);
			return Filters.filterByRange(typeFiltered, row.averageWidth, 0.8f, 1.4f);
		}

		@Override
		public ScanStrategy nextStage()
		{
			return new RegionScanStep(this);
		}
	}

	static class VerticalPassStep extends BaseLocator
	{
		public VerticalPassStep(TerminationCheck token)
		{
			super(token);
		}

		public VerticalPassStep(VerticalPassStep other)
		{
			super(other);
		}

		@Override
		public List<ScanCandidate> scan(ByteBitmap image, List<Chord> lines)
		{
			ScanLocator locator = new ScanLocator();
			// ScanPassThree with null weights decodes only the raw stripe of each chord.
			return new ScanRunner.ScanPassThree(image, lines, locator, 1, null, options).runScan();
		}

		@Override
		public LocatorStrategy nextStage()
		{
			return new VerticalPassStep(this);
		}
	}

	static class HorizontalPassStep extends BaseLocator
	{
		public HorizontalPassStep(TerminationCheck token)
		{
			super(token);
		}

		public HorizontalPassStep(HorizontalPassStep other)
		{
			super(other);
		}

		@Override
		public List<ScanCandidate> scan(ByteBitmap image, List<Chord> lines)
		{
			ScanLocator locator = new ScanLocator();
			int[] factors = {1};
			return new ScanRunner.ScanPassOne(image, lines, locator, 1, factors, options).runScan();
		}

		@Override
		public LocatorStrategy nextStage()
		{
			return new HorizontalPassStep(this);
		}
	}

	static class LinePatternStep extends ChainGroupingStrategy
	{
		public LinePatternStep(TerminationCheck token, ChainGrouper.ChainParams settings)
		{
			super(token, settings);
		}

		public LinePatternStep(LinePatternStep other)
		{
			super(other);
		}

		@Override
		public ScanCluster buildCandidate(List<ScanCandidate> segments, ByteBitmap image)
		{
			// Fewer than three segments give null instead of a cluster; otherwise the cluster is
			// built from the segments and then refined in place against the image.
			if (segments.size() < 3)
				return null;
			ScanCluster built = ScanClusterBuilder.buildCluster(segments);
			ScanClusterBuilder.refineCluster(built, image, 1);
			return built;
		}

		@Override
		public GroupingStrategy nextStage()
		{
			return new LinePatternStep(this);
		}
	}

	/**
	 * Java runs the instance initializer and constructor of CoarseSettings before this body, and
	 * this body then sets all six fields, so the result is minScale 2, maxScale 4, maxLength 10,
	 * ratioTolerance 0.1, minLength 5, angleLimit 2.
	 */
	static class FineSettings extends CoarseSettings
	{
		public FineSettings()
		{
			this.minScale = 2f;
			this.maxScale = 4f;
			this.maxLength = 10f;
			this.ratioTolerance = 0.1f;
			this.minLength = 5f;
			this.angleLimit = 2f;
		}
	}

	/**
	 * The instance initializer block runs before the constructor body, so a CoarseSettings ends
	 * with minScale and maxScale both 10, maxLength 40, ratioTolerance 0.1, minLength 10 and
	 * angleLimit 4.
	 */
	static class CoarseSettings extends ChainGrouper.ChainParams
	{

		public CoarseSettings()
		{
			this.minScale = 10f;
		}

		{
			this.maxScale = 10f;
			this.maxLength = 40f;
			this.ratioTolerance = 0.1f;
			this.minLength = 10f;
			this.angleLimit = 4f;
		}

	}

	public static List<ScanCluster> scanFirst(ByteBitmap image, List<ScanCandidate> candidates,
			TerminationCheck token)
	{
		// ScanPipeline keeps only the strong clusters of this result.
		return Pipeline.runPipeline(candidates, new VerticalPassStep(token),
				new LinePatternStep(token, new FineSettings()), image);
	}

	public static List<ScanCluster> scanSecond(ByteBitmap image, List<ScanCandidate> candidates,
			TerminationCheck token)
	{
		return Pipeline.runPipeline(candidates, new HorizontalPassStep(token),
				new LinePatternStep(token, new CoarseSettings()), image);
	}

	public static List<ScanCluster> scanThird(ByteBitmap image, List<ScanCluster> candidates,
			TerminationCheck token)
	{
		// Unlike scanFirst and scanSecond this takes clusters rather than candidates, handing them
		// to CandidateBuilder.processAll together with a new RegionScanStep and the value 3.
		return CandidateBuilder.processAll(candidates, image, new RegionScanStep(token), 3);
	}
}
