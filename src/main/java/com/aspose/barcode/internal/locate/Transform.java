/*
 * Helpers for located candidates: comparing a quad's corners with its bounding box, upscaling a
 * candidate's bitmap, cropping a quad's bounds from an image, and trimming near-blank rows from
 * the top and bottom of an image.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.Histogram;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.ImageResampler;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.MathUtils;

public class Transform {

	/**
	 * Largest distance between an outline corner and the br corner pixel it is paired with, where
	 * right and bottom lie width − 1 and height − 1 from left and top.
	 */
	public static double cornerError(Quad outline, IntRect br) {
		double err0 = 0;
		err0 = MathUtils.max(err0, PlaneGeometry.distance(outline.topLeft.copy(), new IntPoint(br.getLeft(), br.getTop())));
		err0 = MathUtils.max(err0, PlaneGeometry.distance(outline.bottomRight.copy(), new IntPoint(br.getLeft(), br.getTop() + br.getHeight() - 1)));
		err0 = MathUtils.max(err0, PlaneGeometry.distance(outline.topRight.copy(), new IntPoint(br.getLeft() + br.getWidth() - 1, br.getTop())));
		err0 = MathUtils.max(err0, PlaneGeometry.distance(outline.bottomLeft.copy(), new IntPoint(br.getLeft() + br.getWidth() - 1, br.getTop() + br.getHeight() - 1)));
		return err0;
	}
	
	public static boolean isAligned(Quad qd, double err) {
		IntRect br = qd.getBounds().copy();
		return cornerError(qd, br.copy()) <= err;
	}

	public static Candidate scaleCandidate(Candidate cand, boolean linear) {
		return scaleCandidateTo(cand, linear, 2);
	}

	/**
	 * size is a target in units of scale/17: scale 25.5 gives 1.5, so size 2 needs factor
	 * ceil(1.33) = 2 on both axes; if size is already reached, an unscaled copy is returned.
	 */
	public static Candidate scaleCandidateTo(Candidate cand, boolean linear, double size) {
		double szorig = cand.scale/17.0;
		if (size <= szorig)
			return new Candidate(cand);
	
		int factor = (int)MathUtils.ceiling((size / szorig));
		return scaleCandidateAxes(cand, linear, factor, factor);
	}
	
	/**
	 * Only sx feeds the new scale, and each bitmap side is rounded: a 51×30 bitmap with sx = sy =
	 * 2 becomes 102×60. bilinear selects the resampler; outlines are copied unchanged.
	 */
	public static Candidate scaleCandidateAxes(Candidate src, boolean bilinear, double sx, double sy) {
		Candidate result = new Candidate();
		
		result.outline = new Quad(src.outline);
		result.altOutline = new Quad(src.altOutline);
		result.scale = (float)(src.scale * sx);
		
		IntSize sz = new IntSize((int)(sx * src.bits.width + 0.5), (int)(sy * src.bits.height + 0.5));
		if (bilinear)
			result.bits = ImageResampler.resampleBilinear(src.bits, sz.copy());
		else
			result.bits = ImageResampler.resampleNearest(src.bits, sz.copy());
		
		return result;
	}

	public static ByteBitmap extract(final ByteBitmap image, final Quad qd) {
		final IntRect ext = qd.getBounds().copy();
		// copyTo writes the clipped rectangle back into ext, so the crop uses the clipped bounds.
		ImageOps.clipRectToBitmap(image, ext.copy()).copyTo(ext);
		return ImageOps.cropBitmap(image, ext.copy());
	}

	public static ByteBitmap trimRows(ByteBitmap image, float modulewidth) {
		final int DegreeStep = 4;
		final float DegreeRatio = 0.25f * 0.4f;
		return trimRowsWith(image, modulewidth, DegreeStep, DegreeRatio);
	}
	
	public static ByteBitmap trimRowsWith(ByteBitmap image, float modulewidth, int DegreeStep, float DegreeRatio) {
		float lt = modulewidth;
		// Adaptive window is a quarter of modulewidth, at least 3: modulewidth 20 gives 5, 8 gives
		// 3.
		ByteBitmap src = ThresholdBinarizer.binarizeAdaptive(image, 0.05f, MathUtils.max((int)(lt / 2.0f * 0.5f), 3)); 
		int[] profile = Histogram.rowSums(src);
		int mult = src.width;
		final float linescat = 255 * mult;
		int[] markup = new int[profile.length];
		for (int ix = 0; ix < profile.length; ix++) {
			float delta = MathUtils.abs(linescat - profile[ix]);
			int degree = (int)(delta / 255 + 0.5f);
			float ratio = delta / linescat;
			markup[ix] = 1;
			// A row is kept only if both tests pass: width 100 gives linescat 25500; a shortfall
			// of 1275 has degree 5 but ratio 0.05 and is blank, while 3060 gives 12 and 0.12 and
			// is kept.
			if (degree < DegreeStep || ratio < DegreeRatio)
				markup[ix] = 0;
		}

		// skip blank rows at the top
		int ix = 0;
		int start = ix - 1;
		while (ix < markup.length && 0 == markup[ix]) {
			start = ix;
			ix++;
		}
	
		// start ends on the first kept row: the loop leaves it on the last leading blank row, or
		// −1 when there is none, and the increment moves one past.
		start++;
		// skip blank rows at the bottom
		ix = markup.length - 1;
		// end becomes the first blank row after the last kept one, or the full length; for markup
		// [0,0,1,1,0] start is 2, end 4 and length 2.
		int end = markup.length;
		while (0 <= ix && 0 == markup[ix]) {
			end = ix;
			ix--;
		}
	
		// All-blank input gives a non-positive length here and is returned untrimmed.
		int length = end - start;
		if (length <= 0 || length == image.height)
			return new ByteBitmap(image);
	
		ByteBitmap result = new ByteBitmap(image.width, length);
		final byte[] data = image.data;
		final byte[] dst = result.data;
		int w = result.width;
		for (ix = 0; ix < length; ix++) {
			for (int iy = 0; iy < w; iy++)
				dst[ix * w + iy] = data[(ix + start) * w + iy];
		}
		
		return result;
	}
};
