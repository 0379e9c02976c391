/*
 * Finds square two-dimensional symbols in a grayscale bitmap and decodes them by warping each
 * candidate region to an axis-aligned square and handing it to AztecLooseReader. Candidates come
 * either from RegionResultFinder (detect) or from the caller (decodeRegions), and
 * assignModuleAngles first stores a Hough-line skew estimate in each candidate's score.
 * collectSymbols then traces the candidate's four edges with readSymbols and warps the quadrangle.
 * When that first read finds nothing, it recentres the warped image with resizeToCenter, re-traces
 * its corners with refineCorners and tries again. Every found result's corners are mapped back
 * through the inverse transforms into source-bitmap coordinates, and the progress check is polled
 * between stages so a long scan can be stopped.
 */
package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.internal.hough.HoughLineDetector;
import com.aspose.barcode.internal.lines.LineSegment;
import com.aspose.barcode.internal.hough.LineSegmentComparator;
import com.aspose.barcode.internal.aztec2.DecodeResult;
import com.aspose.barcode.internal.aztec2.EdgeDetector;
import com.aspose.barcode.internal.aztec2.LinePattern;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.collections.FastList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding.LineScanIterator;
import com.aspose.barcode.internal.decoding.PixelSourceIterable;
import com.aspose.barcode.internal.detection.DetectionContext;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.finder.RegionResultFinder;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.scanning.ScanSettings;
import com.aspose.barcode.internal.imagefilter.Binarizer;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.ImageResampler;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.imaging.PointPair;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.Polygon;
import com.aspose.barcode.internal.result.AngleCalculator;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.scan.DownLeftStepper;
import com.aspose.barcode.internal.scan.DownRightStepper;
import com.aspose.barcode.internal.scan.PointStepper;
import com.aspose.barcode.internal.scan.QuadGeometry;
import com.aspose.barcode.internal.scan.ScanLineMatcher;
import com.aspose.barcode.internal.scan.UpLeftStepper;
import com.aspose.barcode.internal.scan.UpRightStepper;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Relies on the bitmap, threshold and progress fields of AztecBaseReader; methods here read them
 * but never reassign them.
 */
public class MatrixDetector extends AztecBaseReader {
	public MatrixDetector(ByteBitmap input, TerminationCheck progress) {
		super(input, progress);
	}

	@Override
	public List<DecodeResult> decodeRegions(List<LinePattern> candidates) {
		if (candidates.size() == 0)
			return new java.util.ArrayList<DecodeResult>();

		progress.checkTerminated(true);
		assignModuleAngles(candidates);

		progress.checkTerminated(true);
		return collectSymbols(candidates);
	}

	@Override
	public List<DecodeResult> detect(PixelSourceIterable pixelSource) {
		List<LinePattern> candidates = detectCandidates(pixelSource);
		if (candidates == null || candidates.size() == 0)
			return new java.util.ArrayList<DecodeResult>();

		progress.checkTerminated(true);
		return collectSymbols(candidates);
	}

	/**
	 * Returns results in the coordinates of bitmap. A candidate that yields at least one result is
	 * flagged selected, so a later call on the same list skips it.
	 */
	protected final List<DecodeResult> collectSymbols(List<LinePattern> candidates) {
		List<DecodeResult> results = new java.util.ArrayList<DecodeResult>();
		for (LinePattern candidate : candidates) {
			progress.checkTerminated(true);
			if (candidate.isSelected())
				continue;

			com.aspose.barcode.internal.grid.Quad initialQuad = readSymbols(candidate);
			if (initialQuad == null)
				continue;

			// Rejects traced quadrangles more than eight times wider than tall or the reverse,
			// using summed side lengths; e.g. heights 10 and 12 give (10 + 12) × 8 = 176, so
			// widths summing above 176 are dropped.
			if ((((MathUtils.abs(initialQuad.getLeftHeight()) + MathUtils.abs(initialQuad.getRightHeight()))
					* 8) < (MathUtils.abs(initialQuad.getBottomWidth()) + MathUtils.abs(initialQuad.getTopWidth())))
					|| (((MathUtils.abs(initialQuad.getBottomWidth()) + MathUtils.abs(initialQuad.getTopWidth()))
							* 8) < (MathUtils.abs(initialQuad.getLeftHeight())
									+ MathUtils.abs(initialQuad.getRightHeight())))) {
				continue;
			}

			// quad keeps the traced corners, and dstQuad is the axis-aligned target the region is
			// warped to; its bottom-right corner gives the size of the warped image.
			Quadrangle quad = QuadGeometry.copyQuad(initialQuad);
			Quadrangle dstQuad = QuadGeometry.axisAlignedQuad(initialQuad);
			// Skips targets larger than 1510 pixels on a side or more than twice the larger bitmap
			// dimension, so the warped image stays bounded in size.
			if (MathUtils.max(dstQuad.bottomRight.getX(), dstQuad.bottomRight.getY()) > 1510.0F
					|| MathUtils.max(dstQuad.bottomRight.getX(), dstQuad.bottomRight.getY()) > MathUtils.max(bitmap.width, bitmap.height)
							* 2) {
				continue;
			}

			progress.checkTerminated(true);
			// context holds the warped matrix. trans maps the other way, from dstQuad back to
			// quad, and is used to bring results found in the matrix back into bitmap coordinates.
			DetectionContext context = QuadGeometry.buildTransform(bitmap, quad, dstQuad);
			ImageWarper.PerspectiveTransform trans = new ImageWarper.PerspectiveTransform(dstQuad, quad);
			List<DecodeResult> gridResult = new java.util.ArrayList<DecodeResult>();
			List<DecodeResult> res = new AztecLooseReader(context.getMatrix(), progress)
					.detect(new LineScanIterator(context.getMatrix(), ScanSettings.STANDARD));
			gridResult.addAll(res);
			progress.checkTerminated(true);
			// The fallback below runs only when the straight warp decoded nothing.
			if (res.size() != 0) {
			} else {
				// Finds the warped-image pixel that maps closest to the candidate centre; it
				// becomes the centre for the second attempt.
				IntPoint testPoint = ImageWarper.findClosestSourcePoint(context.getMatrix().width,
						context.getMatrix().height, new ImageWarper.PerspectiveTransform(dstQuad, quad),
						candidate.getCenter().copy()).copy();
				// The point must be at least six pixels from every border, so each side keeps
				// pixels for resizeToCenter to crop and stretch.
				if (testPoint.getX() < 6 || testPoint.getY() < 6
						|| testPoint.getX() + 6 > context.getMatrix().width
						|| testPoint.getY() + 6 > context.getMatrix().height) {
				} else {
					// spinnedSource is stretched so testPoint sits in its middle, because
					// refineCorners measures everything from the image centre.
					ByteBitmap spinnedSource = resizeToCenter(context.getMatrix(), testPoint.copy());
					com.aspose.barcode.internal.grid.Quad gridQuad = new com.aspose.barcode.internal.grid.Quad(
							IntRect.fromLTRB(0, 0, spinnedSource.width, spinnedSource.height).copy());
					boolean detectCandidateFail = false;
					com.aspose.barcode.internal.grid.Quad spinnedQuad = refineCorners(candidate, spinnedSource);
					if (spinnedQuad == null) {
						detectCandidateFail = true;
					} else {
						// Rejects a refined quadrangle whose right height or bottom width exceeds
						// ten times the larger image side. It is also rejected if any corner is
						// left at Integer.MIN_VALUE or lies further than that bound from the
						// origin.
						int referenceValue = MathUtils.max(spinnedSource.width, spinnedSource.height);
						if ((spinnedQuad.getRightHeight() > referenceValue * 10)
								|| (spinnedQuad.getBottomWidth() > referenceValue * 10)) {
							detectCandidateFail = true;
						} else {
							Iterator iterator = spinnedQuad.getCornerList().getEnumerator();
							while (iterator.hasNext()) {
								IntPoint point = (IntPoint) iterator.next();
								if (point.getX() == Integer.MIN_VALUE || point.getY() == Integer.MIN_VALUE
										|| (MathUtils.max(MathUtils.abs(point.getX()), MathUtils.abs(point.getY())) > referenceValue
												* 10)) {
									detectCandidateFail = true;
									break;
								}
							}
						}
					}

					if (!detectCandidateFail) {
						// Warps the stretched image a second time from the refined corners;
						// spinTrans maps points from that warped matrix back into spinnedSource.
						DetectionContext globalCtx = QuadGeometry.buildTransform(spinnedSource,
								QuadGeometry.copyQuad(spinnedQuad), QuadGeometry.axisAlignedQuad(spinnedQuad));
						ImageWarper.PerspectiveTransform spinTrans = new ImageWarper.PerspectiveTransform(
								QuadGeometry.axisAlignedQuad(spinnedQuad), QuadGeometry.copyQuad(spinnedQuad));
						for (DecodeResult grg : new AztecLooseReader(globalCtx.getMatrix(), progress)
								.detect(new LineScanIterator(globalCtx.getMatrix(), ScanSettings.STANDARD))) {
							Polygon poly = new Polygon();
							poly.addPoint(spinTrans.transformPoint(grg.resultPoints.getPoint(0).copy()).copy());
							poly.addPoint(spinTrans.transformPoint(grg.resultPoints.getPoint(1).copy()).copy());
							poly.addPoint(spinTrans.transformPoint(grg.resultPoints.getPoint(2).copy()).copy());
							poly.addPoint(spinTrans.transformPoint(grg.resultPoints.getPoint(3).copy()).copy());
							// Results are scaled from spinnedSource back to the size of context's
							// matrix by the per-axis size ratio; e.g. a 140-wide stretched image
							// over a 100-wide matrix gives affineX ≈ 0.714.
							float affineX = (float) context.getMatrix().width / (float) spinnedSource.width;
							float affineY = (float) context.getMatrix().height / (float) spinnedSource.height;

							for (int i = 0; i < poly.size(); i++) {
								poly.set(i,
										new IntPoint(
												ObjectConverter.cast(Float.valueOf(poly.get(i).getX() * affineX), 13),
												ObjectConverter.cast(Float.valueOf(poly.get(i).getY() * affineY), 13)));
							}

							// Type, text and quality are copied into a new result so grg itself is
							// left unchanged; the rotation angle is recomputed from the mapped
							// corners.
							DecodeResult res1 = new DecodeResult(grg.type, grg.text);
							res1.resultPoints = new Quad(poly.get(0), poly.get(1), poly.get(2), poly.get(3));
							res1.rotationAngle = AngleCalculator.calculateAngleRounded(res1.resultPoints, 5);
							res1.quality = grg.quality;
							gridResult.add(res1);
						}
					}
				}
			}
			// First-pass results and fallback results, both now in matrix coordinates, are mapped
			// through trans into bitmap coordinates.
			for (DecodeResult grg : gridResult) {
				Polygon poly = new Polygon();
				poly.addPoint(trans.transformPoint(grg.resultPoints.getPoint(0).copy()).copy());
				poly.addPoint(trans.transformPoint(grg.resultPoints.getPoint(1).copy()).copy());
				poly.addPoint(trans.transformPoint(grg.resultPoints.getPoint(2).copy()).copy());
				poly.addPoint(trans.transformPoint(grg.resultPoints.getPoint(3).copy()).copy());

				DecodeResult res1 = new DecodeResult(grg.type, grg.text);
				res1.resultPoints = new Quad(poly.get(0), poly.get(1), poly.get(2), poly.get(3));
				res1.rotationAngle = AngleCalculator.calculateAngleRounded(res1.resultPoints, 5);
				res1.quality = grg.quality;
				results.add(res1);
			}

			// Setting this flag is what makes the skip at the top of the loop take effect on later
			// calls with the same list.
			if (gridResult.size() > 0) {
				candidate.setSelected(true);
			}
		}

		return results;
	}

	/**
	 * Estimates a candidate's outline. It traces four edges outward from the centre along
	 * directions set by the score, then intersects the resulting edge lines.
	 */
	private com.aspose.barcode.internal.grid.Quad readSymbols(LinePattern pattern) {
		float moduleSize = EdgeDetector.computeModuleSize(pattern.getCenter().copy(), bitmap, threshold);
		double score = pattern.getScore();
		// Folds the angle into [-π/4, π/4] in steps of π/2; e.g. 1.0 becomes 1.0 − 1.571 = −0.571.
		while (score < -Math.PI / 4.0 || score > Math.PI / 4.0) {
			if (score < -Math.PI / 4.0) {
				score += Math.PI / 2.0;
			}
			if (score > Math.PI / 4.0) {
				score -= Math.PI / 2.0;
			}
		}

		// Scales the measured module size by the cosine of the folded angle; e.g. 5.0 at 0.5 rad
		// gives about 4.39.
		moduleSize *= Math.cos(score);
		int intAffine = ObjectConverter.cast(moduleSize, 13);
		// Adds one when converting size plus one half gives a larger value than converting the
		// size; with a truncating conversion, 4.39 stays 4 and 4.6 becomes 5.
		double doubleAffine = moduleSize + 0.5;
		if (ObjectConverter.cast(doubleAffine, 14) > intAffine) {
			intAffine++;
		}

		IntPoint center = pattern.getCenter().copy();
		// n is the starting step count for the edge walks: eight modules for offset 0, ten
		// otherwise; e.g. a 4-pixel module gives 32 or 40.
		int n = pattern.getOffset() == 0 ? intAffine * 8 : intAffine * 10;
		// All four stepper pairs use the unfolded score shifted by π/4, not the folded value used
		// for the module size.
		double angle = pattern.getScore() + Math.PI / 4.0;
		IntPoint tmp1;
		IntPoint tmp2;
		IntPoint tmp3;
		IntPoint tmp4;
		IntPoint tmp5;
		IntPoint tmp6;
		IntPoint tmp7;
		IntPoint tmp8;
		{
			tmp1 = new IntPoint();
			tmp2 = new IntPoint();
			IntPoint[] out1 = new IntPoint[] { tmp1 };
			IntPoint[] out2 = new IntPoint[]{tmp2};
			// The out arrays start with the same points; copying back leaves tmp1 and tmp2 holding
			// the results whether the matcher writes into the points or replaces the array slots.
			sampleEdge(n, new DownLeftStepper(center.copy(), angle), new DownRightStepper(center.copy(), angle), out1, out2);
			out1[0].copyTo(tmp1);
			out2[0].copyTo(tmp2);
		}

		{
			tmp3 = new IntPoint();
			tmp4 = new IntPoint();
			IntPoint[] out1 = new IntPoint[] { tmp3 };
			IntPoint[] out2 = new IntPoint[]{tmp4};
			sampleEdge(n, new DownRightStepper(center.copy(), angle), new UpRightStepper(center.copy(), angle), out1, out2);
			out1[0].copyTo(tmp3);
			out2[0].copyTo(tmp4);
		}

		{
			tmp5 = new IntPoint();
			tmp6 = new IntPoint();
			IntPoint[] out1 = new IntPoint[] { tmp5 };
			IntPoint[] out2 = new IntPoint[]{tmp6};
			sampleEdge(n, new DownLeftStepper(center.copy(), angle), new UpLeftStepper(center.copy(), angle), out1, out2);
			out1[0].copyTo(tmp5);
			out2[0].copyTo(tmp6);
		}

		{
			tmp7 = new IntPoint();
			tmp8 = new IntPoint();
			IntPoint[] out1 = new IntPoint[] { tmp7 };
			IntPoint[] out2 = new IntPoint[]{tmp8};
			sampleEdge(n, new UpLeftStepper(center.copy(), angle), new UpRightStepper(center.copy(), angle), out1, out2);
			out1[0].copyTo(tmp7);
			out2[0].copyTo(tmp8);
		}

		// Each corner is where two consecutive traced edge lines cross, and each call is given a
		// fresh point as its default.
		IntPoint tl = PlaneGeometry.intersectionOrDefaultSegments(tmp5, tmp6, tmp1, tmp2, new IntPoint()).copy();
		IntPoint tr = PlaneGeometry.intersectionOrDefaultSegments(tmp1, tmp2, tmp3, tmp4, new IntPoint()).copy();
		IntPoint bl = PlaneGeometry.intersectionOrDefaultSegments(tmp7, tmp8, tmp5, tmp6, new IntPoint()).copy();
		IntPoint br = PlaneGeometry.intersectionOrDefaultSegments(tmp3, tmp4, tmp7, tmp8, new IntPoint()).copy();
		return new com.aspose.barcode.internal.grid.Quad(tl, tr, bl, br);
	}

	/**
	 * Delegates to ScanLineMatcher with this reader's bitmap and threshold; the results come back
	 * through left[0] and right[0].
	 */
	private void sampleEdge(int n, PointStepper p1, PointStepper p2, IntPoint[] left, IntPoint[] right) {
		ScanLineMatcher.matchScanLines(bitmap, threshold, n, p1, p2, left, right, false);
	}

	// Walks both steppers outward until the line between them is uniform, repeats, or leaves the image.
	private void traceEdge(ByteBitmap image, int n, PointStepper p1, PointStepper p2, IntPoint[] left, IntPoint[] right) {
		// Unlike sampleEdge, it works on whatever image is passed, so refineCorners can use it on
		// the stretched copy. i and j start at n and always advance together, so the walk ends
		// once i exceeds the larger image side at the latest; e.g. for 200×150 it stops at i =
		// 201.
		int w = image.width;
		int h = image.height;
		int i = n;
		int j = n;
		Dictionary<KeyValuePair<Integer, Integer>, Integer> checked = new Dictionary<KeyValuePair<Integer, Integer>, Integer>();
		while (true) {
			IntPoint a = p1.pointAt(i).copy();
			IntPoint b = p2.pointAt(j).copy();
			boolean good = true;
			if (MathUtils.max(i, j) > MathUtils.max(w, h))
				good = false;

			if (good && EdgeDetector.sampleLine(a, b, threshold, image).size() == 1)
				good = false;

			KeyValuePair<Integer, Integer> candidate = new KeyValuePair<Integer, Integer>(i, j);
			if (good && checked.containsKey(candidate))
				good = false;

			if (good) {
				checked.put(new KeyValuePair<Integer, Integer>(i, j), 0);
				i++;
				j++;
			} else {
				break;
			}
		}

		checked.clear();
		// The reported points lie one step beyond where the walk stopped; e.g. stopping at i = 57
		// writes pointAt(58).
		p1.pointAt(i + 1).copyTo(left[0]);
		p2.pointAt(j + 1).copyTo(right[0]);
	}

	/**
	 * Returns the direction, in [-π/2, π/2] radians, of the line the comparator ranks highest
	 * among Hough lines found in a preprocessed crop of skewedRect. It throws
	 * InvalidOperationException when no line is found, which refineCorners catches and turns into
	 * a null quad.
	 */
	private static double estimateSkewAngle(ByteBitmap image, IntRect skewedRect) {
		ByteBitmap currentImage = ImageOps.cropBitmap(image, skewedRect);
		// The crop is shrunk to 80 percent. Mostly dark crops, with a dominant fraction above 0.9,
		// get a screen blend; others get a box blur with step 1. assignModuleAngles prepares its
		// crops the same way.
		float sharedDarkLevel = Binarizer.dominantFraction(currentImage);
		float resizeFactor = 0.8F;
		int currentStep = 1;
		currentImage = ImageResampler.resampleBilinear(currentImage,
				new IntSize(ObjectConverter.cast(Float.valueOf(currentImage.width * resizeFactor), 13),
						ObjectConverter.cast(Float.valueOf(currentImage.height * resizeFactor), 13)));
		if (sharedDarkLevel > .9)
			currentImage = ImageOps.screenBlend(currentImage);
		else
			currentImage = ImageOps.boxBlur(currentImage, currentStep);
		
		FloatBitmap sw = new FloatBitmap(currentImage);
		HoughLineDetector houghDetector = new HoughLineDetector();
		List<LineSegment> foundLines = houghDetector.detect(sw, 0.8f);
		if (foundLines.size() == 0) {
			throw new InvalidOperationException("Didn't find lines");
		}

		LineSegmentComparator comparer = new LineSegmentComparator();
		Collections.sort(foundLines, comparer);
		// Sorting and then reversing puts the line the comparator ranks highest first.
		java.util.Collections.reverse(foundLines);

		LineSegment bestLine = foundLines.get(0);
		bestLine.normalize();
		double length = MathUtils.sqrt(MathUtils.pow(bestLine.getDx(), 2.0) + MathUtils.pow(bestLine.getDy(), 2.0));
		return Math.asin(bestLine.getDy() / length);
	}

	/**
	 * Re-measures a symbol's outline in a recentred image. It estimates a separate skew on four
	 * half-windows around the centre, walks out to an edge along each, and intersects consecutive
	 * edge lines. Returns null when the region is too small, when Hough finds no line, or when any
	 * pair of edge lines has no intersection.
	 */
	private com.aspose.barcode.internal.grid.Quad refineCorners(LinePattern candidate, ByteBitmap region) {
		IntPoint center = new IntPoint(region.width / 2, region.height / 2);
		float moduleSize = EdgeDetector.computeModuleSize(center.copy(), region, threshold);
		int affine = ObjectConverter.cast(moduleSize, 13);
		double doubleAffine = moduleSize + 0.5;
		if (ObjectConverter.cast(doubleAffine, 14) > affine) {
			affine++;
		}

		// size is ten modules for offset 0 and twelve otherwise, and smallSize is 0.6 of that;
		// e.g. a 4-pixel module with offset 0 gives 40 and 24, so the region must exceed 48 pixels
		// in both directions.
		int size = candidate.getOffset() == 0 ? 10 * affine : 12 * affine;
		IntPoint tl = new IntPoint();
		IntPoint bl = new IntPoint();
		IntPoint tr = new IntPoint();
		IntPoint br = new IntPoint();
		IntPoint rightTopLeft = new IntPoint();
		IntPoint rightTopRight = new IntPoint();
		IntPoint rightBottomLeft = new IntPoint();
		IntPoint rightBottomRight = new IntPoint();
		try {
			int smallSize = ObjectConverter.cast(size * 0.6, 14);
			if (2 * smallSize >= region.width || 2 * smallSize >= region.height) {
				return null;
			}

			// The first window is the half left of the centre, smallSize wide and twice as tall.
			// Its angle is raised by multiples of π until it is no more than π/4 below π/2,
			// lowered while it is more than π/4 above, and then shifted by −π/4 for the steppers.
			double affineAngle = estimateSkewAngle(region, new IntRect(center.getX() - smallSize, center.getY() - smallSize,
					smallSize, 2 * smallSize).copy());
			while (affineAngle + Math.PI / 4.0 < Math.PI / 2.0) {
				affineAngle += Math.PI;
			}

			while (affineAngle - Math.PI / 4.0 > Math.PI / 2.0) {
				affineAngle -= Math.PI;
			}

			affineAngle -= Math.PI / 4.0;
			IntPoint[] out1 = new IntPoint[] { tl };
			IntPoint[] out2 = new IntPoint[]{bl};
			traceEdge(region, size, new UpLeftStepper(center.copy(), affineAngle),
					new DownLeftStepper(center.copy(), affineAngle), out1, out2);
			out1[0].copyTo(tl);
			out2[0].copyTo(bl);

			// The window above the centre follows the same steps with 0 as the reference angle.
			affineAngle = estimateSkewAngle(region, new IntRect(center.getX() - smallSize, center.getY() - smallSize,
					2 * smallSize, smallSize).copy());
			while (affineAngle + Math.PI / 4.0 < 0.0) {
				affineAngle += Math.PI;
			}

			while (affineAngle - Math.PI / 4.0 > 0.0) {
				affineAngle -= Math.PI;
			}

			affineAngle -= Math.PI / 4.0;
			out1 = new IntPoint[] { tr };
			out2 = new IntPoint[]{br};
			traceEdge(region, size, new UpLeftStepper(center.copy(), affineAngle),
					new DownLeftStepper(center.copy(), affineAngle), out1, out2);
			out1[0].copyTo(tr);
			out2[0].copyTo(br);

			// The window right of the centre uses 3π/2 as the reference angle.
			affineAngle = estimateSkewAngle(region, new IntRect(center.getX(), center.getY() - smallSize, smallSize,
					2 * smallSize).copy());
			while (affineAngle + Math.PI / 4.0 < 3 * Math.PI / 2.0) {
				affineAngle += Math.PI;
			}

			while (affineAngle - Math.PI / 4.0 > 3 * Math.PI / 2.0) {
				affineAngle -= Math.PI;
			}

			affineAngle -= Math.PI / 4.0;
			out1 = new IntPoint[] { rightTopLeft };
			out2 = new IntPoint[]{rightBottomLeft};
			traceEdge(region, size, new UpLeftStepper(center.copy(), affineAngle),
					new DownLeftStepper(center.copy(), affineAngle), out1, out2);
			out1[0].copyTo(rightTopLeft);
			out2[0].copyTo(rightBottomLeft);

			// The window below the centre uses π as the reference angle.
			affineAngle = estimateSkewAngle(region, new IntRect(center.getX() - smallSize, center.getY(),
					2 * smallSize, smallSize).copy());
			while (affineAngle + Math.PI / 4.0 < Math.PI) {
				affineAngle += Math.PI;
			}

			while (affineAngle - Math.PI / 4.0 > Math.PI) {
				affineAngle -= Math.PI;
			}

			affineAngle -= Math.PI / 4.0;
			out1 = new IntPoint[] { rightTopRight };
			out2 = new IntPoint[]{rightBottomRight};
			traceEdge(region, size, new UpLeftStepper(center.copy(), affineAngle),
					new DownLeftStepper(center.copy(), affineAngle), out1, out2);
			out1[0].copyTo(rightTopRight);
			out2[0].copyTo(rightBottomRight);
		} catch (InvalidOperationException e) {
			return null;
		}

		// Edge lines are intersected in the order left, above, right, below window, and the last
		// is paired back with the first; a null from any pair aborts.
		PointPair leftEdge = PlaneGeometry.intersectSegments(tl, bl, tr, br);
		PointPair bottomEdge = PlaneGeometry.intersectSegments(tr, br, rightTopLeft, rightBottomLeft);
		PointPair rightTopEdge = PlaneGeometry.intersectSegments(rightTopLeft, rightBottomLeft, rightTopRight,
				rightBottomRight);
		PointPair topEdge = PlaneGeometry.intersectSegments(rightTopRight, rightBottomRight, tl, bl);
		if (null == leftEdge || null == bottomEdge || null == rightTopEdge || null == topEdge) {
			return null;
		}

		return new com.aspose.barcode.internal.grid.Quad(leftEdge.getRoundedPoint(), bottomEdge.getRoundedPoint(), topEdge.getRoundedPoint(),
				rightTopEdge.getRoundedPoint());
	}

	// Stretches the shorter side of the image so that the given point ends up in the middle.
	private static ByteBitmap resizeToCenter(ByteBitmap source, IntPoint center) {
		// Works one axis at a time, and only when the point is off the middle. The near side of
		// the point is cropped and nearest-neighbour resampled to the length of the far side,
		// while the far side is copied unchanged. E.g. width 100, x = 30: columns 0..29 stretch to
		// 70, columns 30..99 land at 70..139, and the point sits at 70 of 140.
		ByteBitmap currentSource = source;
		if (currentSource.width / 2 != center.getX()) {
			if (2 * center.getX() < currentSource.width) {
				IntRect rect = new IntRect(0, 0, center.getX(), currentSource.height);
				ByteBitmap cropped = ImageOps.cropBitmap(currentSource, rect);
				IntSize size = new IntSize(currentSource.width - center.getX(), currentSource.height);
				ByteBitmap res = ImageResampler.resampleNearest(cropped, size);
				ByteBitmap dstImage = new ByteBitmap(res.width * 2, currentSource.height);

				for (int i = 0; i < res.width; i++) {
					for (int j = 0; j < res.height; j++) {
						dstImage.setSafe(i, j, res.getSafe(i, j));
					}
				}

				for (int i = res.width; i < dstImage.width; i++) {
					for (int j = 0; j < dstImage.height; j++) {
						dstImage.setSafe(i, j, currentSource.getSafe(i - res.width + center.getX(), j));
					}
				}

				currentSource = dstImage;
			} else {
				// Point right of the middle, e.g. width 100, x = 70: columns 70..99 stretch to 70
				// wide and the new width is 140.
				IntRect rect = new IntRect(center.getX(), 0, currentSource.width - center.getX(),
						currentSource.height);
				ByteBitmap cropped = ImageOps.cropBitmap(currentSource, rect);
				IntSize size = new IntSize(center.getX(), currentSource.height);
				ByteBitmap res = ImageResampler.resampleNearest(cropped, size);
				ByteBitmap dstImage = new ByteBitmap(res.width * 2, currentSource.height);

				// Original columns 0..x, including the point's own column, are copied first, so
				// resampled column 0, which would land on that same column, is skipped below.
				for (int i = 0; i <= center.getX(); i++) {
					for (int j = 0; j < currentSource.height; j++) {
						dstImage.setSafe(i, j, currentSource.getSafe(i, j));
					}
				}

				for (int i = 1; i < res.width; i++) {
					for (int j = 0; j < res.height; j++) {
						dstImage.setSafe(i + center.getX(), j, res.getSafe(i, j));
					}
				}

				currentSource = dstImage;
			}
		}

		// The vertical pass runs on the horizontally adjusted image under the same rules, with
		// rows instead of columns; the point's y is unchanged by the first pass.
		if (currentSource.height / 2 != center.getY()) {
			if (2 * center.getY() < currentSource.height) {
				IntRect rect = new IntRect(0, 0, currentSource.width, center.getY());
				ByteBitmap cropped = ImageOps.cropBitmap(currentSource, rect);
				IntSize size = new IntSize(currentSource.width, currentSource.height - center.getY());
				ByteBitmap res = ImageResampler.resampleNearest(cropped, size);
				ByteBitmap dstImage = new ByteBitmap(currentSource.width, res.height * 2);

				for (int i = 0; i < res.width; i++) {
					for (int j = 0; j < res.height; j++) {
						dstImage.setSafe(i, j, res.getSafe(i, j));
					}
				}

				for (int i = 0; i < dstImage.width; i++) {
					for (int j = res.height; j < dstImage.height; j++) {
						dstImage.setSafe(i, j, currentSource.getSafe(i, j - res.height + center.getY()));
					}
				}

				currentSource = dstImage;
			} else {
				IntRect rect = new IntRect(0, center.getY(), currentSource.width,
						currentSource.height - center.getY());
				ByteBitmap cropped = ImageOps.cropBitmap(currentSource, rect);
				IntSize size = new IntSize(currentSource.width, center.getY());
				ByteBitmap res = ImageResampler.resampleNearest(cropped, size);
				ByteBitmap dstImage = new ByteBitmap(currentSource.width, res.height * 2);

				for (int i = 0; i < currentSource.width; i++) {
					for (int j = 0; j <= center.getY(); j++) {
						dstImage.setSafe(i, j, currentSource.getSafe(i, j));
					}
				}

				for (int i = 0; i < res.width; i++) {
					for (int j = 1; j < res.height; j++) {
						dstImage.setSafe(i, j + center.getY(), res.getSafe(i, j));
					}
				}

				currentSource = dstImage;
			}
		}

		return currentSource;
	}

	/**
	 * Returns null, not an empty list, when RegionResultFinder finds nothing; otherwise the
	 * candidates come back with scores set by assignModuleAngles.
	 */
	private List<LinePattern> detectCandidates(PixelSourceIterable pixelSource) {
		progress.checkTerminated(true);
		RegionResultFinder candidateFinder = new RegionResultFinder(bitmap, threshold, progress);
		List<LinePattern> candidates = candidateFinder.findResults(pixelSource);
		if (candidates.size() == 0)
			return null;

		progress.checkTerminated(true);
		assignModuleAngles(candidates);
		return candidates;
	}

	/**
	 * Sets each candidate's score to a skew angle measured on a crop around it. The crop spans the
	 * first five (offset 0) or seven run lengths from the centre toward each image edge along its
	 * row and column. Candidates with too few runs in any direction, or whose crop yields fewer
	 * than four Hough lines, keep their previous score.
	 */
	private void assignModuleAngles(List<LinePattern> candidates) {
		List<IntRect> rectangles = new java.util.ArrayList<IntRect>();
		List<LinePattern> measuredCandidates = new java.util.ArrayList<LinePattern>();
		for (LinePattern candidate : candidates) {
			progress.checkTerminated(true);
			int size = 7;
			if (candidate.getOffset() == 0)
				size = 5;

			IntList orientationVector = BinarizationUtils.runLengths(bitmap, candidate.getCenter().copy(),
					new IntPoint(0, candidate.getCenter().getY()));
			if (orientationVector.size() < size)
				continue;

			int left = sumCounts(orientationVector, candidate.getOffset());
			orientationVector = BinarizationUtils.runLengths(bitmap, candidate.getCenter().copy(),
					new IntPoint(bitmap.width - 1, candidate.getCenter().getY()));
			if (orientationVector.size() < size)
				continue;

			int right = sumCounts(orientationVector, candidate.getOffset());
			orientationVector = BinarizationUtils.runLengths(bitmap, candidate.getCenter().copy(),
					new IntPoint(candidate.getCenter().getX(), 0));
			if (orientationVector.size() < size)
				continue;

			int top = sumCounts(orientationVector, candidate.getOffset());
			orientationVector = BinarizationUtils.runLengths(bitmap, candidate.getCenter().copy(),
					new IntPoint(candidate.getCenter().getX(), bitmap.height - 1));
			if (orientationVector.size() < size)
				continue;

			int bottom = sumCounts(orientationVector, candidate.getOffset());
			// E.g. centre (100, 80) with left 30, right 32, top 28 and bottom 29 gives x 70, y 52,
			// width 63, height 58; the rectangle is then clipped to the bitmap.
			IntRect boundingRect = new IntRect(candidate.getCenter().getX() - left,
					candidate.getCenter().getY() - top, left + right + 1, top + bottom + 1);
			if (boundingRect.getLeft() < 0)
				boundingRect.setLeft(0);

			if (boundingRect.getTop() < 0)
				boundingRect.setTop(0);

			if (boundingRect.getBottom() > bitmap.height)
				boundingRect.setHeight(bitmap.height - boundingRect.getY());

			if (boundingRect.getRight() > bitmap.width)
				boundingRect.setWidth(bitmap.width - boundingRect.getX());

			// rectangles and measuredCandidates are appended together, so index i in the next loop
			// refers to the same candidate in both lists.
			rectangles.add(boundingRect.copy());
			measuredCandidates.add(candidate);
		}

		List<Double> candidateAngles = new java.util.ArrayList<Double>();
		for (int i = 0; i < rectangles.size(); i++) {
			progress.checkTerminated(true);
			int currentStep = 1;
			ByteBitmap currentImage = ImageOps.cropBitmap(bitmap, rectangles.get(i));
			float sharedDarkLevel = Binarizer.dominantFraction(currentImage);
			float resizeFactor = 0.8F;

			currentImage = ImageResampler.resampleBilinear(currentImage,
					new IntSize(ObjectConverter.cast(Float.valueOf(currentImage.width * resizeFactor), 13),
							ObjectConverter.cast(Float.valueOf(currentImage.height * resizeFactor), 13)));
			if (sharedDarkLevel > .9)
				currentImage = ImageOps.screenBlend(currentImage);
			else
				currentImage = ImageOps.boxBlur(currentImage, currentStep);

			FloatBitmap sw = new FloatBitmap(currentImage);
			HoughLineDetector houghDetector = new HoughLineDetector();
			FastList<LineSegment> foundLines = houghDetector.detect(sw, 0.8f);
			// After the ascending sort, removing all but the last four keeps the four lines the
			// comparator ranks highest.
			if (foundLines.size() >= 4) {
				LineSegmentComparator comparer = new LineSegmentComparator();
				java.util.Collections.sort(foundLines, comparer);
				foundLines.removeRange(0, foundLines.size() - 4);

				double skew = averageLineAngle(foundLines);
				measuredCandidates.get(i).setScore(skew);
				candidateAngles.add(skew);
			}
		}
	}

	/**
	 * Normalizes the lines in place, finds the pair whose directions are closest to parallel, and
	 * returns the mean of that pair's angles, each mapped into [0, π). With fewer than two lines
	 * the initial 1e100 is returned; the caller here passes four.
	 */
	private static double averageLineAngle(List<LineSegment> selectedLines) {
		for (LineSegment line : selectedLines) {
			line.normalize();
		}

		double minAngle = 1e100;
		double candidateAngle = 1e100;
		for (int i = 0; i < selectedLines.size(); i++) {
			LineSegment lineA = selectedLines.get(i);
			double lengthA = MathUtils.sqrt(MathUtils.pow(lineA.getDx(), 2.0) + MathUtils.pow(lineA.getDy(), 2.0));
			for (int j = i + 1; j < selectedLines.size(); j++) {
				LineSegment lineB = selectedLines.get(j);
				double lengthB = MathUtils.sqrt(MathUtils.pow(lineB.getDx(), 2.0) + MathUtils.pow(lineB.getDy(), 2.0));
				double angle = Math.acos((lineA.getDx() * lineB.getDx() + lineA.getDy() * lineB.getDy())
						/ (lengthA * lengthB));
				// acos gives 0..π; folding values above π/2 makes opposite directions count as
				// parallel, e.g. 3.0 rad becomes about 0.14.
				if (angle > Math.PI / 2.0) {
					angle = MathUtils.abs(angle - Math.PI);
				}

				if (angle < minAngle) {
					minAngle = angle;
					double affineAngleA = Math.asin(lineA.getDy() / lengthA);
					// asin gives −π/2..π/2, and negative angles are lifted by π, e.g. −0.1745
					// becomes 2.967.
					if (affineAngleA < 0)
						affineAngleA += Math.PI;

					if (affineAngleA >= Math.PI)
						affineAngleA -= Math.PI;

					double affineAngleB = Math.asin(lineB.getDy() / lengthB);
					if (affineAngleB < 0)
						affineAngleB += Math.PI;

					if (affineAngleB >= Math.PI)
						affineAngleB -= Math.PI;

					candidateAngle = (affineAngleA + affineAngleB) / 2;
				}
			}
		}

		return candidateAngle;
	}

	// Sums the first five or seven run lengths, depending on the pattern offset.
	private static int sumCounts(IntList runLengths, int offset) {
		// assignModuleAngles calls this only after checking the list has at least that many
		// entries, so the indices stay in range; e.g. runs 3, 4, 5, 4, 6 with offset 0 sum to 22.
		int sum = 0;
		int length = 7;
		if (offset == 0)
			length = 5;

		for (int i = 0; i < length; i++) {
			sum += runLengths.get(i);
		}

		return sum * 1;
	}
}
