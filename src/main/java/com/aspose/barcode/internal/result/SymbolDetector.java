/*
 * Finds the vertical boundaries between modules in a candidate strip and cuts the strip into
 * images along them. Both public paths binarize the strip with Otsu, call estimateModuleInfo to
 * get a module pitch and expected boundary columns from column sums, and refine each boundary into
 * a possibly slanted line by scoring white-to-black transitions along sampled lines.
 * detectSymbolsWithModule keeps only boundaries near the left or right edge and returns at most
 * two edge images (either may be null). locateSymbolWithParams cuts between every pair of
 * neighbouring boundaries and returns ScanOptions. The bFastMode flag chooses between a
 * slanted-line search with quad extraction and plain vertical lines with column copying, and the
 * TerminationCheck is polled between stages.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.config.Offset;
import com.aspose.barcode.internal.config.BoundaryLine;
import com.aspose.barcode.internal.config.PointXComparator;
import com.aspose.barcode.internal.config.Region;
import com.aspose.barcode.internal.config.ScanConfig;
import com.aspose.barcode.internal.config.WeightedPoint;
import com.aspose.barcode.internal.decoding.Pdf417Parameters;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.geometry.Coordinate;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Histogram;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.locate.Candidate;
import com.aspose.barcode.internal.locate.Transform;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.Arrays;

public class SymbolDetector
{
	public static Pair<ByteBitmap,ByteBitmap> detectSymbols(Candidate cand, boolean lEdge, boolean rEdge, TerminationCheck tcheck)
	{
		return detectSymbolsWithModule(cand.bits, cand.scale, new ScanConfig(), lEdge, rEdge, tcheck);
	}

	public static Pair<ByteBitmap, ByteBitmap> detectSymbolsWithModule(ByteBitmap bits, float scale, ScanConfig config, boolean lEdge, boolean rEdge, TerminationCheck tcheck)
	{
		tcheck.checkTerminated(true);
		ByteBitmap obins = ThresholdBinarizer.binarizeOtsu(bits);
		tcheck.checkTerminated(true);
		Region mi = estimateModuleInfo(obins, scale, config);
		boolean bFastMode = false;
		// Strips whose scale is above 68 get the slanted-boundary search and quad extraction;
		// smaller ones use vertical lines and column copies.
		if (68.0 < scale)
		{
			bFastMode = true;
		}
		tcheck.checkTerminated(true);
		// 1.8 is the width of the band, in module widths, next to each edge inside which peaks are
		// kept.
		Pair<ByteBitmap, ByteBitmap> psym = collectSymbolPair(obins, bits, mi.peaks, mi.score, 1.8d, bFastMode, lEdge, rEdge, config);
		tcheck.checkTerminated(true);
		return psym;
	}

	public static ScanOptions locateSymbol(Candidate cand, Pdf417Parameters psr, boolean gscanned, TerminationCheck tcheck)
	{
		return locateSymbolWithParams(cand, psr, gscanned, new ScanConfig(), tcheck);
	}

	public static ScanOptions locateSymbolWithParams(Candidate cand, Pdf417Parameters psr, boolean gscanned, ScanConfig config, TerminationCheck tcheck)
	{
		tcheck.checkTerminated(true);
		ScanOptions ocands = new ScanOptions();
		ByteBitmap obins = ThresholdBinarizer.binarizeOtsu(cand.bits);
		tcheck.checkTerminated(true);
		Region mi = estimateModuleInfo(obins, cand.scale, config);
		// Each test overwrites the flag, so the last one wins: if the top-left corners of the two
		// outlines are 68 or more apart, the slanted search is turned back on even for short or
		// aligned strips.
		boolean bFastMode = true;
		if (obins.height < config.scaleLimit * mi.score)
		{
			bFastMode = false;
		}
		if (Transform.isAligned(cand.altOutline, 1.5d))
		{
			bFastMode = false;
		}
		if (68.0 <= PlaneGeometry.distance(cand.outline.topLeft.copy(), cand.altOutline.topLeft.copy()))
		{
			bFastMode = true;
		}
		tcheck.checkTerminated(true);
		ocands.candidates = buildSegments(obins, cand.bits, mi.peaks, mi.score, mi.length, bFastMode, config);
		ocands.threshold = mi.score;
		ocands.count = mi.length;
		ocands.enabled = gscanned;
		return ocands;
	}
	protected static boolean isInsideMatrix(IntPoint pnt, ByteBitmap bits)
	{
		return 0 <= pnt.getX() & 0 <= pnt.getY() & pnt.getX() < bits.width & pnt.getY() < bits.height;
	}
	/**
	 * Returns the share of all bytes in line that equal val, compared unsigned; an empty bitmap
	 * gives 0/0, which is NaN in float arithmetic.
	 */
	protected static float matchRatio(ByteBitmap line, byte val)
	{
		float ratio = 0.0f;
		int cnt = 0;
		byte[] lbuf = line.data;
		for (int i = 0; i != lbuf.length; i += 1)
		{
			if ((lbuf[i] & 0xff) == (val & 0xff))
			{
				cnt += 1;
			}
		}
		ratio = (float)cnt / (float)lbuf.length;
		return ratio;
	}
	/**
	 * Scores the straight line from column x on the top row to column y on the bottom row, giving
	 * the share of sampled pixels that equal valt.
	 */
	protected static float pixelMatchScore(ByteBitmap bits, int x, int y, byte valf, byte valt)
	{
		float score = 0.0f;
		IntPoint pf = new IntPoint(x, 0);
		IntPoint pt = new IntPoint(y, bits.height - 1);
		// The line is sampled when at least one endpoint lies inside the bitmap.
		if (false | isInsideMatrix(pf.copy(), bits) | isInsideMatrix(pt.copy(), bits))
		{
			// sample the line between both ends
			score = matchRatio(BresenhamSampler.sampleLine(bits, pf.copy(), pt.copy(), valf), valt);
		}
		else
		{
			// both ends outside - compare the values directly
			score = ((valf & 0xff) == (valt & 0xff)) ? 1.0f : 0.0f;
		}
		return score;
	}
	/**
	 * Uses row as a column index: it averages the black share of the vertical line at that column
	 * with the white share of the column to its left, so a clean white-to-black edge scores 1.0.
	 * The edge counts as already found when this average reaches config.threshold.
	 */
	protected static boolean isSparseRow(ByteBitmap bits, int row, ScanConfig config)
	{
		boolean gsparse = false;
		float score = (pixelMatchScore(bits, row, row, (byte) 255, (byte) 0) + pixelMatchScore(bits, row - 1, row - 1, (byte) 255, (byte) 255)) / 2;
		if (config.threshold<=score)
		{
			gsparse = true;
		}
		return gsparse;
	}
	/**
	 * Both offsets start at height / sin(angleTolerance), rounded; for example height 40 with
	 * angleTolerance π/6 gives 80. dx is then clamped to [minPeak, sizeX] and dy to [minSpan,
	 * sizeY], with the upper bound applied last.
	 */
	protected static Offset estimateSpan(ByteBitmap bits, ScanConfig config)
	{
		double wsin = MathUtils.cos(Math.PI / 2 - config.angleTolerance);
		Offset offset = new Offset();
		int nm = (int)(bits.height / wsin + 0.5);
		offset.dx = nm;
		offset.dy = nm;
		if (offset.dx < config.minPeak)
		{
			offset.dx = config.minPeak;
		}
		if (config.sizeX < offset.dx)
		{
			offset.dx = config.sizeX;
		}
		if (offset.dy < config.minSpan)
		{
			offset.dy = config.minSpan;
		}
		if (config.sizeY < offset.dy)
		{
			offset.dy = config.sizeY;
		}
		return offset;
	}
	/**
	 * Clamps the range to valid columns and picks the first column whose black share is closest to
	 * one half. If even the best column is more than config.ratio away from one half, it falls
	 * back to the midpoint of the unclamped range, which is raised to 0 if negative but not capped
	 * at the width.
	 */
	protected static int findSplitColumn(ByteBitmap bits, int nl, int nr, ScanConfig config)
	{
		int ncent = 0;
		int i = 0;
		int j = 0;
		int nl_ = nl;
		int nr_ = nr;
		if (nl_ < 0)
		{
			nl_ = 0;
		}
		if (bits.width <= nl_)
		{
			nl_ = bits.width - 1;
		}
		if (nr_ < 0)
		{
			nr_ = 0;
		}
		if (bits.width <= nr_)
		{
			nr_ = bits.width - 1;
		}
		ItemList<Pair<Integer,Float>> lcoefs = new ItemList<>();
		for (j = nl_; j <= nr_; j += 1)
		{
			i = j;
			float coef = pixelMatchScore(bits, i, i, (byte) 255, (byte)0);
			lcoefs.addItem(new Pair<Integer,Float>(i, MathUtils.abs(0.5f - coef)));
		}
		Pair<Integer,Float> ncand = lcoefs.getItem(0);
		for (int lcoefs_IndexVar = 0; lcoefs_IndexVar < lcoefs.size(); lcoefs_IndexVar++)
		{
			if (lcoefs.getItem(lcoefs_IndexVar).second < ncand.second)
			{
				ncand = lcoefs.getItem(lcoefs_IndexVar);
			}
		}
		if (ncand.second <= config.ratio)
		{
			ncent = ncand.first;
		}
		else
		{
			ncent = (nl + nr) / 2;
			if (ncent < 0)
			{
				ncent = 0;
			}
		}
		return ncent;
	}
	/**
	 * The weight averages the black share of the line from top x=y to bottom x=z with the white
	 * share of the same line shifted one column left, so it measures a slanted white-to-black
	 * edge.
	 */
	protected static WeightedPoint makePixelScore(ByteBitmap bits, int y, int z, ScanConfig config)
	{
		WeightedPoint obuf = new WeightedPoint();
		obuf.topX = y;
		obuf.bottomX = z;
		float coef = (pixelMatchScore(bits, y, z, (byte) 255, (byte) 0) + pixelMatchScore(bits, y - 1, z - 1, (byte) 255, (byte) 255)) / 2;
		obuf.weight = coef;
		return obuf;
	}
	/**
	 * Returns the vertical line at nm if it already scores as an edge. Otherwise it scores every
	 * vertical line in [nm-dx, nm+dy], plus sheared lines centred on the split column and its two
	 * neighbours, and returns the first line with the highest weight.
	 */
	protected static BoundaryLine findBestCandidate(ByteBitmap bits, int nm, ScanConfig config)
	{
		BoundaryLine ncand = new BoundaryLine();
		ncand.topX = nm;
		ncand.bottomX = nm;
		if (isSparseRow(bits, nm, config))
		{
			return ncand;
		}

		Offset ofs = estimateSpan(bits, config);
		int ncent = findSplitColumn(bits, nm - ofs.dx, nm + ofs.dy, config);
		// Half the gap between the two offsets, rounded up and at least config.minVotes, sets how
		// far the sheared lines may tilt.
		int rng = (MathUtils.abs(ofs.dy - ofs.dx) + 1)/ 2;
		if (rng < config.minVotes)
		{
			rng = config.minVotes;
		}
		ItemList<WeightedPoint> lcoefs = new ItemList<>();
		for (int i = nm - ofs.dx; i <= nm + ofs.dy; i += 1)
		{
			lcoefs.addItem(makePixelScore(bits, i, i, config));
		}
		// With ncent 50 and rng 2, the pass j=0 adds top/bottom pairs (51,49), (49,51), (52,48)
		// and (48,52).
		for (int j = -1; j <= 1; j += 1)
		{
			int ncols = ncent + j;
			for (int k = 1; k <= rng; k += 1)
			{
				lcoefs.addItem(makePixelScore(bits, ncols + k, ncols - k, config));
				lcoefs.addItem(makePixelScore(bits, ncols - k, ncols + k, config));
			}
		}
		WeightedPoint obuf = lcoefs.getItem(0);
		for (int lcoefs_IndexVar = 0; lcoefs_IndexVar < lcoefs.size(); lcoefs_IndexVar++)
		{
			if (obuf.weight < lcoefs.getItem(lcoefs_IndexVar).weight)
			{
				obuf = lcoefs.getItem(lcoefs_IndexVar);
			}
		}
		return obuf;
	}

	/**
	 * Same early return and vertical scan as findBestCandidate, but without sheared lines, so the
	 * result is always vertical.
	 */
	protected static BoundaryLine findBestCandidateSimple(ByteBitmap bits, int nm, ScanConfig config)
	{
		BoundaryLine ncand = new BoundaryLine();
		ncand.topX = nm;
		ncand.bottomX = nm;
		if (isSparseRow(bits, nm, config))
		{
			return ncand;
		}

		Offset ofs = estimateSpan(bits, config);

		ItemList<WeightedPoint> lcoefs = new ItemList<>();
		for (int i = nm - ofs.dx; i <= nm + ofs.dy; i += 1)
		{
			lcoefs.addItem(makePixelScore(bits, i, i, config));
		}

		WeightedPoint obuf = lcoefs.getItem(0);
		for (int lcoefs_IndexVar = 0; lcoefs_IndexVar < lcoefs.size(); lcoefs_IndexVar++)
		{
			if (obuf.weight < lcoefs.getItem(lcoefs_IndexVar).weight)
			{
				obuf = lcoefs.getItem(lcoefs_IndexVar);
			}
		}
		return obuf;
	}
	/**
	 * Width is the longer of the top and bottom edges and height the longer of the two sides, each
	 * rounded half up; edges of 10.0 and 10.4 give width 10.
	 */
	protected static IntSize computeDimension(Quad quad)
	{
		IntSize dim = new IntSize();
		double widthA = PlaneGeometry.distance(quad.topLeft.copy(), quad.topRight.copy());
		double widthB = PlaneGeometry.distance(quad.bottomLeft.copy(), quad.bottomRight.copy());
		double width = MathUtils.max(widthA, widthB);
		double heightA = PlaneGeometry.distance(quad.topLeft.copy(), quad.bottomLeft.copy());
		double heightB = PlaneGeometry.distance(quad.topRight.copy(), quad.bottomRight.copy());
		double height = MathUtils.max(heightA, heightB);
		dim = new IntSize((int)(width + 0.5), (int)(height + 0.5));
		return dim;
	}
	/**
	 * Columns [nl, nr) are copied into a bitmap prefilled with fill, and any part past the source
	 * width keeps the fill. For example, width 100, nl 90 and nr 110 give 20 columns, of which the
	 * last 10 stay 255.
	 */
	protected static ByteBitmap copyColumns(ByteBitmap bits, int nl, int nr, byte fill)
	{
		ByteBitmap line = new ByteBitmap(nr - nl, bits.height, fill);
		int ni = bits.width < nr ? bits.width - nl : nr - nl;
		if (ni <= 0)
		{
			return line;
		}
		byte[] bbuf = bits.data;
		byte[] lbuf = line.data;
		int j = 0;
		for (int i = 0; i < line.height; ++i)
		{
			for (j = 0; j < ni; ++j)
			{
				lbuf[i * line.width + j] = bbuf[i * bits.width + j + nl];
			}
		}
		return line;
	}
	/**
	 * Refines every positive peak that lies within scale*ratio of an enabled edge and sorts the
	 * results with PointXComparator. It then treats the first boundary as leftmost and the last as
	 * rightmost to frame up to one symbol at each edge.
	 */
	protected static Pair<ByteBitmap, ByteBitmap> collectSymbolPair(ByteBitmap obins, ByteBitmap bits, int[] peaks, double scale, double ratio, boolean bFastMode, boolean lEdge, boolean rEdge, ScanConfig config)
	{
		double mwid = scale * ratio;
		ItemList<BoundaryLine> lcands = new ItemList<BoundaryLine>();
		for (int i = 0; i < peaks.length; ++i)
		{
			if (0 < peaks[i])
			{
				boolean addNode = false;
				if (lEdge)
				{
					addNode = addNode || i <= mwid;
				}
				if (rEdge)
				{
					addNode = addNode || bits.width - i <= mwid;
				}
				if (addNode)
				{
					BoundaryLine ncand;
					if (bFastMode)
					{
						ncand = findBestCandidate(obins, i, config);
					}
					else
					{
						ncand = findBestCandidateSimple(obins, i, config);
					}
					lcands.addItem(ncand);
				}
			}
		}

		lcands.sort(new PointXComparator());

		// If no peak survives, both images are null, and findNearestCandidate below would fail on
		// an empty list.
		if (lcands.size() <= 0)
		{
			return new Pair<>(null, null);
		}
		ByteBitmap lsym = null;
		// left edge
		if (lEdge)
		{
			BoundaryLine nl;
			BoundaryLine nr;
			nl = lcands.getItem(0);
			// With scale 20, a first boundary beyond x=6 is replaced by x=0, and the right partner
			// must lie strictly between 10 and 36 or lsym stays null.
			if (scale * 0.3 < nl.topX)
			{
				nl = new BoundaryLine(0, 0);
			}
			nr = findNearestCandidate(lcands, (int)scale);
			if (scale * 0.5 < nr.topX && nr.topX < scale * 1.8)
			{
				lsym = extractSymbol(bits, nl, nr, bFastMode);
			}
		}
		ByteBitmap rsym = null;
		// right edge
		if (rEdge)
		{
			BoundaryLine nl;
			BoundaryLine nr;
			nr = lcands.getItem(lcands.size() - 1);
			// The last boundary is kept only if it is within both 5 pixels and 0.3*scale of the
			// width; otherwise a vertical line at the width is used.
			if (5 < MathUtils.abs(nr.topX - obins.width) || scale * 0.3 < MathUtils.abs(nr.topX - obins.width))
			{
				nr = new BoundaryLine(obins.width, obins.width);
			}
			nl = findNearestCandidate(lcands, (int)(obins.width - scale));
			if (scale * 0.5 < MathUtils.abs(nl.topX - obins.width) && MathUtils.abs(nl.topX - obins.width) < scale * 1.8)
			{
				rsym = extractSymbol(bits, nl, nr, bFastMode);
			}
		}
		return new Pair<>(lsym, rsym);
	}
	/**
	 * Builds a quad whose right side sits one column inside nr, so nr is exclusive. In fast mode
	 * an aligned quad is extracted directly and any other quad is warped to computeDimension's
	 * size with white fill; otherwise columns are copied between the two top x values only,
	 * ignoring any slant.
	 */
	protected static ByteBitmap extractSymbol(ByteBitmap bits, BoundaryLine nl, BoundaryLine nr, boolean bFastMode)
	{
		Quad cquad = new Quad();
		cquad.topLeft = new IntPoint(nl.topX, 0);
		cquad.bottomLeft = new IntPoint(nl.bottomX, bits.height - 1);
		cquad.topRight = new IntPoint(nr.topX - 1, 0);
		cquad.bottomRight = new IntPoint(nr.bottomX - 1, bits.height - 1);
		IntSize csiz = computeDimension(cquad).copy();
		ByteBitmap lsymb = null;
		if (bFastMode)
		{
			if (Transform.isAligned(cquad, 1.5d))
			{
				lsymb = Transform.extract(bits, cquad);
			}
			else
			{
				lsymb = ImageWarper.warpNearestToQuad(bits, csiz.copy(), cquad, (byte) 255);
			}
		}
		else
		{
			lsymb = copyColumns(bits, nl.topX, nr.topX, (byte) 255);
		}
		return lsymb;
	}
	/**
	 * Returns the first boundary with the smallest |topX - ncent|, so on a tie the earlier one
	 * wins; the list must not be empty.
	 */
	protected static BoundaryLine findNearestCandidate(ItemList<BoundaryLine> lpeaks, int ncent)
	{
		BoundaryLine ncand = lpeaks.getItem(0);
		int dist = MathUtils.abs(ncand.topX - ncent);
		for (int i = 0; i < lpeaks.size(); ++i)
		{
			BoundaryLine ncurr = lpeaks.getItem(i);
			int ndst = MathUtils.abs(ncurr.topX - ncent);
			if (ndst < dist)
			{
				ncand = ncurr;
				dist = ndst;
			}
		}
		return ncand;
	}
	/**
	 * Refines every positive peak, sorts the boundaries, and emits one ScanArea per boundary,
	 * paired with the next boundary as its right side. Each area carries its image and its module
	 * offset.
	 */
	protected static ItemList<ScanArea> buildSegments(ByteBitmap obins, ByteBitmap bits, int[] peaks, double scale, int length, boolean bFastMode, ScanConfig config)
	{
		ItemList<ScanArea> ssegs = new ItemList<ScanArea>();
		ItemList<BoundaryLine> lpeaks = new ItemList<BoundaryLine>();
		double wscl = scale;
		for (int i = 0; i < peaks.length; i += 1)
		{
			if (0 < peaks[i])
			{
				BoundaryLine ncand;
				if (bFastMode)
				{
					ncand = findBestCandidate(obins, i, config);
				}
				else
				{
					ncand = findBestCandidateSimple(obins, i, config);
				}
				lpeaks.addItem(ncand);
			}
		}

		lpeaks.sort(new PointXComparator());

		BoundaryLine ntup = new BoundaryLine();
		for (int i = 0; i < lpeaks.size(); ++i)
		{
			BoundaryLine nl;
			BoundaryLine nr;
			nl = lpeaks.getItem(i);
			if (i < lpeaks.size() - 1)
			{
				nr = lpeaks.getItem(i + 1);
			}
			else
			{
				// The last boundary gets a synthetic partner shifted so that its leftmost end
				// reaches width-1: width 100 with top 80 and bottom 83 gives a shift of 19, so the
				// partner is (99, 102).
				int ni = MathUtils.max(bits.width - nl.topX, bits.width - nl.bottomX) - 1;
				ntup = new BoundaryLine();
				ntup.topX = nl.topX + ni;
				ntup.bottomX = nl.bottomX + ni;
				nr = ntup;
			}
			double wsiz = MathUtils.max(PlaneGeometry.distance(new IntPoint(nl.topX, 0), new IntPoint(nr.topX, 0)), PlaneGeometry.distance(new IntPoint(nl.bottomX, 0), new IntPoint(nr.bottomX, 0)));
			// Relative deviation from the pitch: with pitch 17.3 and a gap of 30 it is about 0.73.
			// Coincident boundaries give a gap of 0, and the division then yields infinity, which
			// always forces the replacement.
			wsiz = MathUtils.abs(wscl - wsiz) / MathUtils.min(wscl, wsiz);
			if (config.tolerance < wsiz)
			{
				ntup = new BoundaryLine();
				// The replacement partner sits one rounded pitch to the right: 40 + 17.3 + 0.5
				// truncates to 57.
				ntup.topX = (int)(nl.topX + (wscl + 0.5));
				ntup.bottomX = (int)(nl.bottomX + (wscl + 0.5));
				nr = ntup;
			}
			Quad cquad = new Quad();
			cquad.topLeft = new IntPoint(nl.topX, 0);
			cquad.bottomLeft = new IntPoint(nl.bottomX, obins.height - 1);
			cquad.topRight = new IntPoint(nr.topX - 1, 0);
			cquad.bottomRight = new IntPoint(nr.bottomX - 1, obins.height - 1);
			IntSize csiz = computeDimension(cquad).copy();
			// The warp output keeps the source strip's full height rather than the measured quad
			// height.
			csiz.setHeight(bits.height);
			// The midpoint uses integer division before the float cast; top 40 and bottom 42 with
			// pitch 17.3 give 41/17.3 + 0.5, which truncates to module 2.
			int noff = (int)((float)((nl.topX + nl.bottomX) / 2) / scale + 0.5);
			ByteBitmap lsymb = null;
			if (bFastMode)
			{
				if (Transform.isAligned(cquad, 1.5d))
				{
					lsymb = Transform.extract(bits, cquad);
				}
				else
				{
					lsymb = ImageWarper.warpNearestToQuad(bits, csiz.copy(), cquad, (byte) 255);
				}
			}
			else
			{
				lsymb = copyColumns(bits, nl.topX, nr.topX, (byte) 255);
			}
			ScanArea cseg = new ScanArea();
			cseg.image = lsymb;
			cseg.offset = noff;
			ssegs.addItem(cseg);
		}
		return ssegs;
	}
	/**
	 * Turns inverted column sums into rise heights, keeps strong ones, histograms the distances
	 * between them near the nominal scale, and takes the dominant distance as the module width.
	 * From this it derives the module count, the exact pitch, and one sampled peak per expected
	 * boundary.
	 */
	protected static Region estimateModuleInfo(ByteBitmap obins, float scale, ScanConfig config)
	{
		Region osca = new Region();
		int[] lsums = Histogram.columnSums(obins);
		lsums = Histogram.invert(lsums);
		int[] lsums_ = extractRunLengths(lsums, config.moduleCount, config.quietZone, config.angleStep);
		int[] lhist = thresholdCounts(lsums_, config.maxIterations);
		lhist = computeHistogram(lhist, (int)(scale * 0.85), (int)(scale * 1.15));
		int nwid = estimateModuleWidth(lhist, (int)scale);
		// Width 340 with module width 17 gives 20 modules and a pitch of 17.0, so the search
		// windows are ±2.0 and ±4.25.
		int nnum = (int)((float)obins.width / nwid + 0.5f);
		float wxsc = (float)obins.width / nnum;
		osca.peaks = samplePeaks(lsums_, wxsc, nnum, MathUtils.max(4.0f, wxsc * 0.25f), MathUtils.max(2.0f, wxsc * 0.05f), config.moduleCount * 0.7f);
		osca.score = wxsc;
		osca.length = nnum;

		return osca;
	}
	/**
	 * For each expected boundary i*wxsc, it takes the first maximum within ±wdlt. If that maximum
	 * is below wthr, it searches ±wbuf instead and records the result whatever its size. All other
	 * entries stay 0.
	 */
	protected static int[] samplePeaks(int[] lsums, float wxsc, int nnum, float wbuf, float wdlt, float wthr)
	{
		int[] ogaps = new int[lsums.length];
		for (int i = 0; i < nnum; i += 1)
		{
			float nstp = wxsc * i;
			int nsta = (int)(nstp - wdlt + 0.5f);
			int nend = (int)(nstp + wdlt + 0.5f);
			int ncnt;
			int nidx;
			if (nsta < 0)
			{
				nsta = 0;
			}
			if (lsums.length <= nend)
			{
				nend = lsums.length - 1;
			}
			ncnt = lsums[nsta];
			nidx = nsta;
			for (int j = nsta; j <= nend; j += 1)
			{
				if (ncnt < lsums[j])
				{
					ncnt = lsums[j];
					nidx = j;
				}
			}
			if (wthr <= ncnt)
			{
				ogaps[nidx] = ncnt;
			}
			else
			{
				nsta = (int)(nstp - wbuf + 0.5f);
				nend = (int)(nstp + wbuf + 0.5f);
				if (nsta < 0)
				{
					nsta = 0;
				}
				if (lsums.length <= nend)
				{
					nend = lsums.length - 1;
				}
				ncnt = lsums[nsta];
				nidx = nsta;
				for (int k = nsta; k <= nend; k += 1)
				{
					if (ncnt < lsums[k])
					{
						ncnt = lsums[k];
						nidx = k;
					}
				}
				ogaps[nidx] = ncnt;
			}
		}
		return ogaps;
	}
	/**
	 * Returns the count-weighted mean index of all bins reaching three quarters of the highest
	 * bin, using integer division. Bins 16:8, 17:10 and 18:6 keep 16 and 17, giving 298/18 = 16.
	 * If every bin is 0, no weight accumulates and nwid is returned.
	 */
	protected static int estimateModuleWidth(int[] lsums, int nwid)
	{
		int i = 0;
		int j = 0;
		int nres = nwid;
		int nmax = 0;
		int ncnt = 0;
		for (i = 0; i < lsums.length; ++i)
		{
			if (nmax < lsums[i])
			{
				nmax = lsums[i];
				nres = i;
			}
		}
		double wthr = 0.75;
		j = 0;
		i = 0;
		for (i = 0; i < lsums.length; i += 1)
		{
			if (!(lsums[i] < wthr * nmax))
			{
				j += lsums[i] * i;
				ncnt += lsums[i];
			}
		}
		if (0 != ncnt)
		{
			nres = j / ncnt;
		}
		return nres;
	}
	/**
	 * Works on a copy, so the input is unchanged; entries below wr become 0.
	 */
	protected static int[] thresholdCounts(int[] lsums, int wr)
	{
		int[] lcopy = Arrays.copyOf(lsums, lsums.length);
		for (int i = 0; i < lcopy.length; i += 1)
		{
			if (lcopy[i] < wr)
			{
				lcopy[i] = 0;
			}
		}
		return lcopy;
	}
	/**
	 * For every pair of nonzero entries whose index distance d lies in [ndmin, ndmax], it counts
	 * the pair and adds the smaller of their two values at d. Each bin is then the mean of those
	 * values times sqrt(1 + count), which favours distances that occur often.
	 */
	protected static int[] computeHistogram(int[] lsums, int ndmin, int ndmax)
	{
		ItemList<Coordinate> lpnts = new ItemList<Coordinate>();
		for (int i = 0; i < lsums.length; ++i)
		{
			if (lsums[i] != 0)
			{
				lpnts.addItem(new Coordinate(i, lsums[i]));
			}
		}

		int[] ssums = new int[lsums.length];
		int[] scnts = new int[lsums.length];
		for (int i = 0; i < lpnts.size(); ++i)
		{
			for (int j = i; j < lpnts.size(); ++j)
			{
				Coordinate npnt = lpnts.getItem(i);
				Coordinate mpnt = lpnts.getItem(j);
				int xcrd = MathUtils.abs(npnt.xCoord - mpnt.xCoord);
				int ycrd = MathUtils.min(npnt.yCoord, mpnt.yCoord);
				if (xcrd < ndmin)
				{
					continue;
				}
				if (ndmax < xcrd)
				{
					// The points are in ascending index order, so any later j is even farther away
					// and the inner loop can stop.
					break;
				}
				scnts[xcrd] += 1;
				ssums[xcrd] += ycrd;
			}
		}

		int[] lhist = new int[lsums.length];
		int ndiv = 0;
		for (int k = 0; k < lsums.length; ++k)
		{
			ndiv = scnts[k];
			if (ndiv != 0)
			{
				// Three pairs at one distance with minima 10, 12 and 14 give a mean of 12, times
				// sqrt(4), which is 24.
				lhist[k] = (int)((double)ssums[k] / ndiv * MathUtils.sqrt(1 + ndiv) + 0.5);
			}
		}

		return lhist;
	}
	/**
	 * Finds the first position from nidx whose rise above nsta reaches three quarters of nspn, and
	 * measures the angle between the vertical line at nidx and the point reached there. If no
	 * position reaches it, the third point equals the second.
	 */
	protected static double findPeakEdge(int[] lsums, int nsta, int nspn, int nidx, int nend)
	{
		int ncur = nidx;
		int ndlt = nspn;
		float wthr = nspn * 0.75f;
		// first position from nidx whose rise reaches three quarters of the span
		for (int i = nidx; i <= nend; i += 1)
		{
			if (wthr <= lsums[i] - nsta)
			{
				ncur = i;
				ndlt = lsums[i] - nsta;
				break;
			}
		}
		return PlaneGeometry.angleAtVertex(new IntPoint(nidx, 0), new IntPoint(nidx, nspn), new IntPoint(ncur, ndlt));
	}
	/**
	 * Records, at the start index of each rise of at least nspn in one step, the total height it
	 * climbs until the values next drop. Rises are recorded only when findPeakEdge's angle is
	 * below coef. For example, with nspn 5, the values 0,0,6,9,10,4 open a run at index 2, reach
	 * the threshold of 7.5 at index 3, and store 10 at index 2.
	 */
	protected static int[] extractRunLengths(int[] lsums, int nnum, int nspn, double coef)
	{
		lsums = Histogram.normalizeHistogram(lsums, nnum);
		int i = 0;
		int nlen = 0;
		int[] lgaps = new int[lsums.length];
		int al = -1;
		int minl = 0;
		if (nspn <= lsums[0])
		{
			al = 0;
			minl = 0;
		}
		for (i = 1; i < lsums.length; i += 1)
		{
			nlen = lsums[i] - lsums[i - 1];
			if (al < 0 && nspn <= nlen)
			{
				al = i;
				minl = lsums[i - 1];
			}
			else
			{
				if (lsums[i] < lsums[i - 1] && 0 <= al)
				{
					double wangl = findPeakEdge(lsums, minl, lsums[i - 1] - minl, al, i - 1);
					if (wangl < coef)
					{
						lgaps[al] = lsums[i - 1] - minl;
					}
					al = -1;
				}
				// A run still open at the last index is recorded up to the value before it.
				if (0 <= al && i == lsums.length - 1)
				{
					lgaps[al] = lsums[i - 1] - minl;
				}
			}
		}
		// A run still open after the loop is rewritten with the final value, except one that
		// started at index 0.
		if (0 < al)
		{
			lgaps[al] = lsums[lsums.length - 1] - minl;
		}
		return lgaps;
	}
}
