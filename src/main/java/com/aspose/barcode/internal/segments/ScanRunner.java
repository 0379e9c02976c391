/*
 * Finds scan candidates along straight chords through an image: each chord is sampled into a
 * stripe bitmap, and the stripe or filtered copies of it are decoded against a ScanLocator.
 * scanBySize covers the whole image with horizontal chords and scanCandidates builds chords from
 * regions. SizedScan and CandidateScan wrap these two as ChunkAction jobs that ScanPipeline runs
 * and then reads through their results field. The pass classes differ only in which stripe
 * variants scanWith decodes.
 */
package com.aspose.barcode.internal.segments;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.cluster.Region;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imagefilter.LookupFilter;
import com.aspose.barcode.internal.imagefilter.ScaledLookupFilter;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.ConvolutionFilters;
import com.aspose.barcode.internal.imaging.ImageBinarization;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.layout.LineScannerBase;
import com.aspose.barcode.internal.layout.ScanCandidate;
import com.aspose.barcode.internal.layout.ScanLineBuilder;
import com.aspose.barcode.internal.layout.WeightedSegments;
import com.aspose.barcode.internal.parallel.ChunkAction;
import com.aspose.barcode.internal.parallel.WorkContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Line-scan passes: each chord is sampled into a stripe image and segments are
 * detected on the raw stripe and, depending on the pass, on several filtered
 * versions of it.
 */
class ScanRunner extends LineScannerBase
{

	/**
	 * Chords are horizontal lines over the full image rectangle, with sizeGate forwarded to the
	 * builder; ScanPipeline passes 3 only for a pre-scan of an image taller than 200 pixels,
	 * otherwise 1. ScanPassThree decodes raw stripe bytes only.
	 */
	public static List<ScanCandidate> scanBySize(ByteBitmap image, int sizeGate, TerminationCheck token)
	{
		List<Chord> lines = ScanLineBuilder.horizontalLines(image, new IntRect(0, 0, image.width, image.height),
				sizeGate);
		WeightedSegments filter = new ScanLocator();
		int[] weights = {1};
		return (new ScanRunner.ScanPassThree(image, lines, filter, 3, weights, token)).runScan();
	}

	/**
	 * Chords for all regions are built first, then the termination token is checked once, so a
	 * cancelled run stops before any stripe is sampled; ScanPassTwo then tries four stripe
	 * variants per chord.
	 */
	public static List<ScanCandidate> scanCandidates(ByteBitmap image, List<Region> candidates,
			TerminationCheck token)
	{
		List<Chord> lines = toSegments(image, candidates);
		token.checkTerminated(true);
		WeightedSegments filter = new ScanLocator();
		int[] weights = {1};
		return (new ScanRunner.ScanPassTwo(image, lines, filter, 3, weights, token)).runScan();
	}

	/**
	 * Concatenates each region's chords in region order; an empty region list gives an empty chord
	 * list.
	 */
	public static List<Chord> toSegments(ByteBitmap image, List<Region> candidates)
	{
		List<Chord> lines = new ArrayList<Chord>();
		for (int i = 0; i < candidates.size(); i++)
			lines.addAll(ScanLineBuilder.buildScanLines(image, candidates.get(i)));
		return lines;
	}

	/**
	 * Shared by every pass in this class; binarize takes it as a parameter, and ScanPassOne and
	 * ScanPassTwo hand it this instance.
	 */
	protected static LookupFilter sampler = new ScaledLookupFilter(1.8);

	/**
	 * Runs in fixed order: the lookup filter maps the stripe bytes, applyFilter3 applies the
	 * sharpen3 kernel, and localMeanThreshold binarizes with window windowOuter and offset delta.
	 * Both callers pass 15 and 0.9.
	 */
	protected static byte[] binarize(ByteBitmap image, LookupFilter sampler, int windowOuter, float delta)
	{
		byte[] channels = sampler.apply(image.data, true);
		channels = ConvolutionFilters.applyFilter3(channels, ConvolutionFilters.sharpen3);
		return ImageBinarization.localMeanThreshold(channels, windowOuter, delta);
	}

	static class CandidateScan extends ScanRunner.ParallelScan
	{
		protected List<Region> candidates;

		public CandidateScan(ByteBitmap image, List<Region> candidates, TerminationCheck token)
		{
			super(image, token);
			this.candidates = candidates;
		}

		@Override
		public void invoke(WorkContext context)
		{
			// this.context is the stored termination token field, not the WorkContext parameter
			// that shares its name.
			this.results = ScanRunner.scanCandidates(this.image, this.candidates, this.context);
		}
	}

	static class ScanPassOne extends LineScannerBase.ScanTask
	{
		public ScanPassOne(ByteBitmap image, List<Chord> lines, WeightedSegments filter, int arrangement,
				int[] weights, TerminationCheck token)
		{
			super(image, lines, filter, arrangement, weights, token);
		}

		@Override
		protected List<ScanCandidate> scanWith(WeightedSegments filter, Chord segment)
		{
			// Decodes four versions of the stripe in this order: raw bytes with the task's scale
			// factors, then this class's binarize, the default binarization and the processed
			// bytes, the last three with null factors. The growing output list is passed into
			// every call, so later decodes are given the candidates already found.
			ByteBitmap stripe = BresenhamSampler.sampleLine(this.image, segment.start.copy(), segment.end.copy(),
					(byte) -1);
			List<ScanCandidate> outputSegments = new ArrayList<ScanCandidate>();
			outputSegments.addAll(LineScannerBase.decodeFromBytes(outputSegments, segment, LineScannerBase.getBytes(stripe),
					filter, this.scanMode, this.scaleFactors));
			outputSegments.addAll(LineScannerBase.decodeFromBytesScaled(outputSegments, segment,
					ScanRunner.binarize(stripe, ScanRunner.sampler, 15, 0.9f), filter, this.scanMode, null));
			outputSegments.addAll(LineScannerBase.decodeFromBytesScaled(outputSegments, segment,
					LineScannerBase.getDefaultBinarizedBytes(stripe), filter, this.scanMode, null));
			outputSegments.addAll(LineScannerBase.decodeFromBytesScaled(outputSegments, segment,
					LineScannerBase.getProcessedBytes(stripe, 2, true, 30, 0.9f), filter, this.scanMode, null));
			return outputSegments;
		}
	}

	static class ScanPassThree extends LineScannerBase.ScanTask
	{
		public ScanPassThree(ByteBitmap image, List<Chord> lines, WeightedSegments filter,
				int arrangement, int[] weights, TerminationCheck token)
		{
			super(image, lines, filter, arrangement, weights, token);
		}

		@Override
		protected List<ScanCandidate> scanWith(WeightedSegments filter, Chord segment)
		{
			ByteBitmap stripe = BresenhamSampler.sampleLine(this.image, segment.start.copy(), segment.end.copy(),
					(byte) -1);
			byte[] bytes = LineScannerBase.getBytes(stripe);
			// Only the raw stripe is decoded and null is passed as the existing list, so the
			// decoder's return is the whole result.
			return LineScannerBase.decodeFromBytes(null, segment, bytes, filter, this.scanMode, this.scaleFactors);
		}
	}

	static class ScanPassTwo extends LineScannerBase.ScanTask
	{
		public ScanPassTwo(ByteBitmap image, List<Chord> lines, WeightedSegments filter, int arrangement,
				int[] weights, TerminationCheck token)
		{
			super(image, lines, filter, arrangement, weights, token);
		}

		@Override
		protected List<ScanCandidate> scanWith(WeightedSegments filter, Chord segment)
		{
			// Same four decodes in the same order as ScanPassOne.scanWith; scanCandidates uses
			// this class, while RegionScanStep and HorizontalPassStep in ScanStages use
			// ScanPassOne.
			ByteBitmap stripe = BresenhamSampler.sampleLine(this.image, segment.start.copy(), segment.end.copy(),
					(byte) -1);
			List<ScanCandidate> outputSegments = new ArrayList<ScanCandidate>();
			outputSegments.addAll(LineScannerBase.decodeFromBytes(outputSegments, segment, LineScannerBase.getBytes(stripe),
					filter, this.scanMode, this.scaleFactors));
			outputSegments.addAll(LineScannerBase.decodeFromBytesScaled(outputSegments, segment,
					ScanRunner.binarize(stripe, ScanRunner.sampler, 15, 0.9f), filter, this.scanMode, null));
			outputSegments.addAll(LineScannerBase.decodeFromBytesScaled(outputSegments, segment,
					LineScannerBase.getDefaultBinarizedBytes(stripe), filter, this.scanMode, null));
			outputSegments.addAll(LineScannerBase.decodeFromBytesScaled(outputSegments, segment,
					LineScannerBase.getProcessedBytes(stripe, 2, true, 30, 0.9f), filter, this.scanMode, null));
			return outputSegments;
		}
	}

	static class SizedScan extends ScanRunner.ParallelScan
	{
		protected int sizeGate;

		public SizedScan(ByteBitmap image, int sizeGate, TerminationCheck token)
		{
			super(image, token);
			this.sizeGate = sizeGate;
		}

		@Override
		public void invoke(WorkContext context)
		{
			this.results = ScanRunner.scanBySize(this.image, this.sizeGate, this.context);
		}
	}

	/**
	 * invoke must assign results; it starts as an empty list, so a job that never ran reads as
	 * empty, not null. The constructor only stores the image and the termination token the scan
	 * uses.
	 */
	abstract static class ParallelScan implements ChunkAction
	{
		protected ByteBitmap image;
		protected TerminationCheck context;
		public List<ScanCandidate> results = new ArrayList<ScanCandidate>();

		public ParallelScan(ByteBitmap image, TerminationCheck token)
		{
			this.image = image;
			this.context = token;
		}

		@Override
		public abstract void invoke(WorkContext context);
	}

}
