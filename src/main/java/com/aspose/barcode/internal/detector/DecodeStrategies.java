/*
 * Each static method takes a grayscale bitmap and a DetectorContext and turns the context's
 * quadrilateral into a Match holding a sampled module grid. Most of them first call
 * GridLocator.locateCorners, read the column and row counts back from one-element arrays, and pass
 * those counts to one or more samplers. locateDefault and locateFallback chain samplers, and each
 * later sampler runs only when the one before it returned null. locateRotated builds its frame
 * from ModuleScanner run centres instead. The context is only read; locateFinderCorners,
 * locateFirstRow and locateRotated can return null.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.matching.Match;
import com.aspose.barcode.internal.matching.ScanFrame;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.locator.EdgeScanner;
import com.aspose.barcode.internal.locator.GridLocator;
import com.aspose.barcode.internal.grid.Quad;

public class DecodeStrategies
{
	public static Match locateDefault(ByteBitmap image, DetectorContext ctx)
	{
		int minDim = ctx.step;
		Quad location = ctx.region;
		float skewVal = ctx.angle;
		int threshold = ctx.threshold;
		// One-element arrays serve as out-parameters: after locateCorners, sW[0] is used as the
		// column count and sH[0] as the row count.
		int[] sW = new int[] { 0 };
		int[] sH = new int[] { 0 };
		GridLocator.locateCorners(image, location, minDim, skewVal, threshold, sW, sH);
		int cols = sW[0];
		int rows = sH[0];
		// ScanDetector.locate returns null when either count is at most 1, so RegionSampler then
		// supplies the grid.
		BitMatrix bits = ScanDetector.locate(image, location, cols, rows, threshold, ctx.scale);
		if (bits == null)
		{
			bits = RegionSampler.sampleBits(image, cols, rows, threshold, location);
		}
		return new Match(bits, location, skewVal);
	}

	public static Match locateFallback(ByteBitmap image, DetectorContext ctx)
	{
		int minDim = ctx.step;
		Quad location = ctx.region;
		float skewVal = ctx.angle;
		int threshold = ctx.threshold;
		int[] sW = new int[] { 0 };
		int[] sH = new int[] { 0 };
		GridLocator.locateCorners(image, location, minDim, skewVal, threshold, sW, sH);
		int cols = sW[0];
		int rows = sH[0];
		// Samplers are tried in a fixed order, MatrixDetector, then ScanDetector, then
		// RegionSampler, and each runs only if every earlier one returned null.
		BitMatrix bits = MatrixDetector.detectBarcode(image, location, cols, rows, true);
		if (bits == null)
		{
			bits = ScanDetector.locate(image, location, cols, rows, threshold, ctx.scale);
		}
		if (bits == null)
		{
			bits = RegionSampler.sampleBits(image, cols, rows, threshold, location);
		}
		return new Match(bits, location, skewVal);
	}

	public static Match locateFinderCorners(ByteBitmap image, DetectorContext ctx)
	{
		// The left edge is scanned inward from column 0 towards 3 and the right edge from width-1
		// towards width-4; both scans must succeed or no match is made.
		IntList ys1 = EdgeScanner.scanEdges(image, 0, 3, false);
		IntList ys2 = EdgeScanner.scanEdges(image, image.width - 1, image.width - 4, true);
		if (ys1 == null || ys2 == null)
		{
			return null;
		}
		ScanFrame frame = ModuleRefiner.refineSamples(image, ys1, ys2);
		// The score stays zero, and the points are taken straight from the context region rather
		// than from the refined frame.
		float score = 0;
		Quad location = ctx.region;
		// Corner order is top-left, top-right, bottom-right, bottom-left.
		IntPoint[] pointOfInterest = new IntPoint[] { location.topLeft, location.topRight, location.bottomRight, location.bottomLeft };
		Match result = new Match();
		result.region = frame;
		result.points = pointOfInterest;
		result.score = score;
		return result;
	}

	public static Match locateFirstRow(ByteBitmap image, DetectorContext ctx)
	{
		int[] sW = new int[] { 0 };
		int[] sH = new int[] { 0 };
		// Fixed values replace the context's step, angle and threshold: step 5, angle 0, threshold
		// 127.
		GridLocator.locateCorners(image, ctx.region, 5, 0, 127, sW, sH);
		ScanFrame bits = MatrixDetector.detectBarcode(image, ctx.region, sW[0], sH[0], true);
		if (bits == null)
		{
			return null;
		}
		return new Match(bits, ctx.region, 0);
	}

	public static Match locateStrip(ByteBitmap image, DetectorContext ctx)
	{
		Quad location = ctx.region;
		int[] sW = new int[] { 0 };
		int[] sH = new int[] { 0 };
		GridLocator.locateCorners(image, location, ctx.step, ctx.angle, ctx.threshold, sW, sH);
		// The result is not null-checked, so the returned Match can carry null bits.
		ScanFrame bits = MatrixDetector.detectBarcode(image, location, sW[0], sH[0], false);
		return new Match(bits, location, ctx.angle);
	}

	public static Match locateRotated(ByteBitmap image, DetectorContext ctx)
	{
		Quad location = ctx.region;
		int[] sW = new int[] { 0 };
		int[] sH = new int[] { 0 };
		GridLocator.locateCorners(image, location, ctx.step, ctx.angle, ctx.threshold, sW, sH);
		int cols = sW[0];
		int rows = sH[0];
		// Grids with fewer than two cells in either direction are rejected, and so are regions
		// whose top edge is not horizontal, because ModuleScanner walks straight rows and columns
		// of the region.
		if (cols <= 1 || rows <= 1) return null;
		if (location.topLeft.getY() != location.topRight.getY()) return null;
		IntList verticalSpans = null;
		// The holder arrays act as out-parameters for scanLines, and the locals are reassigned
		// from them after the call.
		IntList[] verticalSpansHolder = new IntList[] { verticalSpans };
		IntList horizontalSpans = null;
		IntList[] horizontalSpansHolder = new IntList[] { horizontalSpans };
		ModuleScanner.scanLines(image, location, cols, rows, verticalSpansHolder, horizontalSpansHolder);
		verticalSpans = verticalSpansHolder[0];
		horizontalSpans = horizontalSpansHolder[0];
		// FrameBuilder takes rows before cols and the horizontal spans before the vertical ones,
		// the reverse of the order used above.
		ScanFrame bits = FrameBuilder.build(image, location, rows, cols, horizontalSpans, verticalSpans);
		return new Match(bits, location, ctx.angle);
	}
}
