/*
 * Finds the full extent of a symbol from one detected pattern cluster. locate builds a ScanContext
 * whose quad and module size come from the cluster's region, and sampleCandidate aligns a strip
 * beside the pattern and runs BarcodeDetector on it to read parameters such as the column count.
 * buildQuad projects the far edge (columns + 1) module sizes away, gives up if a stop-pattern
 * cluster lies there, and picks the sampled line pair that best marks a change from mostly
 * non-zero to mostly zero pixels. That quad drives the final ImageAligner.alignFromLine call.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.decoding.BarcodeDetector;
import com.aspose.barcode.internal.decoding.Pdf417Parameters;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.Binarizer;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Line;
import com.aspose.barcode.internal.imaging.BresenhamSampler;
import com.aspose.barcode.internal.imaging.FloatChord;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.layout.ScanCluster;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.segments.ScanPipeline;

import java.util.ArrayList;
import java.util.List;

public class Locator {	
	public static Pair<Candidate, Pdf417Parameters> locate(final ByteBitmap image, ScanCluster pattern, final List<ScanCluster> patterns, TerminationCheck tc) {
		tc.checkTerminated(true);
		ScanContext ctx = new ScanContext(pattern);
		tc.checkTerminated(true);
		ctx.result = sampleCandidate(image, ctx, tc);
		tc.checkTerminated(true);
		if (null == ctx.result)
			return null;

		// buildQuad derives its edge distance from columns, so a zero or negative count from
		// detection ends the search.
		if (ctx.result.columns <= 0)
			return null;
		
		// altOutline runs from the pattern's topRight–bottomLeft edge to the boundary found past
		// the data columns; null means no acceptable boundary or a stop pattern in the way.
		Quad altOutline = buildQuad(image, ctx, patterns);
		if (null == altOutline)
			return null;
		
		// The line argument is a quad joining the pattern's topLeft–bottomRight segment to
		// altOutline's topRight–bottomLeft segment, so it spans the pattern and the located far
		// edge together.
		Candidate sc = ImageAligner.alignFromLine(image, altOutline, PlaneGeometry.quadFromSegments(new Chord(ctx.quad.topLeft, ctx.quad.bottomRight), new Chord(altOutline.topRight, altOutline.bottomLeft)), ctx.moduleSize, tc);
		return new Pair<Candidate, Pdf417Parameters>(sc, ctx.result);
	}

	protected static Quad buildQuad(final ByteBitmap image, ScanContext ctx, final List<ScanCluster> patterns) {
		Line magneto = new Line(ctx.quad.topRight, ctx.quad.bottomLeft);
		// Distance to the far edge: for moduleSize 4 and 5 columns, cols = 4 × 6 = 24.
		double cols = ctx.moduleSize * (ctx.result.columns + 1);
		FloatPoint top = PlaneGeometry.offsetPointOnLineWithAngle(cols, PlaneGeometry.lineFromAngleD(magneto.getAngle(), ctx.quad.topRight.copy()), PlaneGeometry.toFloatPoint(ctx.quad.topRight.copy()).copy(), PlaneGeometry.toFloatPoint(ctx.quad.topLeft.copy()).copy(), true).copy();
		FloatPoint botm = PlaneGeometry.offsetPointOnLineWithAngle(cols, PlaneGeometry.lineFromAngleD(magneto.getAngle(), ctx.quad.bottomLeft.copy()), PlaneGeometry.toFloatPoint(ctx.quad.bottomLeft.copy()).copy(), PlaneGeometry.toFloatPoint(ctx.quad.bottomRight.copy()).copy(), true).copy();
		// pt is the midpoint of the two projected points; ml runs through it at the pattern edge's
		// angle and is the line checked against stop patterns.
		FloatPoint pt = new FloatPoint((top.getX() + botm.getX()) / 2, (top.getY() + botm.getY()) / 2);
		Line ml = PlaneGeometry.lineFromAngle(magneto.getAngle(), pt.copy());
		if (isNearPattern(pt.copy(), ml, ctx.moduleSize, patterns))
			return null;
		
		final int Line2Points = 4;
		final double equalityRatio = 0.6;
		final double topCrossRatio = 0.7;
		
		// Sampling window half-width: moduleSize 34 gives (int)(6.0 + 0.5) = 6, while moduleSize
		// 10 gives 2 and is raised to the floor of 3.
		int count = MathUtils.max((int)(3.0 * ctx.moduleSize / 17.0 + 0.5), 3);
		Line topline = PlaneGeometry.lineFromAngleD(magneto.getAngle(), ctx.quad.topRight.copy());
		// With start = count + 1 and end = count, each edge gets 2·count + 2 points at distances
		// cols − count − 1 through cols + count; for count 3 that is 8 points from cols − 4 to
		// cols + 3.
		List<FloatPoint> left = sampleLine(ctx.quad.topRight.copy(), ctx.quad.topLeft.copy(), topline, cols, count + 1, count);
		Line botmline = PlaneGeometry.lineFromAngleD(magneto.getAngle(), ctx.quad.bottomLeft.copy());
		List<FloatPoint> right = sampleLine(ctx.quad.bottomLeft.copy(), ctx.quad.bottomRight.copy(), botmline, cols, count + 1, count);
		// The threshold is computed once from the pattern quad's histogram and reused for every
		// line scored in findBestPair.
		int[] histogram = Binarizer.buildHistogram(image, ctx.quad);
		byte threshold = (byte)ThresholdBinarizer.otsuIndex(histogram);
		FloatChord midline = findBestPair(image, left, right, Line2Points, threshold, equalityRatio, topCrossRatio);
		if (null == midline)
			return null;
		else
			return PlaneGeometry.quadFromSegments(new Chord(ctx.quad.topRight, ctx.quad.bottomLeft), new Chord(midline));
	}
	
	/**
	 * Only stop-pattern clusters count. A cluster is near when its center's projected distance to
	 * mainline is under half a module and its straight distance to pt is under two modules; with
	 * moduleSize 8 that means below 4 and 16 pixels.
	 */
	protected static boolean isNearPattern(FloatPoint pt, Line mainline, float moduleSize, List<ScanCluster> patterns) {
		for (int ix = 0; ix < patterns.size(); ix++) {
			ScanCluster sc = patterns.get(ix);
			if (sc.patternCode == ScanPipeline.STOP_PATTERN_KIND) {
			IntRect br = sc.region.getBounds().copy();
			FloatPoint cent = new FloatPoint(br.getX() + br.getWidth() / 2.0f, br.getY() + br.getHeight() / 2.0f);
			double dx = PlaneGeometry.projectedDistanceF(cent.copy(), mainline);
			double dy = PlaneGeometry.distanceF(pt.copy(), cent.copy());
			if (dx < moduleSize / 2.0f && dy < moduleSize * 2)
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Returns start + end + 1 points, the i-th placed at distance dl + i for i from −start to end,
	 * with p0 and p1 as the reference pair for offsetPointOnLineWithAngle.
	 */
	protected static List<FloatPoint> sampleLine(IntPoint p0, IntPoint p1, Line ln, double dl, int start, int end) {
		List<FloatPoint> result = new ArrayList<FloatPoint>();
		for (int ix = -start; ix <= end; ix++) {
			FloatPoint pt = PlaneGeometry.offsetPointOnLineWithAngle(dl + ix, ln, PlaneGeometry.toFloatPoint(p0.copy()).copy(), PlaneGeometry.toFloatPoint(p1.copy()).copy(), true).copy();
			result.add(pt.copy());
		}

		return result;
	}

	/**
	 * Tries each left index ix and right index iy from 1, skipping pairs more than step apart. The
	 * previous pair's line must be mostly non-zero and the current pair's line mostly zero; both
	 * shares must reach equalityRatio and their mean must reach rangeRatio. Returns the current
	 * pair's chord with the best mean, or null when none passes.
	 */
	protected static FloatChord findBestPair(final ByteBitmap image, final List<FloatPoint> left, final List<FloatPoint> right, int step, byte threshold, double equalityRatio, double rangeRatio) {
			double score = -1;
			FloatChord result = null;
			for (int ix = 1; ix < left.size(); ix++) {
				for (int iy = 1; iy < right.size(); iy++) {
					if (step >= MathUtils.abs(ix - iy)) {
						double pp1 = scoreLine(image, left.get(ix - 1).copy(), right.get(iy - 1).copy(), threshold);
						// Inverted so a mostly-zero line scores high: 0.9 and 1 − 0.4 = 0.6
						// average 0.75 and pass 0.6/0.7, while 0.65 and 0.7 average 0.675 and fail
						// rangeRatio.
						double pp2 = 1.0 - scoreLine(image, left.get(ix).copy(), right.get(iy).copy(), threshold);
						double ratio = (pp1+pp2) / 2.0;
						if (pp1 < equalityRatio || pp2 < equalityRatio || ratio < rangeRatio)
							continue;
						
						// Strict comparison keeps the earliest pair on ties, lowest ix first, then
						// lowest iy.
						if (score < ratio) {
							score = ratio;
							result = new FloatChord(left.get(ix).copy(), right.get(iy).copy());
						}
					}
				}
			}

			return result;
		}
	
	// Share of pixels on the line that stay non-zero after thresholding.
	protected static double scoreLine(final ByteBitmap image, FloatPoint pt0, FloatPoint pt1, byte threshold) {
		double result = 0;
		byte[] data = ThresholdBinarizer.applyThreshold(BresenhamSampler.sampleLine(image, PlaneGeometry.toIntPoint(pt0.copy()).copy(), PlaneGeometry.toIntPoint(pt1.copy()).copy(), (byte)255), threshold).data;
		int sum = 0;
		for (int ix = 0; ix < data.length; ix++) {
			if (0 < (data[ix] & 0xff))
				sum++;
		}
		
		// An empty sample scores 0 rather than dividing by zero.
		if (0 == data.length)
			return 0;
		else
			result = (double)sum / data.length;
		return result;
	}	

	/**
	 * Per-call state: the pattern, the quad and module size derived from it in the constructor,
	 * and the detection result that locate stores once sampleCandidate returns.
	 */
	protected static class ScanContext {
		public ScanContext(ScanCluster pattern_) {
			pattern = pattern_;
			initGeometry();
		}
		
		protected void initGeometry() {
			quad = new Quad(pattern.region);
			FloatPoint cn0 = new FloatPoint((pattern.region.topLeft.getX() + pattern.region.bottomRight.getX()) / 2.0f,
											(pattern.region.topLeft.getY() + pattern.region.bottomRight.getY()) / 2.0f);
			FloatPoint cn1 = new FloatPoint((pattern.region.topRight.getX() + pattern.region.bottomLeft.getX()) / 2.0f, 
											(pattern.region.topRight.getY() + pattern.region.bottomLeft.getY()) / 2.0f);
			// Distance between the midpoints of the topLeft–bottomRight and topRight–bottomLeft
			// corner pairs, which this class treats as the pattern's two edges, plus 1; midpoints
			// (10,20) and (13,24) give 5 + 1 = 6.
			moduleSize = (float)PlaneGeometry.distanceF(cn0.copy(), cn1.copy()) + 1;
		}					
		
		public ScanCluster pattern;
		public float moduleSize = 0;
		public Quad quad = null;
		public Pdf417Parameters result = null;
	}
	
	/**
	 * Returns null when alignment of the strip fails; otherwise whatever BarcodeDetector.detect
	 * reports for the aligned strip.
	 */
	protected static Pdf417Parameters sampleCandidate(ByteBitmap image, ScanContext ctx, TerminationCheck tc) {
		Line magneto = new Line(ctx.quad.topRight, ctx.quad.bottomLeft);
		// The probe strip is two module sizes wide, measured from the pattern's
		// topRight–bottomLeft edge.
		double cols = ctx.moduleSize * 2;
		IntPoint top = PlaneGeometry.offsetPointOnLineD(cols, PlaneGeometry.lineFromAngleD(magneto.getAngle(), ctx.quad.topRight.copy()), ctx.quad.topRight.copy(), ctx.quad.topLeft.copy(), true).copy();
		IntPoint botm = PlaneGeometry.offsetPointOnLineD(cols, PlaneGeometry.lineFromAngleD(magneto.getAngle(), ctx.quad.bottomLeft.copy()), ctx.quad.bottomLeft.copy(), ctx.quad.bottomRight.copy(), true).copy();
		final Quad qd = PlaneGeometry.quadFromSegments(new Chord(ctx.quad.topRight, ctx.quad.bottomLeft), new Chord(top, botm));

		tc.checkTerminated(true);
		Candidate sc = ImageAligner.alignFromLine(image, qd, qd, ctx.moduleSize, tc);
		if (null == sc)
			return null;
		
		tc.checkTerminated(true);
		return BarcodeDetector.detect(sc, false, tc);
	}
}
