/*
 * Finds and decodes barcodes in a byte bitmap, first by an optional fast line scan and then by
 * decoding several variants of the image in parallel. decodeWithOptions builds the readers and, if
 * the fast pass is skipped or finds nothing, queues one DecodeTask per enabled DetectorOptions
 * flag: the plain image, a downscaled copy, an Otsu-binarized image with markers cleared, and an
 * inverted image. Each task tags its results with its order value, and the merged list is then
 * refined and filtered. Every task ends in decodeCandidates, which turns pattern segments into
 * regions and passes them to matchAndDecode. matchAndDecode groups the regions by symbology and
 * decodes each group in parallel with its own copy of the matching reader, and checkAborted is
 * polled between stages.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.binarization.PatternDetector;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.blob.BlobProcessor;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.imagefilter.Binarizer;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.ImageResampler;
import com.aspose.barcode.internal.parallel.ChunkAction;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkContext;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class BarcodeScanner
{
	/**
	 * Turns on only the fast one-dimensional detector; every other DetectorOptions and ScanOptions
	 * field keeps its constructor default, so which parallel variants run depends on those
	 * defaults.
	 */
	public static List<RecognizedBarcode> decodeImage(ByteBitmap image, BaseDecodeType decodeType, DecodeOptions options)
	{
		DetectorOptions scanFlags = new DetectorOptions();
		
		// The fast pass in decodeWithOptions applies only to images under 2000 rows, and any hit
		// it makes returns before the parallel tasks are built.
		scanFlags.oneDFastDetector = true;
		
		ScanOptions scanOptions = new ScanOptions();
		
		return decodeWithOptions(image, decodeType, scanFlags, options, scanOptions);
	}
	
	/**
	 * Base for one image variant run by ParallelExecutor.runActions. Each task builds its own
	 * DecodeOptions, ScanOptions and DetectorOptions objects from the caller's, so when a subclass
	 * assigns to this.options (for example allowMultiple) it changes the task's object and not the
	 * caller's.
	 */
	protected abstract static class DecodeTask implements ChunkAction
	{
		protected ByteBitmap image;
		protected BaseDecodeType type;
		protected DecodeOptions context;
		protected ScanOptions options;
		protected DetectorOptions flags;
		
		/**
		 * Written into the flags field of every result by setSourceIndex, which marks the variant
		 * that found it: 0 for direct, 1 for scaled, and 2 for both deskew and inverted.
		 */
		protected int order = 0;
		
		public DecodeTask(ByteBitmap source, BaseDecodeType _type, DecodeOptions _context, ScanOptions _options, DetectorOptions _flags, int _order)
		{
			this.image = source;
			this.type = _type;
			this.context = new DecodeOptions(_context);
			this.options = new ScanOptions(_options);
			this.flags = new DetectorOptions(_flags);
			this.order = _order;
		}
		
		/**
		 * Filled at the end of invoke while holding the lock on workContext.state;
		 * decodeWithOptions reads it only after runActions has returned.
		 */
		public List<RecognizedBarcode> results = new ArrayList<RecognizedBarcode>();
	
		@Override
		public abstract void invoke(WorkContext workContext);
		
		/**
		 * Overwrites flags on every item with index, discarding any earlier value; an empty list
		 * is left unchanged.
		 */
		protected static void setSourceIndex(List<RecognizedBarcode> items, int index)
		{
			for (int i = 0; i < items.size(); i++)
			{
				items.get(i).flags = index;
			}
		}
	
	}
	
	protected static class DirectDecodeTask extends DecodeTask
	{
		public DirectDecodeTask(ByteBitmap image, BaseDecodeType type, DecodeOptions context, ScanOptions options, DetectorOptions flags, int order)
		{
			super(image, type, context, options, flags, order);
		}
		
		@Override
		public void invoke(WorkContext workContext)
		{
			// Scans the full-resolution image with PatternDetector mode 1. When oneDAdditionalScan
			// is set, mode 2 segments are appended and the combined list is regrouped by direction
			// before decoding.
			this.context.analysisSettings.checkAborted(true);
			
			List<com.aspose.barcode.internal.binarization.ScanOptions> segments = new PatternDetector(this.image, 1, this.context.analysisSettings).getSegments();
			
			if (this.flags.oneDAdditionalScan)
			{
				this.context.analysisSettings.checkAborted(true);
				
				segments.addAll(new PatternDetector(this.image,2, this.context.analysisSettings).getSegments());
				
				this.context.analysisSettings.checkAborted(true);
				
				segments = ScanSegments.groupByDirection(segments, this.context.analysisSettings);
			}
			
			this.context.analysisSettings.checkAborted(true);
			
			List<RecognizedBarcode> items = decodeCandidates(segments, image, type, this.context, this.options);
			
			List<RecognizedBarcode> items2 = new ArrayList<RecognizedBarcode>();
			
			// Small images with no result get one more try with a single line over the whole image
			if (this.image.width * this.image.height < 500000 && items.size() <= 0 && this.flags.oneDAdditionalScan)
			{
				List<com.aspose.barcode.internal.binarization.ScanOptions> options = new ArrayList<com.aspose.barcode.internal.binarization.ScanOptions>();
				
				com.aspose.barcode.internal.binarization.ScanOptions scanOptions = new com.aspose.barcode.internal.binarization.ScanOptions();
				options.add(scanOptions);
				
				// The fallback candidate spans the whole image instead of a detected segment.
				scanOptions.region = new IntRect(0, 0, this.image.width, this.image.height);
				scanOptions.threshold = 1.5707964f;
				
				// Images more than twice as tall as they are wide use threshold 0 instead; for
				// example, 200x500 gives 400 < 500, so the threshold becomes 0.
				if (2 * this.image.width < this.image.height)
				{
					scanOptions.threshold = 0;
				}
				
				this.context.analysisSettings.checkAborted(true);
				
				items2 = decodeCandidates(options, this.image, this.type, this.context, this.options);
			}
			
			// Results from both the main pass and the fallback pass carry the same order tag.
			setSourceIndex(items, order);
			setSourceIndex(items2, order);
			
			this.context.analysisSettings.checkAborted(true);
			
			// Several tasks may run at once, so additions to results are made under the shared
			// state lock.
			synchronized (workContext.state) {
				this.results.addAll(items);
				this.results.addAll(items2);
			}
		}
	}
	
	protected static class ScaledDecodeTask extends DecodeTask
	{
		public ScaledDecodeTask(ByteBitmap image, BaseDecodeType type, DecodeOptions context, ScanOptions options, DetectorOptions flags, int order)
		{
			super(image, type, context, options, flags, order);
		}
		
		@Override
		public void invoke(WorkContext workContext)
		{
			this.context.analysisSettings.checkAborted(true);
			
			// Only images wider or taller than 800 pixels are processed; an 800x800 image reaches
			// the end with an empty list. The image is reduced by 3 with nearest-neighbour
			// sampling, decoded, and the coordinates are scaled back up.
			this.options.allowMultiple = false;
			List<RecognizedBarcode> items = new ArrayList<RecognizedBarcode>();
			
			if (800 < this.image.width || 800 < this.image.height)
			{
				int v = 3;
				
				this.options.scale = 1.0f / v;
				
				// The size is rounded up so edge pixels are kept; for example, 1000x601 gives
				// ceil(333.33)=334 by ceil(200.33)=201.
				int w = (int)(MathUtils.ceiling((double)this.image.width / v));
				int h = (int)(MathUtils.ceiling((double)this.image.height / v));
				
				ByteBitmap image2 = ImageResampler.resampleNearest(this.image, new IntSize(w, h));
				
				this.context.analysisSettings.checkAborted(true);
				
				List<com.aspose.barcode.internal.binarization.ScanOptions> segments = new PatternDetector(image2, 1, this.context.analysisSettings).getSegments();
				
				this.context.analysisSettings.checkAborted(true);
				
				items = decodeCandidates(segments, image2, this.type, this.context, this.options);
				
				// Maps the results from the reduced image back to full-image coordinates by the
				// same factor of 3.
				DecodeUtils.scaleAll(items, v);
				
				this.context.analysisSettings.checkAborted(true);
				
				// Resampling can produce near-duplicate hits, so they are reduced with a 5.0
				// tolerance, keeping the one chosen by BestBarcodeSelector.
				items = BarcodeFilter.filterWithTolerance(items, new RecognizedBarcodeFilter.BestBarcodeSelector(), 5.0, this.context.analysisSettings);
			}
			
			setSourceIndex(items, order);
			
			this.context.analysisSettings.checkAborted(true);
			
			synchronized (workContext.state) {
				this.results.addAll(items);
			}
		}
	}
	
	protected static class DeskewDecodeTask extends DecodeTask
	{
		public DeskewDecodeTask(ByteBitmap image, BaseDecodeType type, DecodeOptions context, ScanOptions options, DetectorOptions flags, int order)
		{
			super(image, type, context, options, flags, order);
		}
		
		@Override
		public void invoke(WorkContext workContext)
		{
			// Images whose dominantFraction is under 0.6 end this task with no results; the rest
			// are Otsu-binarized, stripped of markers by BlobProcessor, then scanned and decoded.
			this.options.allowMultiple = false;
			
			this.context.analysisSettings.checkAborted(true);
			
			float value = Binarizer.dominantFraction(image);
			
			if (value < 0.6f) return;
			
			this.context.analysisSettings.checkAborted(true);
			
			ByteBitmap image2 = ThresholdBinarizer.binarizeOtsu(image);
			
			this.context.analysisSettings.checkAborted(true);
			
			// A one-element array serves as an out-parameter, so clearMarkers can report a count
			// back to the caller.
			int[] markersCount = new int[] { 0 };
			
			ByteBitmap image3 = BlobProcessor.clearMarkers(image2, markersCount, this.context.analysisSettings);
			
			int markerCount = markersCount[0];
			
			this.context.analysisSettings.checkAborted(true);
			
			List<com.aspose.barcode.internal.binarization.ScanOptions> segments = new PatternDetector(image3, 1, this.context.analysisSettings).getSegments();
			
			this.context.analysisSettings.checkAborted(true);
			
			List<RecognizedBarcode> items = decodeCandidates(segments, image3, this.type, this.context, this.options);
			
			setSourceIndex(items, order);
			
			this.context.analysisSettings.checkAborted(true);
			
			synchronized (workContext.state) {
				this.results.addAll(items);
			}
		}
	}
	
	protected static class InvertedDecodeTask extends DecodeTask
	{
		public InvertedDecodeTask(ByteBitmap image, BaseDecodeType type, DecodeOptions context, ScanOptions options, DetectorOptions flags, int order)
		{
			super(image, type, context, options, flags, order);
		}
		
		/**
		 * Maps each byte v to 255 - v in image2.data. The & 0xff reads the signed byte as 0..255,
		 * so a stored 200 (held as -56) becomes 55 and 30 becomes 225.
		 */
		protected static ByteBitmap invertImage(ByteBitmap image)
		{
			ByteBitmap image2 = new ByteBitmap(image);
			
			byte[] data = image2.data;
			
			for (int i = 0; i < data.length; i++)
			{
				data[i] = (byte)(255 - (data[i] & 0xff));
			}
			
			return image2;
		}
		
		@Override
		public void invoke(WorkContext workContext)
		{
			this.options.allowMultiple = false;
			
			this.context.analysisSettings.checkAborted(true);
			
			ByteBitmap image2 = invertImage(this.image);
			
			this.context.analysisSettings.checkAborted(true);
			
			PatternDetector pd = new PatternDetector(image2, 1, this.context.analysisSettings);
			
			List<com.aspose.barcode.internal.binarization.ScanOptions> segments = pd.getSegments();
			
			this.context.analysisSettings.checkAborted(true);
			
			List<RecognizedBarcode> items = decodeCandidates(segments, image2, this.type, this.context, this.options);
			
			setSourceIndex(items, order);
			
			this.context.analysisSettings.checkAborted(true);
			
			synchronized (workContext.state) {
				this.results.addAll(items);
			}
		}
	}
	
	/**
	 * Returns an empty list at once when decodeType yields no readers. The parallel tasks are
	 * added in a fixed order and their results are concatenated in that order, not in finishing
	 * order, before recognize and filter are applied.
	 */
	public static List<RecognizedBarcode> decodeWithOptions(ByteBitmap image, BaseDecodeType decodeType, DetectorOptions scanFlags, DecodeOptions context, ScanOptions options)
	{
		List<RecognizedBarcode> items = new ArrayList<RecognizedBarcode>();
		
		List<Decoder> decoders = Decoder.createReaders(decodeType, context, options);
		
		if (decoders.size() <= 0)
		{
			return items;
		}
		
		if (scanFlags.oneDFastDetector && image.height < 2000)
		{
			context.analysisSettings.checkAborted(true);
			
			items = LineScanner.detectBarcodes(image, decodeType, context);
			
			// A non-empty fast-pass result is returned as is, without the recognize and filter
			// steps used below.
			if (0 < items.size())
			{
				return items;
			}
		}
		
		context.analysisSettings.checkAborted(true);
		
		List<DecodeTask> tasks = new ArrayList<DecodeTask>();
		
		if (scanFlags.regularImage)
		{
			tasks.add(new DirectDecodeTask(image, decodeType, context, options, scanFlags, 0));
		}
		
		if (scanFlags.decreasedImage)
		{
			tasks.add(new ScaledDecodeTask(image, decodeType, context, options, scanFlags, 1));
		}
		
		if (scanFlags.whiteSpotsRemoving)
		{
			tasks.add(new DeskewDecodeTask(image, decodeType, context, options, scanFlags, 2));
		}
		
		if (scanFlags.invertImage)
		{
			tasks.add(new InvertedDecodeTask(image, decodeType, context, options, scanFlags, 2));
		}
		
		ParallelExecutor.defaultInstance.runActions(tasks.toArray(new DecodeTask[0]));
		
		for (int i = 0; i < tasks.size(); i++)
		{
			items.addAll(tasks.get(i).results);
		}
		
		context.analysisSettings.checkAborted(true);
		
		items = RecognizedBarcodeFilter.recognize(items, decodeType, image, context);
		
		context.analysisSettings.checkAborted(true);
		
		items = BarcodeFilter.filter(items, new RecognizedBarcodeFilter.BestBarcodeSelector(), context.analysisSettings);
		
		context.analysisSettings.checkAborted(true);
	
		return items;
	}
	
	/**
	 * Skips pattern detection and instead runs a horizontal chord scan over the whole image with
	 * step 1, fullScan and fastMode off, and a single result per region, then decodes the regions
	 * it finds.
	 */
	public static List<RecognizedBarcode> decodeLocated(ByteBitmap image, BaseDecodeType decodeType, DecodeOptions context)
	{
		context.analysisSettings.checkAborted(true);
		
		ScanOptions options = new ScanOptions();
		options.fullScan = false;
		options.step = 1;
		options.fastMode = false;
		options.allowMultiple = false;
		
		List<RecognizedBarcode> items = new ArrayList<RecognizedBarcode>();
		
		List<Decoder> decoders = Decoder.createReaders(decodeType, context, options);
		
		if (decoders.size() <= 0)
		{
			return items;
		}
		
		context.analysisSettings.checkAborted(true);
		
		List<Region> segments = ChordScanner.scanHorizontal(image, new IntRect(0, 0, image.width, image.height), decoders, options, context.analysisSettings);
		
		context.analysisSettings.checkAborted(true);
		
		return matchAndDecode(segments, decoders, image, decodeType, context, options);
	}
	
	/**
	 * Shared by all task variants: it scans the candidate segments into regions, keeps those
	 * within the 0.96 and 0.90 ratio and length limits, and decodes the survivors. It returns an
	 * empty list when no reader matches decodeType.
	 */
	public static List<RecognizedBarcode> decodeCandidates(List<com.aspose.barcode.internal.binarization.ScanOptions> candidates, ByteBitmap image, BaseDecodeType decodeType, DecodeOptions context, ScanOptions options)
	{
		List<RecognizedBarcode> items = new ArrayList<RecognizedBarcode>();
		
		List<Decoder> decoders = Decoder.createReaders(decodeType, context, options);
		
		if (decoders.size() <= 0)
		{
			return items;
		}
		
		context.analysisSettings.checkAborted(true);
		
		List<Region> segments = ScanSegments.scanAll(candidates, image, decoders, options, context.analysisSettings);
		
		context.analysisSettings.checkAborted(true);
		
		List<Region> segments2 = RegionFilter.filterByRatioAndLength(segments, 0.96f, 0.90f);
		
		context.analysisSettings.checkAborted(true);
		
		return matchAndDecode(segments2, decoders, image, decodeType, context, options);
	}
	
	/**
	 * Pairs one reader instance with all regions of a single symbology so that one worker can
	 * decode them together.
	 */
	protected static class Candidate
	{
		public Candidate(Decoder _decoder, List<Region> _segments)
		{
			decoder = _decoder;
			segments = _segments;
		}
		
		public Decoder decoder;
		public List<Region> segments;
	}
	
	/**
	 * Groups regions by symbology, looks up the reader for each group's type, and decodes all
	 * groups in parallel. Groups whose type has no reader are skipped. Each group's type is read
	 * from its first region, so each group RegionGrouper returns must be non-empty.
	 */
	protected static List<RecognizedBarcode> matchAndDecode(List<Region> segments, List<Decoder> decoders, ByteBitmap image, BaseDecodeType decodeType, DecodeOptions context, ScanOptions options)
	{
		List<RecognizedBarcode> items = new ArrayList<RecognizedBarcode>();
		
		context.analysisSettings.checkAborted(true);
		
		List<List<Region>> groups = RegionGrouper.groupByType(segments);
		
		Dictionary<SingleDecodeType, Decoder> decodersByType = new Dictionary<SingleDecodeType, Decoder>();
		
		for (int i = 0; i < decoders.size(); i++)
		{
			decodersByType.addItem(decoders.get(i).getDecodeType(), decoders.get(i));
		}
		
		List<Candidate> candidates = new ArrayList<Candidate>();
		
		context.analysisSettings.checkAborted(true);
		
		for (int i = 0; i < groups.size(); i++)
		{
			List<Region> group = groups.get(i);
			
			SingleDecodeType singleDecodeType = group.get(0).decodeType;
			
			Decoder[] _decoder = new Decoder[] { null };
			boolean result = decodersByType.tryGetValue(singleDecodeType, _decoder);
			
			Decoder decoder = _decoder[0];
			
			if (!result )
			{
				continue;
			}
			
			// Each candidate holds its own result of copy() rather than the reader stored in
			// decodersByType.
			candidates.add(new Candidate(decoder.copy(), group));
		}
		
		context.analysisSettings.checkAborted(true);
		
		List<RecognizedBarcode> decoded = new ParallelDecodeTask(candidates, image, decodeType, context, options).runAll();
		
		context.analysisSettings.checkAborted(true);
		
		return decoded;
	}
	
	/**
	 * Spreads candidates over worker slots: getThreadCount asks for one slot per candidate, and at
	 * least 1. Each worker builds a local list and merges it into results once, under the lock on
	 * item.state.
	 */
	protected static class ParallelDecodeTask implements WorkAction
	{
		public ParallelDecodeTask(List<Candidate> _candidates, ByteBitmap _image, BaseDecodeType _type, DecodeOptions _context, ScanOptions _options)
		{
			this.candidates = _candidates;
			this.image = _image;
			this.type = _type;
			this.context = _context;
			this.options = _options;
		}
		
		protected List<Candidate> candidates;
		protected ByteBitmap image;
		protected BaseDecodeType type;
		protected DecodeOptions context;
		protected ScanOptions options;
		
		public List<RecognizedBarcode> results = new ArrayList<RecognizedBarcode>();
		
		protected int getThreadCount()
		{
			int x = Math.max(candidates.size(), 1);
			
			return x;
		}
		
		public List<RecognizedBarcode> runAll()
		{
			this.context.analysisSettings.checkAborted(true);
			
			// results is reset on each call, so a second runAll does not return results from the
			// first.
			results = new ArrayList<RecognizedBarcode>();
			
			if (candidates.size() <= 0) {
				return results;
			}
			
			int threadCount = getThreadCount();
			
			ParallelExecutor.defaultInstance.runParallel(threadCount, this);
			
			this.context.analysisSettings.checkAborted(true);
			
			return results;
		}
		
		@Override
		public void execute(WorkItem item)
		{
			List<RecognizedBarcode> items2 = new ArrayList<RecognizedBarcode>();
			
			// Work is split by stride: with count 3, worker 1 handles candidates 1, 4, 7 and so
			// on, so no candidate is decoded twice.
			for (int index = item.index; index < candidates.size(); index += item.count)
			{
				boolean b = context.analysisSettings.checkAborted(false);
				
				// An aborted worker contributes no results
				if (b)
				{
					return;
				}
				
				Candidate candidate = candidates.get(index);
				
				items2.addAll(candidate.decoder.decodeCandidates(candidate.segments, this.image, this.type, this.context, this.options));
			}
			
			synchronized (item.state) {
				this.results.addAll(items2);
			}
		}
	}
}
