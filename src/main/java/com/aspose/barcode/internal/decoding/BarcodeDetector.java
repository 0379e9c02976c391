/*
 * Builds a Pdf417Parameters by scanning every row of the two bitmaps returned by SymbolDetector,
 * keeping the widest candidate cell per row, and voting on the cells' distances. detect passes the
 * pair to detectPair, which runs pickBest on the first bitmap, and on the second only when the
 * first scores under 0.9. pickBest tries up to three binarize-and-scan variants and keeps the
 * highest-scoring one. Rows are scanned in parallel through ScanTask, with each worker using its
 * own ScanStrategy copy. The TerminationCheck is polled between stages.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.imaging.Binarizer;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.locate.Candidate;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.result.SymbolDetector;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class BarcodeDetector extends RssRowScanner
{
	/**
	 * Lower and upper bounds passed to collectCandidatesFromBytes by both scan strategies; detect
	 * also uses highThreshold as the minimum point score for voting.
	 */
	protected static final float lowThreshold = 0.7f;
	protected static final float highThreshold = 0.81f;

	/**
	 * Points scoring under 0.81 cast no vote; a score of 0.9 or more stops further scanning
	 * variants and the second bitmap.
	 */
	public static Pdf417Parameters detect(Candidate candidate, boolean noise, TerminationCheck tr)
	{
		Pair<ByteBitmap, ByteBitmap> rotations = SymbolDetector.detectSymbols(candidate, true, noise, tr);
		return detectPair(rotations.first, rotations.second, highThreshold, 0.9f, tr);
	}

	protected static Pdf417Parameters detectPair(ByteBitmap bitmap1, ByteBitmap bitmap2, float minScore, float score, TerminationCheck tr)
	{
		tr.checkTerminated(true);
		DetectionResult<ScoredCell> results1 = new DetectionResult<ScoredCell>();
		if (null != bitmap1)
		{
			results1 = pickBest(bitmap1, score, tr);
		}
		
		tr.checkTerminated(true);
		DetectionResult<ScoredCell> results2 = new DetectionResult<ScoredCell>();
		// If bitmap1 is null its empty result scores 0, so a non-null bitmap2 is then scanned.
		if (results1.score < score && null != bitmap2)
		{
			results2 = pickBest(bitmap2, score, tr);
		}

		tr.checkTerminated(true);
		// findModes gives positions different meanings in each list, so the argument order
		// matters.
		return findModes(results1.points, results2.points, minScore);
	}

	protected static DetectionResult<ScoredCell> pickBest(ByteBitmap bitmap, float preferred, TerminationCheck tr)
	{
		List<DetectionResult<ScoredCell>> detected = new ArrayList<DetectionResult<ScoredCell>>();

		tr.checkTerminated(true);
		DetectionResult<ScoredCell> result = scanDownsampled(bitmap, tr);
		detected.add(result);
		if (result.score < preferred)
		{
			result = scanInverted(bitmap, tr);
			detected.add(result);
		}

		// result now holds the second variant's score, so the third runs only when that one also
		// falls short.
		if (result.score < preferred)
		{
			detected.add(scanAlternate(bitmap, tr));
		}

		// The strict comparison keeps the earliest variant on ties: deviation 0.85 and Otsu 0.85
		// picks the deviation scan.
		DetectionResult<ScoredCell> best = detected.get(0);
		for (int i = 0; i < detected.size(); i++)
		{
			if (best.score < detected.get(i).score)
			{
				best = detected.get(i);
			}
		}

		return best;
	}

	protected static DetectionResult<ScoredCell> scanDownsampled(ByteBitmap bitmap, TerminationCheck tr)
	{
		ByteBitmap output = Binarizer.binarizeByDeviation(bitmap, 0.05f);
		tr.checkTerminated(true);
		int[] rowIndexes = identityIndices(output);
		List<ScoredCell> coordPoints = new ScanTask(output, rowIndexes, new BitScanStrategy(), tr).collect();
		return new DetectionResult<ScoredCell>(coordPoints, output.height);
	}

	protected static DetectionResult<ScoredCell> scanInverted(ByteBitmap bitmap, TerminationCheck tr)
	{
		ByteBitmap output = ThresholdBinarizer.binarizeOtsu(bitmap);
		tr.checkTerminated(true);
		int[] rowIndexes = identityIndices(output);
		List<ScoredCell> coordPoints = new ScanTask(output, rowIndexes, new BitScanStrategy(), tr).collect();
		return new DetectionResult<ScoredCell>(coordPoints, output.height);
	}

	protected static DetectionResult<ScoredCell> scanAlternate(ByteBitmap bitmap, TerminationCheck tr)
	{
		ByteBitmap output = ThresholdBinarizer.binarizeOtsu(bitmap);
		tr.checkTerminated(true);
		int[] rowIndexes = identityIndices(output);
		List<ScoredCell> coordPoints = new ScanTask(output, rowIndexes, new ByteScanStrategy(), tr).collect();
		return new DetectionResult<ScoredCell>(coordPoints, output.height);
	}

	protected static int[] identityIndices(ByteBitmap bitmap)
	{
		int[] indices = new int[bitmap.height];
		for (int i = 0; i < indices.length; i++)
		{
			indices[i] = i;
		}

		return indices;
	}

	protected static Pdf417Parameters findModes(List<ScoredCell> points1, List<ScoredCell> points2, float minScore)
	{
		int[] sectionCounts = new int[10];
		int[] columnCounts = new int[31];
		int[] rowCounts = new int[30];
		int[] rememainderCounts = new int[4];

		// From points1, position 0 feeds rows, 3 feeds sections and remainders, and 6 feeds
		// columns.
		for (int i = 0; i < points1.size(); i++)
		{
			ScoredCell point = points1.get(i);
			if (!(point.score < minScore))
			{
				switch (point.position)
				{
				case 0:
					rowCounts[point.distance % 30] += 1;
					break;
				case 3:
					// Distance 29 gives section bucket 9 and remainder 2, so remainder bucket 3
					// and column bucket 30 never receive votes.
					sectionCounts[(point.distance % 30) / 3] += 1;
					rememainderCounts[(point.distance % 30) % 3] += 1;
					break;
				case 6:
					columnCounts[point.distance % 30] += 1;
					break;
				}
			}
		}

		// points2 maps positions differently: 0 to columns, 3 to rows, 6 to sections and
		// remainders.
		for (int i = 0; i < points2.size(); i++)
		{
			ScoredCell point = points2.get(i);
			if (!(point.score < minScore))
			{
				switch (point.position)
				{
				case 0:
					columnCounts[point.distance % 30] += 1;
					break;
				case 3:
					rowCounts[point.distance % 30] += 1;
					break;
				case 6:
					sectionCounts[(point.distance % 30) / 3] += 1;
					rememainderCounts[(point.distance % 30) % 3] += 1;
					break;
				}
			}
		}

		// Each mode loop keeps the first bucket with the strictly highest count, so ties go to the
		// lower index, and an all-zero histogram leaves -1.
		int sections = -1, maxSections = 0;
		for (int i = 0; i < sectionCounts.length; i++)
		{
			if (maxSections < sectionCounts[i])
			{
				maxSections = sectionCounts[i];
				sections = i;
			}
		}

		int columns = -1, maxColumns = 0;
		for (int i = 0; i < columnCounts.length; i++)
		{
			if (maxColumns < columnCounts[i])
			{
				maxColumns = columnCounts[i];
				columns = i;
			}
		}

		int rows = -1, maxRows = 0;
		for (int i = 0; i < rowCounts.length; i++)
		{
			if (maxRows < rowCounts[i])
			{
				maxRows = rowCounts[i];
				rows = i;
			}
		}

		int remainder = -1, maxRemainder = 0;
		for (int i = 0; i < rememainderCounts.length; i++)
		{
			if (maxRemainder < rememainderCounts[i])
			{
				maxRemainder = rememainderCounts[i];
				remainder = i;
			}
		}

		// combined value needs both the most frequent row bucket and remainder
		int rowValue = -1;
		// Example: rows bucket 5 and remainder 2 give 5*3+2+1 = 18; if either is -1, rowValue
		// stays -1.
		if (0 <= rows && 0 <= remainder)
			rowValue = rows * 3 + remainder + 1;

		int columnValue = -1;
		// columnValue shifts the bucket up by one, while sections is returned unshifted.
		if (0 <= columns)
			columnValue = columns + 1;

		return new Pdf417Parameters(sections, rowValue, columnValue);
	}

	/**
	 * score is the sum of point scores divided by dimension, which is the row count, so rows
	 * without a point count as zero: 100 rows with 90 points of score 1.0 give 0.9.
	 */
	protected static class DetectionResult<T extends ScoredCell>
	{
		public List<T> points = new ArrayList<T>();
		public int dimension = 0;
		public float score = 0;

		public DetectionResult()
		{
		}

		public DetectionResult(List<T> points, int dimension)
		{
			this.points.addAll(points);
			this.dimension = dimension;
			if (this.points.size() > 0)
			{
				double scores = 0;
				for (int i = 0; i < points.size(); i++)
				{
					scores += this.points.get(i).score;
				}

				// With no points or a zero dimension, score stays 0.
				if (0 < this.dimension)
				{
					this.score = (float)scores / this.dimension;
				}
			}
		}
	}

	/**
	 * scan returns the single best cell of one row or null; copy gives each worker its own
	 * instance.
	 */
	protected static abstract class ScanStrategy
	{
		public abstract ScoredCell scan(ByteBitmap bitmap, int index);
		public abstract ScanStrategy copy();
	}

	protected static class BitScanStrategy extends ScanStrategy
	{
		/**
		 * Clears the row edges, gathers candidates with bar lengths {1} and both thresholds, then
		 * keeps the widest.
		 */
		@Override
		public ScoredCell scan(ByteBitmap bitmap, int rowIndex)
		{
			final int[] barLengths = new int[] { 1 };
			ByteBitmap row = RssDecoderBase.extractRow(bitmap, rowIndex);
			clearEdges(row.data, false);
			List<ScoredCell> coordPoints = collectCandidatesFromBytes(row.data, true, barLengths, -1, lowThreshold, highThreshold);
			ScoredCell result = RssDecoderBase.findWidestCandidate(coordPoints);
			return result;
		}

		@Override
		public ScanStrategy copy()
		{
			return new BitScanStrategy();
		}
	}

	protected static class ByteScanStrategy extends ScanStrategy
	{
		@Override
		public ScoredCell scan(ByteBitmap bitmap, int rowIndex)
		{
			// Differs from BitScanStrategy by converting the row with extractScaledBytesInverted
			// at scale 1.0 and passing no bar lengths.
			ByteBitmap row = RssDecoderBase.extractRow(bitmap, rowIndex);
			byte[] data = RssDecoderBase.extractScaledBytesInverted(row, 1.0, true);
			clearEdges(data, false);
			List<ScoredCell> coordPoints = collectCandidatesFromBytes(data, true, null, -1, lowThreshold, highThreshold);
			ScoredCell result = RssDecoderBase.findWidestCandidate(coordPoints);
			return result;
		}

		@Override
		public ScanStrategy copy()
		{
			return new ByteScanStrategy();
		}
	}

	/**
	 * Scans the given rows of one bitmap across parallel work items and gathers the non-null cells
	 * into points.
	 */
	protected static class ScanTask implements WorkAction
	{
		protected ByteBitmap image;
		protected int[] indices;
		protected ScanStrategy strategy;
		protected TerminationCheck monitor;
		protected List<ScoredCell> points = new ArrayList<ScoredCell>();

		public ScanTask(ByteBitmap bitmap, int[] indexes, ScanStrategy scanStrategy, TerminationCheck tr)
		{
			this.image = bitmap;
			this.indices = indexes;
			this.strategy = scanStrategy.copy();
			this.monitor = tr;
		}

		public List<ScoredCell> collect()
		{
			// points is reset on each call, and an empty index array returns before any worker
			// starts.
			points = new ArrayList<ScoredCell>();

			if (indices.length <= 0)
			{
				return points;
			}

			monitor.checkTerminated(true);
			// One work item per ten rows, with at least one: 250 rows give 25 items.
			ParallelExecutor.defaultInstance.runParallel(MathUtils.max(indices.length / 10, 1), this);
			monitor.checkTerminated(true);

			return points;
		}

		@Override
		public void execute(WorkItem item)
		{
			ScanStrategy scanStrategy;
			synchronized (item.state)
			{
				scanStrategy = strategy.copy();
			}

			List<ScoredCell> output = new ArrayList<ScoredCell>();
			// Each item strides by item.count, starting at item.index.
			for (int i = item.index; i < indices.length; i += item.count)
			{
				// On termination the worker returns before merging, so its partial output is
				// dropped.
				if (monitor.checkTerminated(false))
					return;

				// With the identity array from identityIndices, this double lookup resolves to row
				// i.
				ScoredCell point = scanStrategy.scan(image, indices[indices[i]]);
				if (null != point)
				{
					output.add(point);
				}
			}

			// Local results are appended to the shared list under the item.state lock, and their
			// order depends on when workers finish, which findModes ignores because it only
			// counts.
			synchronized (item.state)
			{
				points.addAll(output);
			}
		}
	}
}
