/*
 * Turns a four-cornered region of a grayscale bitmap into a grid of module values, xSize by ySize
 * or max_x by max_y. Most entry points first warp the region upright with scale or moduleSize
 * pixels per module (sampleGrid) and binarize it. They then either vote over a fixed window per
 * module (binarizeAdaptive), or measure where module rows and columns really fall and read each
 * cell by weighted darkness (sampleGridWithRuns, buildFromRuns). Boundaries come from dark runs
 * along one reference row and column (findSegments, splitLongSegments, toRuns) or from gradient
 * peaks (suppressPeaks, findRuns). Every method is static, and no state is kept between calls.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.finder2.QrEncoder;
import com.aspose.barcode.internal.bitmap.VectorBitmap;
import com.aspose.barcode.internal.grid.PerspectiveUtils;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import com.aspose.barcode.internal.imaging.Binarizer;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.Histogram;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.pattern.RunSpan;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.aspose.barcode.internal.decoding.QrTables;

class GridDetector
{
	/**
	 * The output is xSize*scale by ySize*scale pixels, e.g. 21 modules at scale 5 gives 105x105.
	 * bilin chooses bilinear or nearest-neighbour warping, and both pass the byte 0xFF as the last
	 * argument.
	 */
	public static ByteBitmap sampleGrid(Quadrangle corners, ByteBitmap bmp, int xSize, int ySize, int scale, boolean bilin)
	{
		IntSize barcodeSize = new IntSize(xSize*scale, ySize*scale);
		ByteBitmap crop = null;

		if (bilin)
			crop = ImageWarper.warpBilinearToRect(bmp, barcodeSize, corners, (byte) -1);
		else
			crop = ImageWarper.warpNearestToRect(bmp, barcodeSize.copy(), corners, (byte) -1);
		return crop;
	}

	/**
	 * Any pixel equal to 0 becomes 1 and every other value becomes 0, so a 0/255 input also comes
	 * back as a 0/1 bitmap (255 maps to 0).
	 */
	public static ByteBitmap invert(ByteBitmap bmp)
	{
		ByteBitmap inv = new ByteBitmap(bmp.width, bmp.height);
		byte black = 0;
		byte white = 1;
		for (int y=0; y<inv.height; y++)
		{
			for (int x=0; x<inv.width; x++)
			{
				if (black == bmp.getValue(x, y))
				{
					inv.setValue(x, y, white);
				}
				else
				{
					inv.setValue(x, y, black);
				}
			}
		}
		return inv;
	}

	/**
	 * Returns a histogram of the pixels inside the quad whose corners are taken in top-left,
	 * top-right, bottom-right, bottom-left order; it does not move or return corners.
	 */
	public static int[] locateCorners(BarcodeImage info, ByteBitmap bitmap) {
		Quadrangle corners = new Quadrangle(info.topLeft, info.topRight, info.bottomRight, info.bottomLeft);
		Quad q = new Quad(corners);

		int[] histogram = Binarizer.buildHistogram(bitmap, q);
		return histogram;
	}

	/**
	 * Uses padScale 5 and zero padding offsets.
	 */
	public static ByteBitmap sampleWithDefaults(Quadrangle corners, ByteBitmap bmp, int[] histogram, int xSize, int ySize) {
		return sampleWarped(corners, bmp, histogram, xSize, ySize, 5, 0, 0);
	}

	/**
	 * The grid of sample positions is built from the corners first; each position is then read by
	 * nearest neighbour, and the histogram of the source region sets the binarization threshold.
	 */
	public static ByteBitmap sampleWarped(Quadrangle corners, ByteBitmap bitmap, int[] histogram, int xSize, int ySize, double padScale, double padX, double padY) {

		VectorBitmap mid = PerspectiveUtils.buildTransformedGrid(corners, xSize, ySize, padScale, padX, padY);
		ByteBitmap crop = PerspectiveUtils.sampleNearest(bitmap, mid, (byte) -1);

		crop = Binarizer.binarizeByDeviation(crop, histogram);
		// binarizeByDeviation output is inverted so its zero pixels become 1 and all others become 0.
		crop = invert(crop);
		return crop;
	}

	/**
	 * Same steps as sampleWarped, except each grid position is read with bilinear interpolation.
	 */
	public static ByteBitmap sampleWarpedInverse(Quadrangle corners, ByteBitmap bitmap, int[] histogram, int xSize, int ySize, double padScale, double padX, double padY) {

		VectorBitmap mid = PerspectiveUtils.buildTransformedGrid(corners, xSize, ySize, padScale, padX, padY);
		ByteBitmap crop = PerspectiveUtils.sampleBilinear(bitmap, mid, (byte) -1);

		crop = Binarizer.binarizeByDeviation(crop, histogram);
		crop = invert(crop);
		return crop;
	}

	/**
	 * version must be at least 1, because the matrix size is looked up at index version minus one.
	 * The histogram comes from the unwarped source inside the quad, so the threshold reflects the
	 * original pixels rather than the warped crop.
	 */
	public static ByteBitmap sampleWithScale(Quadrangle corners, ByteBitmap bitmap, int version, int scale, int quiet, double threshold) {
		int x0 = version;
		int y0 = version;

		x0 = QrTables.matrixSizes[x0 - 1];
		y0 = QrTables.matrixSizes[y0 - 1];

		{
			int[] histogram = Binarizer.buildHistogram(bitmap, new Quad(corners));

			ByteBitmap crop = sampleGrid(corners, bitmap, x0, y0, scale, false);
			crop = Binarizer.binarizeByDeviation(crop, histogram);

			crop = QrEncoder.createScaledSymbol(crop, version, scale, 1, 2, quiet, threshold);
			return crop;
		}
	}

	/**
	 * Produces one output pixel per module. It counts zero-valued source pixels in a (2*radius+1)
	 * square around the module centre x*sampleStep + sampleStep/2. Source indices are not clamped,
	 * so the caller must keep every window inside the bitmap. Example: sampleStep 5 gives centres
	 * 2, 7, 12, ...; with radius 1 the area is 9, and the module is marked 1 once count reaches 5.
	 */
	public static ByteBitmap binarizeAdaptive(ByteBitmap bitmap, int xSize, int ySize, int sampleStep, int radius) {
		ByteBitmap dst = new ByteBitmap(xSize, ySize);

		int half_step = (int)(sampleStep / 2.0f);

		int diameter = radius * 2 + 1;
		int area = diameter * diameter;

		byte[] srcData = bitmap.data;
		byte[] dstData = dst.data;

		for (int y = 0; y < dst.height; y++) {
			for (int x = 0; x < dst.width; x++) {
				int xCenter = x * sampleStep + half_step;
				int yCenter = y * sampleStep + half_step;

				int count = 0;

				for (int dy = -radius; dy <= radius; dy++) {
					for (int dx = -radius; dx <= radius; dx++) {
						int xPixel = xCenter + dx;
						int yPixel = yCenter + dy;

						byte pixel = srcData[xPixel + yPixel * bitmap.width];
						if ((pixel & 0xFF) == 0) {
							count++;
						}
					}
				}

				int j = x + y * dst.width;
				dstData[j] = 0;
				// a module is dark when at least half of its window is dark
				if ((area <= count * 2)) {
					dstData[j] = 1;
				}
			}
		}
		return dst;
	}

	/**
	 * bits must have room for offset + points.size() entries. Each point is a module coordinate in
	 * the xSize by ySize grid, and its 0/1 value is stored at bits[offset + i].
	 */
	public static void sampleModules(Quadrangle corners, ByteBitmap bitmap, int xSize, int ySize, int scale, List<IntPoint> points, int offset, int radius, byte[] bits, boolean bilin) {
		ByteBitmap modules = sampleAndBinarize(corners, bitmap, xSize, ySize, scale, radius, bilin);
		for (int i = 0; i < points.size(); ++i) {
			bits[i + offset] = modules.getValue(points.get(i).getX(), points.get(i).getY());
		}
	}

	/**
	 * Reads from a grid that was already sampled, so one sampling can serve several point lists
	 * written at different offsets of the same bits array.
	 */
	public static void readModules(ByteBitmap modules, List<IntPoint> points, int offset, byte[] bits) {
		for (int i = 0; i < points.size(); ++i) {
			bits[i + offset] = modules.getValue(points.get(i).getX(), points.get(i).getY());
		}
	}

	/**
	 * Adaptive thresholding uses a window of three modules (scale*3). The per-module majority vote
	 * then reduces the image to one value per module.
	 */
	public static ByteBitmap sampleAndBinarize(Quadrangle corners, ByteBitmap bitmap, int xSize, int ySize, int scale, int radius, boolean bilin) {
		ByteBitmap crop = sampleGrid(corners, bitmap, xSize, ySize, scale, bilin);
		crop = ThresholdBinarizer.binarizeAdaptive(crop, 0.05f, scale * 3);
		return binarizeAdaptive(crop, xSize, ySize, scale, radius);
	}

	/**
	 * Takes a two-module band starting 5.5 modules down, centred on module row 6. For moduleSize 4
	 * the band spans y 22..29, and row 6 occupies 24..27. trimToProjection then looks for the
	 * row's edges near local row 3 and accepts heights of 3 to 6.
	 */
	public static ByteBitmap cropTopEdge(ByteBitmap img, int moduleSize)
	{

		IntRect roi = new IntRect(0, moduleSize*5 + moduleSize/2, img.width, moduleSize*2);
		ByteBitmap topEdge = ImageOps.cropBitmap(img, roi);
		

		topEdge = trimToProjection(topEdge, moduleSize, moduleSize - 1, moduleSize + moduleSize / 2, moduleSize / 2 + 1);
		return topEdge;
	}
	
	/**
	 * Rotating the vertical band counter-clockwise turns module column 6 into a horizontal strip.
	 * Trimming and findSegments can then treat it exactly like the top edge.
	 */
	public static ByteBitmap cropLeftEdge(ByteBitmap img, int moduleSize)
	{

		IntRect roi = new IntRect(moduleSize*5 + moduleSize/2, 0, moduleSize*2, img.height);

		ByteBitmap leftEdge = ImageOps.cropBitmap(img, roi);
		leftEdge = ImageOps.rotateCounterClockwise(leftEdge);


		leftEdge = trimToProjection(leftEdge, moduleSize, moduleSize - 1, moduleSize + moduleSize / 2, moduleSize / 2 + 1);
		return leftEdge;
	}

	/**
	 * Indices into graySums are used as row offsets of sub, so the array must be longer than
	 * topCenter.
	 */
	public static ByteBitmap trimToProjection(ByteBitmap sub, int moduleSize, int topCenter, int maxHeight, int minHeight)
	{
		int[] graySums = Histogram.verticalGradientSums(sub);
		long peakGraySum = graySums[topCenter];
		int peakGraySumPosition = topCenter;
		// Scans upward from topCenter for the strongest gradient row. Strict comparison keeps,
		// among equal values, the one nearest topCenter. The row after the peak becomes the top of
		// the line.
		int i = 0;
		for (i=topCenter; i>=0; --i)
		{
			if (peakGraySum < graySums[i])
			{
				peakGraySum = graySums[i];
				peakGraySumPosition = i;
			}
		}
		int top2 = peakGraySumPosition+1;
		
		peakGraySum = graySums[topCenter];
		peakGraySumPosition = topCenter; 			
		// The same search downward gives the last row of the line.
		for (i=topCenter; i<graySums.length; ++i)
		{
			if (peakGraySum < graySums[i])
			{
				peakGraySum = graySums[i];
				peakGraySumPosition = i;
			}
		}
		int bottom2 = peakGraySumPosition;

		// If no stronger row exists on either side, both peaks stay at topCenter. Height is then
		// 0, which is below any minHeight of at least 1, so the fallback is taken.
		int height = bottom2 - top2 + 1;
		if ((maxHeight < height) || (height < minHeight)) {
			// fall back to a band of one module around the expected line
			top2 = topCenter - (moduleSize/2);
			height = topCenter + (moduleSize/2) - top2 + 1;
		}

		IntRect roi = new IntRect(0, top2, sub.width, height);
		sub = ImageOps.cropBitmap(sub, roi);
		
		return sub;
	}


	/**
	 * The dominant fraction is measured on the grayscale warp before binarization, so it describes
	 * the original contrast.
	 */
	public static ByteBitmap sampleWithSkeleton(Quadrangle contour, ByteBitmap sourceImage, int max_x, int max_y, int moduleSize, boolean interpolate)
	{

		ByteBitmap pyramid = GridDetector.sampleGrid(contour, sourceImage, max_x, max_y, moduleSize, interpolate);

		float threshold = com.aspose.barcode.internal.imagefilter.Binarizer.dominantFraction(pyramid);
		pyramid = ThresholdBinarizer.binarizeAdaptive(pyramid, 0.05f, moduleSize*8);


		ByteBitmap topEdge = GridDetector.cropTopEdge(pyramid, moduleSize);
		ByteBitmap leftEdge = GridDetector.cropLeftEdge(pyramid, moduleSize);


		// Runs shorter than half a module plus one are treated as noise by findSegments.
		List<Run> topEdgeRuns = GridDetector.findSegments(topEdge, moduleSize/2+1);
		List<Run> leftEdgeRuns = GridDetector.findSegments(leftEdge, moduleSize/2+1);

		// verticalGradientSums is indexed by row and horizontalGradientSums by column. Each set of
		// runs is therefore split with the sums that match its axis.
		int[] vertical_gradient_sums = Histogram.verticalGradientSums(pyramid);
		int[] horizontal_gradient_sums = Histogram.horizontalGradientSums(pyramid);

		topEdgeRuns = GridDetector.splitLongSegments(topEdgeRuns, horizontal_gradient_sums, moduleSize);

		// Names are crossed here. topRuns comes from the left band, which runs down the rows, and
		// holds row spans. leftRuns holds column spans. sampleGridWithRuns receives them as
		// rowRuns then colRuns.
		List<RunSpan> topRuns =  GridDetector.toRuns(GridDetector.splitLongSegments(leftEdgeRuns, vertical_gradient_sums, moduleSize), moduleSize);
		List<RunSpan> leftRuns = GridDetector.toRuns(topEdgeRuns, moduleSize);

		pyramid = GridDetector.sampleGridWithRuns(pyramid, max_x, max_y, moduleSize, topRuns, leftRuns, threshold);
		return pyramid;
	}


	public static List<Run> findSegments(ByteBitmap data, int window)
	{
		List<Run> runs = new ArrayList<Run>();
		runs.add(new Run((byte)0, data.width, 0));

		// Counts are stored in bytes and read back as unsigned. They are exact only while the band
		// has fewer than 256 rows.
		byte[] sums = new byte[data.width];
		for (int iY=0; iY<data.height; ++iY)
		{
			for (int iX=0; iX<data.width; ++iX)
			{
				if(0 == data.data[iY*data.width + iX])
					sums[iX]++;

			}
		}
		// A column counts as dark (0) when at least half its rows are zero, and as light (-1, i.e.
		// 0xFF) otherwise.
		int threshold = data.height/2;
		for (int iX=0; iX<sums.length; ++iX)
		{
			if (threshold <= (sums[iX]&0xFF))
				sums[iX]=0;
			else
				sums[iX]=-1;
		}

		runs = BitMatrixUtil.toRuns(sums);
		runs = BitMatrixUtil.cleanRuns(runs, window, false);

		if (0 < runs.size())
		{
			// A short first run is absorbed into the second, which takes over its start. Example
			// with window 3: lengths [2,4,4] become [6,4]. A short last run is absorbed into the
			// one before it. Neither merge happens when only one run is left.
			if (runs.get(0).length <= window)
			{
				if(1 < runs.size())
				{
					runs.get(1).length += runs.get(0).length;
					runs.get(1).start = runs.get(0).start;
					runs.remove(0);
				}
			}
			if (runs.get(runs.size()-1).length <= window)
			{
				if(1 < runs.size())
				{
					runs.get(runs.size()-2).length += runs.get(runs.size()-1).length;
					runs.remove(runs.size()-1);
				}
			}
		}
		return runs;
	}

	/**
	 * Cuts a long run at gradient peaks. The sums over the run's range are copied, peaks are
	 * marked with suppressPeaks, and each marker starts a sub-run that ends at the next marker.
	 * suppressPeaks always marks position 0, so the first sub-run starts at run.start and together
	 * the pieces cover the whole run. Example: start 40, length 12, window 4, flat sums: markers
	 * fall at 0, 3 and 7, giving [40,3], [43,4], [47,5].
	 */
	public static List<Run> splitSegment(Run run, int[] data, int window)
	{
	   List<Run> runs = new ArrayList<Run>();

		int[] line = new int[run.length];
		System.arraycopy(data, run.start, line, 0, run.length);

		line = GridDetector.suppressPeaks(line, window, window/2);

		Run run2 = null;
		for (int i=0; i<line.length; ++i)
		{
			if (0 != line[i])
			{
				if (null != run2)
					run2.length=i-run2.start;
				run2 = new Run(run.color, 0, i);
				runs.add(run2);
			}
		}

		if (null != run2)
			run2.length = line.length-run2.start;

		// Sub-run starts are local to the copied slice until they are shifted back by run.start
		// here.
		for (int i=0; i<runs.size(); ++i)
			runs.get(i).start += run.start;
		
		return runs;
	}


	public static List<Run> splitLongSegments(List<Run> runs, int[] data, int window)
	{
		// A run of at least one and a half modules plus one counts as long (window 4 gives
		// threshold 7).
		int threshold = (window+window/2+1);

		List<Run> copy = new ArrayList<Run>();
		for (int i=0; i<runs.size(); ++i)
			copy.add(new Run(runs.get(i)));

		// i is not advanced after a merge, so a chain of long runs collapses into one before it is
		// split again by gradient peaks.
		for (int i=0; i<copy.size()-1;)
		{
			Run run1 = copy.get(i);
			Run run2 = copy.get(i+1);
			if (threshold <= run1.length && threshold <= run2.length)
			{
				run1.length += run2.length;
				copy.remove(i+1);
			}
			else
			{
				++i;
			}
		}

		List<Run> runs2 = new ArrayList<Run>();
		for (int i=0; i<copy.size(); ++i)
		{
			Run run = copy.get(i);
			if(run.length < threshold)
			{
				runs2.add(run);
			}
			else
			{
				List<Run> split = GridDetector.splitSegment(run, data, window);
				runs2.addAll(split);
			}
		}
		
		return runs2;
	}

	/**
	 * xCoord holds the start and yCoord the length. Lengths are capped at window+1, so with
	 * moduleSize 4 a 9-pixel run becomes a 5-pixel span.
	 */
	public static List<RunSpan> toRuns(List<Run> runs, int window)
	{
		List<RunSpan> linesRuns = new ArrayList<RunSpan>();
		for (int i=0; i<runs.size(); ++i)
		{
			Run run = runs.get(i);
			linesRuns.add(new RunSpan(run.start, MathUtils.min(run.length, window+1)));
		}
		return linesRuns;
	}


	/**
	 * center must be a valid index. If its start is within maxDelta of the expected pixel
	 * module*moduleSize, it is kept. Otherwise the entries within maxWindow either side are
	 * searched for the closest start, with ties keeping the earlier best. Example: moduleSize 4
	 * and module 10 expect 40; a center at 47 is 7 away, so a neighbour starting at 41 wins.
	 */
	protected static int findNearestIndex(List<RunSpan> linesRuns, int center, int module, int moduleSize, int maxDelta, int maxWindow)
	{
		int best = center;

		int middlePixel = module*moduleSize;
		int bestDelta = MathUtils.abs(linesRuns.get(center).xCoord - middlePixel);

		if (bestDelta <= maxDelta)
		{
			return best;
		}
		for (int delta=-maxWindow; delta<=maxWindow; ++delta)
		{
			int i = center + delta;
			if (i >= 0 && linesRuns.size() > i)
			{
				int currentDelta = MathUtils.abs(linesRuns.get(i).xCoord - middlePixel);
				if (currentDelta < bestDelta)
				{
					best = i;
					bestDelta = currentDelta;
				}
			}
		}
		return best;
	}


	/**
	 * data must be non-empty, and blockCount must be positive for the stride to advance. The
	 * output is 0 everywhere except markers of 255. Index 0 is always a marker.
	 */
	public static int[] suppressPeaks(int[] data, int blockCount, int step)
	{
		int[] result = new int[data.length];
		
		result[0] = 255;

		// Visits nominal positions blockCount-1, 2*blockCount-1, ... and stops once the window of
		// plus or minus step would run past the end.
		for (int z=blockCount-1; z+step<data.length; z+=blockCount)
		{
			int maxIndex = -1;
			int maxValue = 0;
			int minValue = Integer.MAX_VALUE;
			
			for (int n=-step; n<=step; ++n)
			{
				int index = z+n;
				if (index < 0) continue;
				if (data.length <= index) continue;
				int value = data[z+n];
				// Using <= makes the last of several equal maxima win. It also lets a window of
				// zeros still pick an index.
				if (maxValue <= value)
				{
					maxIndex = index;
					maxValue = value;
				}
				if (value < minValue)
					minValue = value;
			}
			// Only happens when every value in the window is negative.
			if (maxIndex < 0)
				break;
							
			// A clear peak (more than twice the window minimum) moves the marker onto the peak,
			// and the stride continues from there. A flat window marks the nominal position.
			// Example: blockCount 4, step 2, values [2,10,3,4,1] at indices 1..5: the peak at 2 is
			// marked, and the next window centres on 6.
			if(minValue*2 < maxValue)
			{
				z = maxIndex;
				result[z] = 0xff;
			}
			else
			{
				result[z] = 0xff;
			}
		}
		return result; 
	}

	/**
	 * Each nonzero marker starts a span that runs to the next marker; the last span runs to the
	 * end of data.
	 */
	public static List<RunSpan> findRuns(int[] data, int blockCount, int step)
	{
		List<RunSpan> linesRuns = new ArrayList<RunSpan>();

		RunSpan run = null;
		for (int i=0; i<data.length; ++i)
		{
			if (0 != data[i])
			{
				if (null != run)
					run.yCoord=i-run.xCoord;
				run = new RunSpan(i, 0);
				linesRuns.add(run);
			}
		}
		if (null != run)
			run.yCoord = data.length-run.xCoord;

		// If the first marker lies more than step/2 in, a span from 0 is inserted before it. Every
		// span is then capped at step+1. Example: step 4 with a first marker at 5 inserts (0,6),
		// which the cap reduces to (0,5).
		int maxLen = step/2;
		if (0 < linesRuns.size())
		{
			run = linesRuns.get(0);
			if (maxLen < run.xCoord)
				linesRuns.add(0, new RunSpan(0, run.xCoord+1));
		}
		maxLen = step + 1;
		for (int i=0; i<linesRuns.size(); ++i)
		{
			run = linesRuns.get(i);
			if (maxLen < run.yCoord)
				run.yCoord = maxLen;
		}
		return linesRuns;
	}

	/**
	 * Returns 1 when the centre-weighted dark fraction is at least one half, otherwise 0.
	 */
	protected static byte sampleBit(ByteBitmap bitmap, int rowStart, int rowLength, int colStart, int colLength)
	{
		double d = GridDetector.localDensity(bitmap, rowStart, rowLength, colStart, colLength);
		byte value = (0 == (0.5 <= d ? 1 : 0))?(byte)0x00:0x01;
		return value;
	}

	/**
	 * measureEdgeBalance only returns 0, 0.5 or 1. Its answer is used whenever it is decisive, and
	 * weighted density decides only the 0.5 case.
	 */
	private static double refinedDensity(ByteBitmap bitmap, int rowStart, int rowLength, int colStart, int colLength) {
		double balance = GridDetector.measureEdgeBalance(bitmap, rowStart, rowLength, colStart, colLength);
		if (balance < 0.4 || balance > 0.6) {
			return balance;
		}
		return GridDetector.localDensity(bitmap, rowStart, rowLength, colStart, colLength);
	}

	/**
	 * The first row and column of the cell are skipped, and the end is clamped to the bitmap.
	 * Weights form a tent that peaks mid-cell. For colStart 0 and colLength 5 the columns 1..4
	 * weigh 2, 3, 2, 1. An empty or fully clipped cell returns 0 instead of dividing by zero.
	 */
	private static double localDensity(ByteBitmap bitmap, int rowStart, int rowLength, int colStart, int colLength) {
		int rowEnd = MathUtils.min(bitmap.height, rowStart + rowLength);
		int colEnd = MathUtils.min(bitmap.width, colStart + colLength);
		byte[] pixels = bitmap.data;
		int total = 0;
		int black = 0;

		for (int y = rowStart + 1; y < rowEnd; ++y) {
			for (int x = colStart + 1; x < colEnd; ++x) {
				int weight = MathUtils.min(x - (colStart - 1), colEnd - x);
				weight *= MathUtils.min(y - (rowStart - 1), rowEnd - y);
				total += weight;
				if (0 == (pixels[y * bitmap.width + x] & 0xFF)) {
					black += weight;
				}
			}
		}

		if (0 == total) {
			return 0.0;
		}
		return (double)black / (double)total;
	}

	/**
	 * featurePixel ends as the value of the last element. At most one edge is counted per strip:
	 * black if the strip changes somewhere and ends on 0, white if it ends on any other in-bounds
	 * value. Example [-1,0,0,255,255] has two changes and ends on 255, giving one white edge.
	 */
	private static Counts countTransitions(List<Integer> pixels) {
		int switches = 0;
		int featurePixel = -1;

		for (int i = 0; i < pixels.size(); ++i) {
			if (pixels.get(i).intValue() != featurePixel) {
				featurePixel = pixels.get(i).intValue();
			}
			if (i > 0 && !pixels.get(i).equals(pixels.get(i - 1))) {
				++switches;
			}
		}

		int blackEdges = 0;
		int whiteEdges = 0;
		if (switches > 0 && featurePixel != -1) {
			if (featurePixel == 0) {
				++blackEdges;
			} else {
				++whiteEdges;
			}
		}

		return new Counts(blackEdges, whiteEdges);
	}

	/**
	 * For each row, reads a five-pixel strip centred on startX, with -1 for pixels outside the
	 * bitmap. Reversing for direction -1 makes the strip always end on the side toward the cell,
	 * so the result records what lies two pixels inside that border.
	 */
	private static Counts countRowPatterns(ByteBitmap bitmap, int startY, int endY, int startX, int direction) {
		int totalBlackEdges = 0;
		int totalWhiteEdges = 0;

		for (int y = startY; y < endY; ++y) {
			List<Integer> row = new ArrayList<Integer>();
			for (int i = startX - 2; i <= startX + 2; ++i) {
				if (i >= 0 && i < bitmap.width) {
					row.add(Integer.valueOf(bitmap.getValue(i, y) & 0xFF));
				} else {
					row.add(Integer.valueOf(-1));
				}
			}

			if (direction == -1) {
				Collections.reverse(row);
			}

			Counts counts = GridDetector.countTransitions(row);
			totalBlackEdges += counts.getZeros();
			totalWhiteEdges += counts.getOnes();
		}

		return new Counts(totalBlackEdges, totalWhiteEdges);
	}

	/**
	 * Column counterpart of countRowPatterns: vertical five-pixel strips centred on row startY,
	 * one per column in the range.
	 */
	private static Counts countColumnPatterns(ByteBitmap bitmap, int startX, int endX, int startY, int direction) {
		int totalBlackEdges = 0;
		int totalWhiteEdges = 0;

		for (int x = startX; x < endX; ++x) {
			List<Integer> col = new ArrayList<Integer>();
			for (int i = startY - 2; i <= startY + 2; ++i) {
				if (i >= 0 && i < bitmap.height) {
					col.add(Integer.valueOf(bitmap.getValue(x, i) & 0xFF));
				} else {
					col.add(Integer.valueOf(-1));
				}
			}

			if (direction == -1) {
				Collections.reverse(col);
			}

			Counts counts = GridDetector.countTransitions(col);
			totalBlackEdges += counts.getZeros();
			totalWhiteEdges += counts.getOnes();
		}

		return new Counts(totalBlackEdges, totalWhiteEdges);
	}

	/**
	 * Probes the cell's left, right, top and bottom borders with strips that end inside the cell.
	 * Returns 1.0 when dark endings outnumber light ones by at least two, 0.0 in the opposite
	 * case, and 0.5 otherwise. Example: 6 dark and 3 light give 1.0; 4 and 4 give 0.5.
	 */
	private static double measureEdgeBalance(ByteBitmap bitmap, int rowStart, int rowLength, int colStart, int colLength) {
		Counts top = GridDetector.countRowPatterns(bitmap, rowStart, rowStart + rowLength, colStart, 1);
		Counts bottom = GridDetector.countRowPatterns(bitmap, rowStart, rowStart + rowLength, colStart + colLength, -1);
		Counts left = GridDetector.countColumnPatterns(bitmap, colStart, colStart + colLength, rowStart, 1);
		Counts right = GridDetector.countColumnPatterns(bitmap, colStart, colStart + colLength, rowStart + rowLength, -1);

		int black = top.getZeros() + bottom.getZeros() + left.getZeros() + right.getZeros();
		int white = top.getOnes() + bottom.getOnes() + left.getOnes() + right.getOnes();

		if (black - 1 > white) {
			return 1.0;
		}
		if (black + 1 < white) {
			return 0.0;
		}
		return 0.5;
	}

	private static void refineCorner(ByteBitmap bitmap, ModuleInfo info) {
		RunSpan first = info.first;
		RunSpan second = info.second;
		double balance = info.weight;

		// rowEnd and colEnd sit one pixel inside the span. The loop therefore covers the interior
		// from start+1 to end-2, and its first and last rows and columns are the ones counted.
		int rowEnd = MathUtils.min(bitmap.height, first.xCoord + first.yCoord - 1);
		int colEnd = MathUtils.min(bitmap.width, second.xCoord + second.yCoord - 1);
		int left = 0;
		int right = 0;
		int top = 0;
		int bottom = 0;
		int rowStart = first.xCoord;
		int colStart = second.xCoord;
		byte[] pixels = bitmap.data;

		for (int y = rowStart + 1; y < rowEnd; ++y) {
			for (int x = colStart + 1; x < colEnd; ++x) {
				if (0 == (pixels[y * bitmap.width + x] & 0xFF)) {
					if (x == colStart + 1) {
						++left;
					}
					if (x == colEnd - 1) {
						++right;
					}
					if (y == rowStart + 1) {
						++top;
					}
					if (y == rowEnd - 1) {
						++bottom;
					}
				}
			}
		}

		// For a light cell (weight at most 0.5), each border with more than half its pixels dark
		// triggers a change. For a dark cell, each border that is not mostly dark does. Left
		// decrements width, top decrements height, and the right and bottom borders each increment
		// width.
		if (balance <= 0.5) {
			if (left > (rowEnd - rowStart - 1) / 2.0f) {
				--info.width;
			}
			if (right > (rowEnd - rowStart - 1) / 2.0f) {
				++info.width;
			}
			if (top > (colEnd - colStart - 1) / 2.0f) {
				--info.height;
			}
			if (bottom > (colEnd - colStart - 1) / 2.0f) {
				++info.width;
			}
		} else if (balance > 0.5) {
			if (left <= (rowEnd - rowStart - 1) / 2.0f) {
				--info.width;
			}
			if (right <= (rowEnd - rowStart - 1) / 2.0f) {
				++info.width;
			}
			if (top <= (colEnd - colStart - 1) / 2.0f) {
				--info.height;
			}
			if (bottom <= (colEnd - colStart - 1) / 2.0f) {
				++info.width;
			}
		}
	}

	/**
	 * leftRuns gives the row spans and topRuns the column spans. Cells that have no span on either
	 * axis are left at 0.
	 */
	public static ByteBitmap buildFromRuns(ByteBitmap sourceImage, int max_x, int max_y, List<RunSpan> leftRuns, List<RunSpan> topRuns) {
		ByteBitmap sampledImage = new ByteBitmap(max_x, max_y);
		byte[] resultData = sampledImage.data;

		for (int iY = 0; iY < max_y; ++iY) {
			for (int iX = 0; iX < max_x; ++iX) {
				if (leftRuns.size() > iY && topRuns.size() > iX) {
					RunSpan rowSize = leftRuns.get(iY);
					RunSpan colSize = topRuns.get(iX);
					byte value = GridDetector.sampleBit(sourceImage, rowSize.xCoord, rowSize.yCoord, colSize.xCoord, colSize.yCoord);
					resultData[iY * sampledImage.width + iX] = value;
				}
			}
		}

		return sampledImage;
	}

	/**
	 * rowRuns gives row spans and colRuns gives column spans. threshold is the dominant fraction
	 * measured before binarization.
	 */
	public static ByteBitmap sampleGridWithRuns(ByteBitmap sourceImage, int max_x, int max_y, int moduleSize, List<RunSpan> rowRuns, List<RunSpan> colRuns, float threshold) {
		ByteBitmap sampledImage = new ByteBitmap(max_x, max_y);
		byte[] resultData = sampledImage.data;
		int row = 0;
		ModuleInfo[][] infos = new ModuleInfo[max_x][max_y];

		for (int iY = 0; iY < max_y; ++iY) {
			int col = 0;
			for (int iX = 0; iX < max_x; ++iX) {
				// row advances once per grid row and col restarts at 0 for every row. Either can
				// be snapped to a better span when its start drifts more than a module from
				// iY*moduleSize or iX*moduleSize. Cells are skipped once either list runs out.
				if (rowRuns.size() > row && colRuns.size() > col) {
					row = GridDetector.findNearestIndex(rowRuns, row, iY, moduleSize, moduleSize, 2);
					col = GridDetector.findNearestIndex(colRuns, col, iX, moduleSize, moduleSize, 2);
					RunSpan rowSize = rowRuns.get(row);
					RunSpan colSize = colRuns.get(col);
					double density = GridDetector.refinedDensity(sourceImage, rowSize.xCoord, rowSize.yCoord, colSize.xCoord, colSize.yCoord);
					// Above a dominant fraction of 0.15, a cell is dark only when its refined
					// density reaches 0.75. Otherwise a single pixel is read, rounded to the cell
					// centre, and counted dark below 127.
					if (threshold > 0.15) {
						int value = 0.75 <= density ? 1 : 0;
						resultData[iY * sampledImage.width + iX] = (byte) value;
					} else {
						// read the pixel at the centre of the cell
						int colHalf = (int) (colSize.yCoord / 2.0f + 0.5f);
						int rowHalf = (int) (rowSize.yCoord / 2.0f + 0.5f);
						int value = (sourceImage.getSafe(colSize.xCoord + colHalf, rowSize.xCoord + rowHalf) & 0xFF) < 127 ? 1 : 0;
						resultData[iY * sampledImage.width + iX] = (byte) value;
					}
					ModuleInfo info = new ModuleInfo();
					info.first = rowSize;
					info.second = colSize;
					info.weight = density;
					// deviation is the distance of the density from the nearer of 0 or 1, in
					// percent. Density 0.3 gives 30 and density 0.8 gives 20, so 50 is the most
					// ambiguous value.
					if (density <= 0.5) {
						info.deviation = (int) (density * 100.0);
					} else {
						info.deviation = (int) (100.0 - density * 100.0);
					}
					GridDetector.refineCorner(sourceImage, info);
					infos[iX][iY] = info;
					++col;
				}
			}
			++row;
		}

		if (rowRuns.size() != colRuns.size()) {
			return sampledImage;
		}
		return sampledImage;
	}

	/**
	 * Loop bounds take i over infos.length and j over infos[0].length, while cells are read as
	 * infos[j][i], so the array is expected to be square. Each info must carry a shift point.
	 */
	private static void applyShifts(ByteBitmap bitmap, ByteBitmap sampled, ModuleInfo[][] infos) {
		for (int i = 0; i < infos.length; ++i) {
			for (int j = 0; j < infos[0].length; ++j) {
				// Only cells with deviation 31 to 50 are reconsidered. A shift beyond plus or
				// minus 4 on an axis moves that start one pixel against the shift. The cell is
				// then resampled with sampleBit into sampled at row i, column j.
				if (infos[j][i].deviation > 30 && infos[j][i].deviation < 51) {
					ModuleInfo info = infos[j][i];
					int rowStart = info.first.xCoord;
					int colStart = info.second.xCoord;
					boolean moved = false;
					if (info.shift.getY() < -4.0f) {
						++rowStart;
						moved = true;
					} else if (info.shift.getY() > 4.0f) {
						--rowStart;
						moved = true;
					}
					if (info.shift.getX() < -4.0f) {
						++colStart;
						moved = true;
					} else if (info.shift.getX() > 4.0f) {
						--colStart;
						moved = true;
					}
					if (moved) {
						infos[j][i].first = new RunSpan(rowStart, infos[j][i].first.yCoord);
						infos[j][i].second = new RunSpan(colStart, infos[j][i].second.yCoord);
						infos[j][i].shifted = true;
						byte value = GridDetector.sampleBit(bitmap, rowStart, info.first.yCoord, colStart, info.second.yCoord);
						sampled.data[i * sampled.width + j] = value;
					}
				}
			}
		}
	}

	/**
	 * Each cell with deviation 16 to 34 adds its width and height counters, scaled by 2/(di+dj),
	 * to the shift of four diagonal neighbours at offsets di and dj from 1 to 5. Offset (1,1) adds
	 * the full counters and (5,5) adds a fifth. Indices are clamped to the array, so cells near an
	 * edge collect several contributions.
	 */
	private static void spreadShifts(ModuleInfo[][] infos) {
		int length = infos.length;
		int length1 = infos[0].length;
		for (int i = 0; i < length; ++i) {
			for (int j = 0; j < length1; ++j) {
				ModuleInfo info = infos[i][j];
				int deviation = info.deviation;
				int width = info.width;
				int height = info.height;
				if (deviation > 15 && deviation < 35) {
					for (int di = 1; di < 6; ++di) {
						for (int dj = 1; dj < 6; ++dj) {
							if (di != 0 || dj != 0) {
								float factor = 2.0f / (di + dj);
								float shiftX = width * factor;
								float shiftY = height * factor;
								int highI = MathUtils.min(i + di, length - 1);
								int highJ = MathUtils.min(j + dj, length1 - 1);
								infos[highI][highJ].shift.setX(infos[highI][highJ].shift.getX() + shiftX);
								infos[highI][highJ].shift.setY(infos[highI][highJ].shift.getY() + shiftY);
								int lowI = MathUtils.max(i - di, 0);
								int lowJ = MathUtils.max(j - dj, 0);
								infos[highI][lowJ].shift.setX(infos[highI][lowJ].shift.getX() + shiftX);
								infos[highI][lowJ].shift.setY(infos[highI][lowJ].shift.getY() + shiftY);
								infos[lowI][highJ].shift.setX(infos[lowI][highJ].shift.getX() + shiftX);
								infos[lowI][highJ].shift.setY(infos[lowI][highJ].shift.getY() + shiftY);
								infos[lowI][lowJ].shift.setX(infos[lowI][lowJ].shift.getX() + shiftX);
								infos[lowI][lowJ].shift.setY(infos[lowI][lowJ].shift.getY() + shiftY);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Boundaries come only from gradient peaks here. The row sums give row spans and the column
	 * sums give column spans, which buildFromRuns reads directly with no snapping or density
	 * refinement.
	 */
	public static ByteBitmap sampleWithRunLists(Quadrangle contour, ByteBitmap sourceImage, int max_x, int max_y, int moduleSize, boolean interpolate) {

		ByteBitmap sampledImage = GridDetector.sampleGrid(contour, sourceImage, max_x, max_y, moduleSize, interpolate);
		sampledImage = ThresholdBinarizer.binarizeAdaptive(sampledImage, 0.05f, moduleSize * 3);

		int[] vertical_gradient_sums = Histogram.verticalGradientSums(sampledImage);
		int[] horizontal_gradient_sums = Histogram.horizontalGradientSums(sampledImage);

		vertical_gradient_sums = GridDetector.suppressPeaks(vertical_gradient_sums, moduleSize, moduleSize / 2);
		horizontal_gradient_sums = GridDetector.suppressPeaks(horizontal_gradient_sums, moduleSize, moduleSize / 2);

		List<RunSpan> leftRuns = GridDetector.findRuns(vertical_gradient_sums, max_x, moduleSize);
		List<RunSpan> topRuns = GridDetector.findRuns(horizontal_gradient_sums, max_y, moduleSize);

		sampledImage = GridDetector.buildFromRuns(sampledImage, max_x, max_y, leftRuns, topRuns);
		return sampledImage;
	}

	/**
	 * Takes the top module and a half, then trims it to the line expected near local row
	 * moduleSize/2+1. The accepted height runs from moduleSize/2+1 to moduleSize+1. For moduleSize
	 * 6 that is a 9-row band centred near row 4.
	 */
	public static ByteBitmap cropTopRegion(ByteBitmap img, int moduleSize) {
		ByteBitmap topEdge = ImageOps.cropBitmap(img, new IntRect(0, 0, img.width, moduleSize + moduleSize / 2));
		return GridDetector.trimToProjection(topEdge, moduleSize, moduleSize / 2 + 1, moduleSize + 1, moduleSize / 2 + 1);
	}

	/**
	 * Left-margin counterpart of cropTopRegion. The band is rotated so the same trimming applies.
	 */
	public static ByteBitmap cropLeftRegion(ByteBitmap img, int moduleSize) {
		ByteBitmap leftEdge = ImageOps.cropBitmap(img, new IntRect(0, 0, moduleSize + moduleSize / 2, img.height));
		leftEdge = ImageOps.rotateCounterClockwise(leftEdge);
		return GridDetector.trimToProjection(leftEdge, moduleSize, moduleSize / 2 + 1, moduleSize + 1, moduleSize / 2 + 1);
	}

	public static ByteBitmap sampleFilteringBlobs(Quadrangle contour, ByteBitmap sourceImage, int max_x, int max_y, int moduleSize, boolean interpolate) {

		ByteBitmap pyramid = GridDetector.sampleGrid(contour, sourceImage, max_x, max_y, moduleSize, interpolate);

		float threshold = com.aspose.barcode.internal.imagefilter.Binarizer.dominantFraction(pyramid);
		pyramid = ThresholdBinarizer.binarizeAdaptive(pyramid, 0.05f, moduleSize * 8);

		{
			int[] dx = new int[] {-1, 0, +1, 0};
			int[] dy = new int[] {0, -1, 0, +1};

			// blobStats is indexed [x][y] and holds a 1-based region label, with 0 meaning not
			// labelled.
			int[][] blobStats = new int[pyramid.width][pyramid.height];
			int blobsCount = 0;
			IntPoint now;
			List<Integer> blobSizes = new ArrayList<Integer>();

			// Seeds must lie at least half a module from the border, and only pixels above 128
			// count as light. The stack-based fill follows 4-neighbours and can reach the border.
			for ( int iX=moduleSize/2; iX<(pyramid.width-moduleSize/2); ++iX )
			{
				for ( int iY=moduleSize/2; iY<(pyramid.height-moduleSize/2); ++iY )
				{
					if ( 128 < (pyramid.getValue(iX, iY) & 0xFF) )
					{
						if ( 0 == blobStats[iX][iY] )
						{
							List<IntPoint> buf = new ArrayList<IntPoint>();
							buf.add(new IntPoint(iX, iY));
							++blobsCount;
							blobStats[iX][iY] = blobsCount;
							int blobSize = 1;

							while ( 0 < buf.size() )
							{
								now = buf.get(buf.size()-1);
								buf.remove(buf.size()-1);
								for ( int i=0; i<4; ++i )
								{
									int xx = now.getX()+dx[i];
									int yy = now.getY()+dy[i];
									if ( 0 <= xx
											&& 0 <= yy
											&& pyramid.width > xx
											&& pyramid.height > yy
											&& 128 < (pyramid.getValue(xx, yy) & 0xFF)
											&& 0 == blobStats[xx][yy]
											)
									{
										buf.add(new IntPoint(xx, yy));
										blobStats[xx][yy] = blobsCount;
										++blobSize;
									}
								}
							}
							blobSizes.add(blobSize);
						}
					}
				}
			}
			// A region is small when it holds at most moduleSize squared pixels. If fewer than a
			// third of the regions are small, an all-zero max_x by max_y grid is returned at once.
			int blobSizeLimit = moduleSize*moduleSize+1;
			int smallBlobsCount = 0;
			for ( int iBlob=0; iBlob<blobSizes.size(); ++iBlob )
				if ( blobSizes.get(iBlob) < blobSizeLimit )
					++smallBlobsCount;
			if ( smallBlobsCount < blobSizes.size()/3 )
			{
				return new ByteBitmap(max_x, max_y);
			}

			// Every small region larger than half a module grows by one pixel into its unlabelled
			// 4-neighbours. Grown pixels keep label 0, so they do not grow again during this pass.
			// Example: moduleSize 4 grows regions of 3 to 16 pixels.
			for ( int iX=0; iX<pyramid.width; ++iX )
			{
				for ( int iY=0; iY<pyramid.height; ++iY )
				{
					if ( 0 == blobStats[iX][iY] )
						continue;
					int blobSize = blobSizes.get(blobStats[iX][iY]-1);
					if ( blobSize < blobSizeLimit && blobSize > moduleSize/2 )
					{
						for ( int i=0; i<4; ++i )
						{
							int xx = iX+dx[i];
							int yy = iY+dy[i];
							if ( 0 <= xx
									&& 0 <= yy
									&& pyramid.width > xx
									&& pyramid.height > yy
									&& 0 == blobStats[xx][yy]
									)
							{
								pyramid.setSafe(xx, yy, (byte)0xFF);
							}
						}
					}
				}
			}
		}

		{
			// Neighbours are read from a snapshot so flips made during this pass do not affect
			// later pixels. A pixel that differs from at least three of its 4-neighbours is
			// inverted, which removes one-pixel spikes and notches. Border pixels have only three
			// neighbours, so they flip only when all of them differ.
			ByteBitmap spaces = new ByteBitmap(pyramid);
			int[] dx = new int[] {-1, 0, +1, 0};
			int[] dy = new int[] {0, -1, 0, +1};
			for ( int iX=0; iX<pyramid.width; ++iX )
			{
				for ( int iY=0; iY<pyramid.height; ++iY )
				{
					int score = 0;
					byte value = spaces.getValue(iX, iY);
					for ( int i=0; i<4; ++i )
					{
						int xx = iX+dx[i];
						int yy = iY+dy[i];
						if ( 0 <= xx
								&& 0 <= yy
								&& pyramid.width > xx
								&& pyramid.height > yy
								)
						{
							if ( value != spaces.getValue(xx, yy) )
								++score;
						}
					}
					if ( 3 <= score )
						pyramid.setSafe(iX, iY, (byte)(0xFF - (value & 0xFF)));
				}
			}
		}

		return GridDetector.sampleWithPatterns(pyramid, max_x, max_y, moduleSize, threshold);
	}

	public static ByteBitmap sampleWithLineScan(Quadrangle contour, ByteBitmap sourceImage, int max_x, int max_y, int moduleSize, boolean interpolate) {
		ByteBitmap sampledImage = GridDetector.sampleGrid(contour, sourceImage, max_x, max_y, moduleSize, interpolate);
		float threshold = com.aspose.barcode.internal.imagefilter.Binarizer.dominantFraction(sampledImage);
		sampledImage = ThresholdBinarizer.binarizeAdaptive(sampledImage, 0.05f, moduleSize * 8);

		ByteBitmap topEdge = GridDetector.cropTopRegion(sampledImage, moduleSize);
		ByteBitmap leftEdge = GridDetector.cropLeftRegion(sampledImage, moduleSize);

		// Uses a window of half a module and bands from the outer margin rather than from the row
		// and column at index 6.
		List<Run> topEdgeRuns = GridDetector.findSegments(topEdge, moduleSize / 2);
		List<Run> leftEdgeRuns = GridDetector.findSegments(leftEdge, moduleSize / 2);
		int[] vertical_gradient_sums = Histogram.verticalGradientSums(sampledImage);
		int[] horizontal_gradient_sums = Histogram.horizontalGradientSums(sampledImage);

		topEdgeRuns = GridDetector.splitLongSegments(topEdgeRuns, horizontal_gradient_sums, moduleSize);

		List<RunSpan> topRuns = GridDetector.toRuns(GridDetector.splitLongSegments(leftEdgeRuns, vertical_gradient_sums, moduleSize), moduleSize);
		List<RunSpan> leftRuns = GridDetector.toRuns(topEdgeRuns, moduleSize);

		List<RunSpan> topRunsCandidate = topRuns;
		List<RunSpan> leftRunsCandidate = leftRuns;
		// If the edge-run spans fail validation, gradient-peak spans are tried. If those fail too,
		// the edge-run spans are used anyway.
		if (!GridDetector.isValidGrid(topRunsCandidate, leftRunsCandidate, max_x, max_y, moduleSize)) {
			int[] suppressedVertical = GridDetector.suppressPeaks(vertical_gradient_sums, moduleSize, moduleSize / 2);
			int[] suppressedHorizontal = GridDetector.suppressPeaks(horizontal_gradient_sums, moduleSize, moduleSize / 2);
			topRunsCandidate = GridDetector.findRuns(suppressedVertical, max_x, moduleSize);
			leftRunsCandidate = GridDetector.findRuns(suppressedHorizontal, max_y, moduleSize);
			if (!GridDetector.isValidGrid(topRunsCandidate, leftRunsCandidate, max_x, max_y, moduleSize)) {
				topRunsCandidate = topRuns;
				leftRunsCandidate = leftRuns;
			}
		}

		return GridDetector.sampleGridWithRuns(sampledImage, max_x, max_y, moduleSize, topRunsCandidate, leftRunsCandidate, threshold);
	}

	/**
	 * Unlike sampleWithLineScan, the gradient-peak spans replace the edge-run spans whenever the
	 * edge-run spans fail, even if the peak spans are invalid as well.
	 */
	private static ByteBitmap sampleWithPatterns(ByteBitmap sample, int max_x, int max_y, int moduleSize, float threshold) {
		ByteBitmap topEdge = GridDetector.cropTopEdge(sample, moduleSize);
		ByteBitmap leftEdge = GridDetector.cropLeftEdge(sample, moduleSize);

		List<Run> topEdgeRuns = GridDetector.findSegments(topEdge, moduleSize / 2 + 1);
		List<Run> leftEdgeRuns = GridDetector.findSegments(leftEdge, moduleSize / 2 + 1);

		int[] vertical_gradient_sums = Histogram.verticalGradientSums(sample);
		int[] horizontal_gradient_sums = Histogram.horizontalGradientSums(sample);

		topEdgeRuns = GridDetector.splitLongSegments(topEdgeRuns, horizontal_gradient_sums, moduleSize);

		List<RunSpan> topRuns = GridDetector.toRuns(GridDetector.splitLongSegments(leftEdgeRuns, vertical_gradient_sums, moduleSize), moduleSize);
		List<RunSpan> leftRuns = GridDetector.toRuns(topEdgeRuns, moduleSize);

		List<RunSpan> topRunsCandidate2 = topRuns;
		List<RunSpan> leftRunsCandidate2 = leftRuns;
		if (!GridDetector.isValidGrid(topRunsCandidate2, leftRunsCandidate2, max_x, max_y, moduleSize)) {
			int[] suppressedVertical = GridDetector.suppressPeaks(vertical_gradient_sums, moduleSize, moduleSize / 2);
			int[] suppressedHorizontal = GridDetector.suppressPeaks(horizontal_gradient_sums, moduleSize, moduleSize / 2);
			topRunsCandidate2 = GridDetector.findRuns(suppressedVertical, max_x, moduleSize);
			leftRunsCandidate2 = GridDetector.findRuns(suppressedHorizontal, max_y, moduleSize);
		}

		ByteBitmap result = null;
		// A single extra trailing span is dropped, so a list one entry too long can still pass
		// validation.
		if (topRunsCandidate2.size() == max_x + 1) {
			topRunsCandidate2.remove(topRunsCandidate2.size() - 1);
		}
		if (leftRunsCandidate2.size() == max_y + 1) {
			leftRunsCandidate2.remove(leftRunsCandidate2.size() - 1);
		}
		if (GridDetector.isValidGrid(topRunsCandidate2, leftRunsCandidate2, max_x, max_y, moduleSize)) {
			result = sampleGridWithRuns(sample, max_x, max_y, moduleSize, topRunsCandidate2, leftRunsCandidate2, threshold);
		} else if (max_x <= QrTables.matrixSizes[2]) {
			result = GridDetector.binarizeAdaptive(sample, max_x, max_y, moduleSize, moduleSize / 3);
		} else {
			result = sampleGridWithRuns(sample, max_x, max_y, moduleSize, topRunsCandidate2, leftRunsCandidate2, threshold);
		}

		return result;
	}

	/**
	 * topRuns holds row spans and must have max_y entries; leftRuns holds column spans and must
	 * have max_x entries. Every span length must be above moduleSize/2 and below 1.5*moduleSize.
	 * For moduleSize 4 that means lengths 3 to 5, and toRuns already caps them at 5.
	 */
	protected static boolean isValidGrid(List<RunSpan> topRuns, List<RunSpan> leftRuns, int max_x, int max_y, int moduleSize) {
		boolean valid = true;

		if (topRuns.size() != max_y) {
			valid = false;
		}
		if (leftRuns.size() != max_x) {
			valid = false;
		}

		int maxYCoord = 0;
		int minYCoord = Integer.MAX_VALUE;
		for (int i = 0; i < topRuns.size(); ++i) {
			maxYCoord = MathUtils.max(maxYCoord, topRuns.get(i).yCoord);
			minYCoord = MathUtils.min(minYCoord, topRuns.get(i).yCoord);
		}
		for (int i = 0; i < leftRuns.size(); ++i) {
			maxYCoord = MathUtils.max(maxYCoord, leftRuns.get(i).yCoord);
			minYCoord = MathUtils.min(minYCoord, leftRuns.get(i).yCoord);
		}

		if (minYCoord <= moduleSize / 2) {
			valid = false;
		}
		if (moduleSize + moduleSize / 2 <= maxYCoord) {
			valid = false;
		}

		return valid;
	}

	/**
	 * Same as sampleFilteringBlobs without the blob filtering and spike removal, so the binarized
	 * warp goes straight to pattern-based sampling.
	 */
	public static ByteBitmap sampleWithSkeletonFallback(Quadrangle contour, ByteBitmap sourceImage, int max_x, int max_y, int moduleSize, boolean interpolate) {
		ByteBitmap pyramid = GridDetector.sampleGrid(contour, sourceImage, max_x, max_y, moduleSize, interpolate);

		float threshold = com.aspose.barcode.internal.imagefilter.Binarizer.dominantFraction(pyramid);
		pyramid = ThresholdBinarizer.binarizeAdaptive(pyramid, 0.05f, moduleSize * 8);

		return sampleWithPatterns(pyramid, max_x, max_y, moduleSize, threshold);
	}

	/**
	 * zeros totals the strips ending on a dark pixel and ones those ending on a light pixel. For
	 * countTransitions each is 0 or 1; the row and column scans add them up.
	 */
	private static class Counts {
		private int zeros;
		private int ones;

		public final int getZeros() {
			return zeros;
		}

		public final void setZeros(int zeros) {
			this.zeros = zeros;
		}

		public final int getOnes() {
			return ones;
		}

		public final void setOnes(int ones) {
			this.ones = ones;
		}

		public Counts(int zeros, int ones) {
			setZeros(zeros);
			setOnes(ones);
		}
	}
}
