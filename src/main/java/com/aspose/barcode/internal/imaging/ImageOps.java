/*
 * Static helpers for 8-bit grayscale bitmaps stored row-major, where pixel (x, y) sits at index y
 * * width + x and each byte is read as an unsigned 0..255 value through a 0xFF mask. They convert
 * between byte, short and float pixel buffers, add and strip borders, crop, and downscale by an
 * integer factor. They also rotate by any angle with nearest or bilinear sampling, or by quarter
 * turns, apply small cross-shaped and box filters, and scan line profiles for bright runs. The
 * class holds no state: most methods allocate and return a new bitmap, while copyInto and
 * copyFloatInto write into the bitmap they are given and cropRotated may change the rectangle
 * passed in. Pixel value 0 is treated as content by cropToContent and fillByNeighbourCount, and
 * 255 is the usual fill for uncovered output.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.bitmap.ShortBitmap;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.SystemException;

import java.util.ArrayList;
import java.util.List;

public class ImageOps {
	/**
	 * Widens each byte to its unsigned value, so a stored -1 becomes 255.0f. The loop runs over
	 * the destination length and assumes both buffers hold width * height pixels.
	 */
	public static FloatBitmap toFloatBitmap(ByteBitmap source) {
		FloatBitmap dst = new FloatBitmap(source.width, source.height);

		float[] bf = dst.data;
		byte[] ba = source.data;

		for (int x = 0; x < bf.length; x++) {
			bf[x] = (float) (0x000000ff & ba[x]);
		}
		return dst;
	}

	public static ByteBitmap toByteBitmap(FloatBitmap source) {
		ByteBitmap dst = new ByteBitmap(source.width, source.height);

		float[] bf = source.data;
		byte[] ba = dst.data;

		for (int x = 0; x < bf.length; x++) {
			// Adding 0.5 before the clamp and the truncating cast rounds to nearest. For example,
			// 127.6 gives 128.1 and is stored as 128 (signed byte -128); anything at or above
			// 254.5 ends as 255, and anything below 0.5 ends as 0.
			float tt = bf[x] + 0.5f;
			if (tt < 0) {
				tt = 0;
			}
			if (255 < tt) {
				tt = 255;
			}
			ba[x] = (byte) tt;
		}

		return dst;
	}

	public static ShortBitmap toShortBitmap(ByteBitmap source) {
		ShortBitmap dst = new ShortBitmap(source.width, source.height);

		short[] sa = dst.getData();
		byte[] ba = source.data;

		for (int x = 0; x < sa.length; x++) {
			sa[x] = (short) (0x000000ff & ba[x]);
		}

		return dst;
	}

	public static ByteBitmap toByteBitmapFromShort(ShortBitmap source) {
		ByteBitmap dst = new ByteBitmap(source.getWidth(), source.getHeight());

		short[] ss = source.getData();
		byte[] ba = dst.data;

		for (int i = 0; i < ss.length; i++) {
			short tt = ss[i];
			// Shorts are already whole, so values are only clamped to 0..255 with no rounding: 300
			// becomes 255 and -5 becomes 0.
			if (tt < 0) {
				tt = 0;
			}
			if (255 < tt) {
				tt = 255;
			}
			ba[i] = (byte) tt;
		}

		return dst;
	}

	public static ByteBitmap addBorder(ByteBitmap source, int borderSize) {
		// Pads with 0xFF, which reads as 255, so the frame is white under the 0-is-content
		// convention used by cropToContent.
		return ImageOps.addBorderWithValue(source, borderSize,
				(byte) 0xFF);
	}

	public static ByteBitmap addBorderWithValue(
			ByteBitmap source, int borderSize, byte background)
    {

		// The new bitmap is pre-filled with background, so only the source rows need copying. A
		// 10x5 source with borderSize 2 gives 14x9, and source row y lands at index (y + 2) * 14 +
		// 2.
		ByteBitmap ret = new ByteBitmap(source.width + borderSize * 2,
				source.height + borderSize * 2, background);

		int height = source.height;
		int width = source.width;

		byte[] dst = ret.data;
		byte[] src = source.data;

		for (int y = 0; y < height; y++) {
			int srcPos = y * source.width;
			int dstPos = (y + borderSize) * ret.width + borderSize;
			for (int x = 0; x < width; x++) {
				dst[dstPos + x] = src[srcPos + x];
			}
		}

		return ret;
	}

	public static ByteBitmap removeBorder(ByteBitmap source,
			int boderSize)
    {
		// Each side must keep at least one pixel, so the smaller side must be at least 2 *
		// boderSize + 1. A 10x5 bitmap with boderSize 2 passes and shrinks to 6x1, while boderSize
		// 3 throws SystemException.
		if (MathUtils.min(source.width, source.height) < 2 * boderSize + 1)
        {
			throw new SystemException(
					"Incorrect bitmap size in ReduceBitmap");
		}

		ByteBitmap ret = new ByteBitmap(source.width - 2 * boderSize,
				source.height - 2 * boderSize, (byte) 255);

		int height = ret.height;
		int width = ret.width;

		byte[] dst = ret.data;
		byte[] src = source.data;

		for (int y = 0; y < height; y++) {
			int dstPos = y * ret.width;
			// Rows are read from offset (boderSize, boderSize), the inverse of the placement in
			// addBorderWithValue.
			int srcPos = (y + boderSize) * source.width + boderSize;
			for (int x = 0; x < width; x++) {
				dst[dstPos + x] = src[srcPos + x];
			}
		}

		return ret;
	}

	/**
	 * For b greater than 0 this is the ceiling of a / b: 10 and 3 give 3 with remainder 1, hence
	 * 4, while 9 and 3 give exactly 3. A negative a leaves a non-positive remainder, so truncation
	 * toward zero is already the ceiling. A b of 0 throws ArithmeticException.
	 */
	public static int ceilDiv(int a, int b) {
		// round up
		int div = a / b;
		if (0 < (a - div * b)) {
			div = div + 1;// ceil
		}
		return div;
	}

	/**
	 * The output size is the ceiling of the source size over scale, and each output pixel is the
	 * truncated mean of its scale x scale block. Blocks before the last row and column always lie
	 * fully inside the source, so they index the array directly. The last row and last column may
	 * cover fewer source pixels and are handled separately with bounds checks, each averaging only
	 * the pixels that exist.
	 */
	public static ByteBitmap downscaleAverage(ByteBitmap source, int scale) {
		int height = ceilDiv(source.height, scale);
		int width = ceilDiv(source.width, scale);

		ByteBitmap bmp = new ByteBitmap(width, height, (byte) 0);
		byte[] ba = source.data;
		int x, y, xx, yy;

		for (y = 0; y < height - 1; y++) {
			for (x = 0; x < width - 1; x++) {
				int colSum = 0;
				int colCnt = 0;
				for (yy = 0; yy < scale; yy++) {
					for (xx = 0; xx < scale; xx++) {
						int pos = (y * scale + yy) * source.width
								+ (x * scale + xx);
						colSum += 0x000000ff & ba[pos];
						colCnt++;
					}
				}
				if (colCnt == 0) {
					colCnt = 1; 
				}
				bmp.setValue(x, y, (byte) (colSum / colCnt));
			}
		}
		// Handles the last output row, leaving out the corner, which the last-column pass covers.
		// For a 10x7 source at scale 3 the output is 4x3, and this row's blocks span only source
		// row 6.
		y = height - 1;
		for (x = 0; x < width - 1; x++) {
			int colSum = 0;
			int colCnt = 0;
			for (yy = 0; yy < scale; yy++) {
				for (xx = 0; xx < scale; xx++) {
					int gx = x * scale + xx;
					int gy = y * scale + yy;
					if (source.width > gx && source.height > gy) {
						colCnt++;
						colSum += 0x000000ff & source.getValue(gx, gy);
					}
				}
			}
			if (colCnt == 0) {
				colCnt = 1; 
			}
			bmp.setValue(x, y, (byte) (colSum / colCnt));
		}
		// Handles the last output column for every row, corner included. In the 10x7, scale 3 case
		// it reads only source column 9, so the corner averages the single pixel (9, 6).
		x = width - 1;
		for (y = 0; y < height; y++) {
			int colSum = 0;
			int colCnt = 0;
			for (yy = 0; yy < scale; yy++) {
				for (xx = 0; xx < scale; xx++) {
					int gx = x * scale + xx;
					int gy = y * scale + yy;
					if (source.width > gx && source.height > gy) {
						colCnt++;
						colSum += 0x000000ff & source.getValue(gx, gy);
					}
				}
			}
			if (colCnt == 0) {
				colCnt = 1; 
			}
			bmp.setValue(x, y, (byte) (colSum / colCnt));
		}
		return bmp;
	}

	/**
	 * Each output pixel copies the top-left pixel of its block. h1 holds the source width, so (y *
	 * h1 + x) * scale is the index of source pixel (x * scale, y * scale), which ceilDiv keeps
	 * inside the source.
	 */
	public static ByteBitmap downscaleSample(ByteBitmap source, int scale) {
		int height = ceilDiv(source.height, scale);
		int width = ceilDiv(source.width, scale);
		int h1 = source.width;

		ByteBitmap bmp = new ByteBitmap(width, height, (byte) 255);
		byte[] dst = bmp.data;
		byte[] src = source.data;

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				dst[y * width + x] = src[(y * h1 + x) * scale];
			}
		}

		return bmp;
	}

	/**
	 * Averages the block's left column and top row sampled together over cnt steps. The sum of two
	 * samples per step is divided by twice cnt, so the output is their mean.
	 */
	public static ByteBitmap downscaleCross(ByteBitmap source, int scale) {

		int height = ceilDiv(source.height, scale);
		int width = ceilDiv(source.width, scale);
		int h1 = source.width;

		ByteBitmap bmp = new ByteBitmap(width, height, (byte) 255);
		byte[] dst = bmp.data;

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int colSumH = 0;
				int colSumV = 0;
				int cnt = 0;

				int yy_ = y * scale;// top row of the block
				int xx_ = x * scale;// left column of the block

				for (int i = 0; i < scale; i++) {

					int xx = xx_ + i;// i-th column
					int yy = yy_ + i;// i-th row

					// The column sample and the row sample must both lie inside, so near the right
					// or bottom edge both are cut to the same count. With scale 4 and only 2
					// columns left, cnt is 2 and the block's lower rows go unsampled as well.
					if (source.width > xx && source.height > yy) {
						// left column of the block
                        colSumH += 0x000000ff & source.getValue(xx_, yy);

						// top row of the block
						colSumV += 0x000000ff & source.getValue(xx, yy_);

						cnt++;
					}
				}
				if (cnt > 0) {
					// average
					dst[y * width + x] = (byte) ((colSumH + colSumV) / (2 * cnt));
				}
			}
		}
		return bmp;
	}

	/**
	 * Each output pixel is the five-pixel cross median around source pixel (x * scale, y * scale).
	 * Output row 0 and column 0 sample source row or column 0, fail the test below and keep the
	 * fill value 255. A null source returns null.
	 */
	public static ByteBitmap downscaleFiltered(ByteBitmap source, int scale)
    {
		if (source == null) return null;

		int height = ceilDiv(source.height, scale);
		int width = ceilDiv(source.width, scale);

		ByteBitmap bmp = new ByteBitmap(width, height, (byte) 255);

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {

				int xx = x * scale;
				int yy = y * scale;

				if (xx > 0 && yy > 0 && xx < source.width
						&& yy < source.height) { 
					byte val = medianPixel(source, xx, yy);
					bmp.setValue(x, y, val); 
				}
			}
		}
		return bmp;
	}

	// Median-like value of the pixel and its four direct neighbours; border pixels are returned unchanged
	public static byte medianPixel(ByteBitmap buf, int x, int y) {
		if (x != 0 && y != 0 && x != buf.width - 1 && y != buf.height - 1) {
			byte v = buf.getValue(x, y);
			byte v1 = buf.getValue(x + 1, y);
			byte v2 = buf.getValue(x - 1, y);
			byte v3 = buf.getValue(x, y + 1);
			byte v4 = buf.getValue(x, y - 1);

			// After these two swaps both pairs are ordered: v <= v1 and v2 <= v3.
			if ((v & 0xff) > (v1 & 0xff)) {
				byte z = v;
				v = v1;
				v1 = z;
			}
			if ((v2 & 0xff) > (v3 & 0xff)) {
				byte z = v2;
				v2 = v3;
				v3 = z;
			}
			// The smaller pair minimum is the least of the first four values, with three values at
			// least as large. It can therefore be dropped: it is replaced by the up neighbour v4,
			// and that pair is reordered.
			if ((v & 0xff) < (v2 & 0xff)) {
				v = v4;
				if ((v & 0xff) > (v1 & 0xff)) {
					byte z = v;
					v = v1;
					v1 = z;
				}
			} else {
				v2 = v4;
				if ((v2 & 0xff) > (v3 & 0xff)) {
					byte z = v2;
					v2 = v3;
					v3 = z;
				}
			}
			byte result;
			// The median of the five is now the second smallest of the two ordered pairs: the
			// larger minimum, capped by the other pair's maximum. For centre 10, right 50, left
			// 30, down 20 and up 40, the pairs end as (40, 50) and (20, 30), and the result is 30.
			if ((v & 0xff) < (v2 & 0xff)) {
				result = (v1 & 0xff) < (v2 & 0xff) ? v1 : v2;
			} else {
				result = (v3 & 0xff) < (v & 0xff) ? v3 : v;
			}
			return result;
		}
		return buf.getValue(x, y);
	}

	/**
	 * Finds the tight bounding box of all pixels equal to 0. If bottom is still -1 afterwards, no
	 * zero pixel exists, and a 1x1 white bitmap is returned instead of an empty one. Zeros only at
	 * (3, 2) and (5, 4) give a 3x3 crop starting at (3, 2).
	 */
	public static ByteBitmap cropToContent(ByteBitmap src) {
		int left = src.width - 1, right = -1;
		int top = src.height - 1, bottom = -1;
		for (int y = 0; y < src.height; y++) {
			for (int x = 0; x < src.width; x++) {
				if (src.getValue(x, y) == 0) {
					top = MathUtils.min(top, y);
					bottom = MathUtils.max(bottom, y);

					left = MathUtils.min(left, x);
					right = MathUtils.max(right, x);
				}
			}
		}
		if (-1 == bottom) {
			return new ByteBitmap(1, 1, (byte) 255);
		}
		IntRect newRc = new IntRect(left, top, right - left + 1, bottom - top + 1);
		ByteBitmap tmp = new ByteBitmap(newRc.getWidth(), newRc.getHeight());

		byte[] dst = tmp.data;
		byte[] src1 = src.data;

		int dstPos = 0;
		// srcPos steps down one full source stride per row, while dstPos advances by the crop
		// width.
		int srcPos = top * src.width + left;

		for (int y = 0; y < newRc.getHeight(); y++) {
			for (int x = 0; x < newRc.getWidth(); x++) {
				dst[dstPos + x] = src1[srcPos + x];
			}
			srcPos += src.width;
			dstPos += tmp.width;
		}
		return tmp;
	}

	public static ByteBitmap invert(ByteBitmap source) {
		ByteBitmap dest = new ByteBitmap(source);
		byte[] dba = dest.data;

		for (int x = 0; x < dba.length; x++) {
			// No mask is needed, because 0xFF minus the signed byte wraps to the same byte as 255
			// minus the unsigned value. A stored -1 (255) gives 256, cast to 0; a stored -128
			// (128) gives 383, cast to 127.
			dba[x] = (byte) (0xFF - dba[x]);
		}

		return dest;
	}

	/**
	 * The output has the source size and each pixel becomes its box mean from the integral
	 * image, rounded and clamped to 0..255.
	 */
	public static ByteBitmap boxBlur(ByteBitmap src,
			int NeighboursSize) {
		float[] mean = new float[1];

		int height = src.height;
		int width = src.width;

		ByteBitmap dst = new ByteBitmap(width, height);
		IntegralImage integral = new IntegralImage(src);

		byte[] dba = dst.data;

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				mean[0] = integral.boxMean(x, y, NeighboursSize);

				// Clamping before adding 0.5 keeps the cast in range: 255 becomes 255.5, which
				// truncates to 255.
				if (255 < mean[0]) {
					mean[0] = 255;
				}
				if (mean[0] < 0) {
					mean[0] = 0;
				}

				dba[y * width + x] = (byte) (mean[0] + 0.5f);
			}
		}

		return dst;
	}

	/**
	 * Blends each pixel's integral-image box mean, taken with size 1, with half the pixel's own
	 * value using the screen formula a + m - a * m / 255. The result never falls below the larger
	 * input. A pixel of 200 with mean 100 gives alpha 100 and 100 + 100 - 39.2 = 160.8, stored as
	 * 161.
	 */
	public static ByteBitmap screenBlend(ByteBitmap src) {
		float[] mean = new float[1];

		int height = src.height;
		int width = src.width;

		ByteBitmap dst = new ByteBitmap(width, height);
		IntegralImage integral = new IntegralImage(src);

		byte[] dba = dst.data;

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				mean[0] = integral.boxMean(x, y, 1);

				if (255 < mean[0]) {
					mean[0] = 255;
				}
				if (mean[0] < 0) {
					mean[0] = 0;
				}

				float alpha = 0.5f * (0x000000FF & src.getValue(x, y));

				mean[0] = alpha + mean[0] - (alpha * mean[0]) / 255;
				if (mean[0] > 255) {
					mean[0] = 255;
				}

				dba[y * width + x] = (byte) (mean[0] + 0.5f);
			}
		}

		return dst;
	}

	/**
	 * Rotates about the top-left origin with nearest sampling, keeping the source size. Each
	 * output pixel (j, i) is mapped through the matrix to a source position, rounded and copied;
	 * positions outside the source keep background. fBackward flips the signs of the sine terms
	 * and so turns the other way.
	 */
	public static ByteBitmap rotate(ByteBitmap src, double rad,
			byte background, boolean fBackward)
    {
		ByteBitmap dst = new ByteBitmap(src.width, src.height, background);

		float alpha11, alpha12, alpha21, alpha22;

		if (fBackward) {
			alpha11 = (float) Math.cos(rad);
			alpha12 = (float) Math.sin(rad);
			alpha21 = (float) -Math.sin(rad);
			alpha22 = (float) Math.cos(rad);
		} else {
			alpha11 = (float) Math.cos(rad);
			alpha12 = (float) -Math.sin(rad);
			alpha21 = (float) Math.sin(rad);
			alpha22 = (float) Math.cos(rad);
		}

		for (int i = 0; i < dst.height; i++) {
			for (int j = 0; j < dst.width; j++) {
				float x1 = alpha11 * j + alpha12 * i;
				float y1 = alpha21 * j + alpha22 * i;

				// Adding 0.5 and casting rounds to nearest for non-negative values. Because the
				// cast truncates toward zero, positions down to just above -1.5 also become 0 and
				// are sampled from the first row or column.
				int temp1 = (int) (x1 + 0.5f);
				int temp2 = (int) (y1 + 0.5f);

				boolean b1 = (temp2 < 0);
				boolean b2 = (src.height <= temp2);
				boolean b3 = (temp1 < 0);
				boolean b4 = (src.width <= temp1);

				if (b1 | b2 | b3 | b4) {
					continue;
				}

				dst.setValue(j, i, src.getValue(temp1, temp2));
			}
		}

		return dst;
	}

	public static ByteBitmap rotateBilinear(ByteBitmap src, IntSize srcResolution,
			FloatPoint dstPOI, double rad, byte background,
			boolean fBackward)
    {
		// Same as rotateBilinearAbout with the pivot at (0, 0).
		return ImageOps.rotateBilinearAbout(src, srcResolution, new FloatPoint(
				0, 0), dstPOI, rad, background, fBackward);
	}

	public static ByteBitmap rotateBilinearAbout(ByteBitmap src,
			IntSize newResolution, FloatPoint srcAbout, FloatPoint dstPOI,
			double rad, byte background, boolean fBackward)
    {
		// Each destination pixel (j, i) is shifted by -srcAbout, rotated and shifted by dstPOI,
		// giving a fractional source position. The output size comes from newResolution, and
		// uncovered pixels keep background.
		ByteBitmap dst = new ByteBitmap(newResolution.getWidth(),
				newResolution.getHeight(), background);
		float alpha11, alpha12, alpha21, alpha22;

		if (fBackward) {
			alpha11 = (float) Math.cos(rad);
			alpha12 = (float) Math.sin(rad);
			alpha21 = (float) -Math.sin(rad);
			alpha22 = (float) Math.cos(rad);
		} else {
			alpha11 = (float) Math.cos(rad);
			alpha12 = (float) -Math.sin(rad);
			alpha21 = (float) Math.sin(rad);
			alpha22 = (float) Math.cos(rad);
		}

		byte[] dba = dst.data;
		byte[] sba = src.data;

		int dstWidth = dst.width;
		int srcWidth = src.width;

		for (int i = 0; i < dst.height; i++) {
			for (int j = 0; j < dst.width; j++) {
				float xx = alpha11 * (j - srcAbout.getX()) + alpha12
						* (i - srcAbout.getY()) + dstPOI.getX();
				float yy = alpha21 * (j - srcAbout.getX()) + alpha22
						* (i - srcAbout.getY()) + dstPOI.getY();
				// The cast truncates toward zero, so positions between -1 and 0 count as index 0
				// and pass the bounds test below.
				int xx_ = (int) xx;
				int yy_ = (int) yy;

				if ((0 <= yy_) & (src.height > yy_) & (0 <= xx_)
						& (src.width > xx_)) {
					// Interpolation needs the right and lower neighbours, so pixels on the last
					// source row or column are copied without it.
					if (src.height - 1 > yy_ && src.width - 1 > xx_) {
						int posSrc = yy_ * srcWidth + xx_;

						float b1 = 0x000000FF & sba[posSrc];
						float b2 = 0x000000FF & sba[posSrc + 1];
						float b3 = 0x000000FF & sba[posSrc + srcWidth];
						float b4 = 0x000000FF & sba[posSrc + srcWidth + 1];

						float dx = xx - xx_;
						float dy = yy - yy_;

						// Each corner is weighted by the area opposite it. With dx 0.25, dy 0.5
						// and corners 0, 100, 0, 100 (top-left, top-right, bottom-left,
						// bottom-right), the value is 12.5 + 12.5 = 25; adding 0.5 gives 25.5,
						// which truncates to 25.
						float temp = b1 * (1 - dx) * (1 - dy) + b2 * dx
								* (1 - dy) + b3 * dy * (1 - dx) + b4 * dx * dy;

						temp += 0.5f;

						if (temp < 0) {
							temp = 0;
						}
						if (255 < temp) {
							temp = 255;
						}

						dba[i * dstWidth + j] = (byte) temp;
					} else {
						dba[i * dstWidth + j] = sba[yy_ * srcWidth + xx_];
					}
				}
			}
		}

		return dst;
	}

	/**
	 * Works like rotateBilinearAbout without a pivot shift, but samples the nearest pixel. The
	 * rotated position is offset by dstPOI and rounded, with the same truncation near -1 as
	 * rotate.
	 */
	public static ByteBitmap rotateNearest(ByteBitmap src,
			IntSize newResolution, FloatPoint dstPOI, double rad,
			byte background, boolean fBackward)
    {
		ByteBitmap dst = new ByteBitmap(newResolution.getWidth(),
				newResolution.getHeight(), background);

		float alpha11, alpha12, alpha21, alpha22;

		if (fBackward) {
			alpha11 = (float) Math.cos(rad);
			alpha12 = (float) Math.sin(rad);
			alpha21 = (float) -Math.sin(rad);
			alpha22 = (float) Math.cos(rad);
		} else {
			alpha11 = (float) Math.cos(rad);
			alpha12 = (float) -Math.sin(rad);
			alpha21 = (float) Math.sin(rad);
			alpha22 = (float) Math.cos(rad);
		}

		for (int i = 0; i < dst.height; i++) {
			for (int j = 0; j < dst.width; j++) {
				float x1 = alpha11 * j + alpha12 * i;
				float y1 = alpha21 * j + alpha22 * i;

				int temp1 = (int) (x1 + 0.5f + dstPOI.getX());
				int temp2 = (int) (y1 + 0.5f + dstPOI.getY());

				boolean b1 = (temp2 < 0);
				boolean b2 = (src.height <= temp2);
				boolean b3 = (temp1 < 0);
				boolean b4 = (src.width <= temp1);

				if (b1 | b2 | b3 | b4) {
					continue;
				}

				dst.setValue(j, i, src.getValue(temp1, temp2));
			}
		}

		return dst;
	}

	/**
	 * Subtracts dstPOI and applies the inverse of the matrix that rotateNearest and rotateBilinear
	 * use for the same fBackward. A source point therefore maps to the destination position that
	 * sampled it, ignoring rounding. A quarter turn of (10, 0) with fBackward false and dstPOI at
	 * the origin gives about (0, -10).
	 */
	public static List<FloatPoint> rotatePoints(
			List<FloatPoint> pixPoints, FloatPoint dstPOI, double rad, boolean fBackward)
    {
		List<FloatPoint> ret = new ArrayList<FloatPoint>();

		float alpha11, alpha12, alpha21, alpha22;

		if (fBackward) {
			alpha11 = (float) Math.cos(rad);
			alpha12 = (float) -Math.sin(rad);
			alpha21 = (float) Math.sin(rad);
			alpha22 = (float) Math.cos(rad);
		} else {
			alpha11 = (float) Math.cos(rad);
			alpha12 = (float) Math.sin(rad);
			alpha21 = (float) -Math.sin(rad);
			alpha22 = (float) Math.cos(rad);
		}

		float x1, y1, x, y;
		for (int i = 0; i < pixPoints.size(); i++)
        {
			x = pixPoints.get(i).getX() - dstPOI.getX();
			y = pixPoints.get(i).getY() - dstPOI.getY();
			x1 = alpha11 * x + alpha12 * y;
			y1 = alpha21 * x + alpha22 * y;
			ret.add(new FloatPoint(x1, y1).copy());
		}
		return ret;
	}

	public static IntRect clipRectToBitmap(ByteBitmap src, IntRect rect)
    {
		return intersectRect(rect, src.width, src.height);
	}

	/**
	 * Clips a rectangle to the area from (0, 0) to (newWidth, newHeight) by raising left and top
	 * to 0 and lowering the right and bottom edges to the limits. A rectangle wholly outside comes
	 * back with zero or negative size; one whose right edge is -5 returns left 0 and width -5.
	 */
	public static IntRect intersectRect(IntRect rect, int newWidth, int newHeight)
    {
		int Ytop = rect.getY();
		int Xleft = rect.getX();
		if (Ytop < 0) {
			Ytop = 0;
		}
		if (Xleft < 0) {
			Xleft = 0;
		}

		int Xright = rect.getRight();
		int Ybottom = rect.getBottom();
		if (newWidth < Xright) {
			Xright = newWidth;
		}
		if (newHeight < Ybottom) {
			Ybottom = newHeight;
		}
		return new IntRect(Xleft, Ytop, Xright - Xleft, Ybottom - Ytop);
	}

	/**
	 * Pastes the whole source with its top-left at (offsetX, offsetY), clipped to the destination;
	 * negative offsets skip leading source columns or rows. A 4x4 source put into a 5x5
	 * destination at (3, -1) copies source rows 1..3 and columns 0..1 to destination rows 0..2,
	 * columns 3..4.
	 */
	public static void copyFloatInto(FloatBitmap srcBitmap,
			FloatBitmap dstBitmap, int offsetX, int offsetY)
    {
		int srcWidth = srcBitmap.width;
		int dstWidth = dstBitmap.width;

		float[] src = srcBitmap.data;
		float[] dst = dstBitmap.data;

		int startOffsetX = 0;
		int startOffsetY = 0;

		if (offsetX < 0) {
			startOffsetX = -offsetX;
		}
		if (offsetY < 0) {
			startOffsetY = -offsetY;
		}

		int dstWidthEnd = dstWidth - offsetX;
		int dstHeightEnd = dstBitmap.height - offsetY;

		int width = MathUtils.min(srcBitmap.width, dstWidthEnd);
		int height = MathUtils.min(srcBitmap.height, dstHeightEnd);

		for (int y = startOffsetY; y < height; y++) {
			int srcPos = y * srcWidth;
			int dstPos = (y + offsetY) * dstWidth;
			for (int x = startOffsetX; x < width; x++) {
				dst[dstPos + x + offsetX] = src[srcPos + x];
			}
		}
	}

	/**
	 * Byte version of copyFloatInto with the same clipping rules.
	 */
	public static void copyInto(ByteBitmap srcBitmap, ByteBitmap dstBitmap,
			int offsetX, int offsetY)
    {
		int srcWidth = srcBitmap.width;
		int dstWidth = dstBitmap.width;

		byte[] src = srcBitmap.data;
		byte[] dst = dstBitmap.data;

		int startOffsetX = 0;
		int startOffsetY = 0;
		if (offsetX < 0) {
			startOffsetX = -offsetX;
		}
		if (offsetY < 0) {
			startOffsetY = -offsetY;
		}

		int dstWidthEnd = dstWidth - offsetX;
		int dstHeightEnd = dstBitmap.height - offsetY;

		int width = MathUtils.min(srcBitmap.width, dstWidthEnd);
		int height = MathUtils.min(srcBitmap.height, dstHeightEnd);

		for (int y = startOffsetY; y < height; y++) {
			int srcPos = y * srcWidth;
			int dstPos = (y + offsetY) * dstWidth;
			for (int x = startOffsetX; x < width; x++) {
				dst[dstPos + x + offsetX] = src[srcPos + x];
			}
		}
	}

	public static FloatBitmap cropFloat(FloatBitmap srcBitmap,
			IntRect cropRect)
    {
		// The rectangle must lie fully inside the source, or ArgumentException is thrown; rows are
		// then copied one by one into a bitmap of the rectangle's size.
		if ((cropRect.getLeft() < 0) || (cropRect.getTop() < 0)
				|| (cropRect.getRight() > srcBitmap.width)
				|| (cropRect.getBottom() > srcBitmap.height)) {
			throw new ArgumentException("Incorrect rectangle.");
		}

		FloatBitmap dst_bf = new FloatBitmap(cropRect.getWidth(),
				cropRect.getHeight());

		float[] src = srcBitmap.data;
		float[] dst = dst_bf.data;

		for (int row = 0; row < cropRect.getHeight(); row++) {
			int srcPos = (row + cropRect.getTop()) * srcBitmap.width
					+ cropRect.getLeft();
			int dstPos = row * dst_bf.width;
			for (int col = 0; col < cropRect.getWidth(); col++) {
				dst[dstPos + col] = src[srcPos + col];
			}
		}
		return dst_bf;
	}

	public static ByteBitmap cropBitmap(ByteBitmap srcBitmap,
			IntRect cropRect)
    {
		// Same bounds rule and row copy as cropFloat, for byte pixels.
		if ((cropRect.getLeft() < 0) || (cropRect.getTop() < 0)
				|| (cropRect.getRight() > srcBitmap.width)
				|| (cropRect.getBottom() > srcBitmap.height)) {
			throw new ArgumentException("Incorrect rectangle.");
		}

		ByteBitmap dst_bf = new ByteBitmap(cropRect.getWidth(),
				cropRect.getHeight());

		byte[] src = srcBitmap.data;
		byte[] dst = dst_bf.data;

		for (int row = 0; row < cropRect.getHeight(); row++) {
			int srcPos = (row + cropRect.getTop()) * srcBitmap.width
					+ cropRect.getLeft();
			int dstPos = row * dst_bf.width;
			for (int col = 0; col < cropRect.getWidth(); col++) {
				dst[dstPos + col] = src[srcPos + col];
			}
		}
		return dst_bf;
	}

	public static ByteBitmap cropRotated(ByteBitmap srcBitmap,
			IntRect cropRect, int cropRotated)
    {
		// Only 90, 180 and 270 rotate the crop; any other cropRotated value gives a plain crop.
		// Left and top are raised to 0 through setters on the rectangle passed in, so the caller
		// sees that change.
		if (cropRect.getLeft() < 0) {
			cropRect.setLeft(0);
		}
		if (cropRect.getTop() < 0) {
			cropRect.setTop(0);
		}

		// An overshooting right edge is pulled in to one short of the width, giving a new width of
		// width - left - 1; for a 100-wide bitmap with left 10, that is 89. The bottom is handled
		// the same way.
		if (cropRect.getRight() > srcBitmap.width) {
			cropRect = new IntRect(cropRect.getLeft(), cropRect.getTop(),
					srcBitmap.width - cropRect.getLeft() - 1, cropRect.getHeight());
		}
		if (cropRect.getBottom() > srcBitmap.height) {
			cropRect = new IntRect(cropRect.getLeft(), cropRect.getTop(),
					cropRect.getWidth(), srcBitmap.height - cropRect.getTop()
							- 1);
		}

		// A rectangle still outside after clamping yields null rather than an exception.
		if ((cropRect.getLeft() < 0) || (cropRect.getTop() < 0)
				|| (cropRect.getRight() > srcBitmap.width)
				|| (cropRect.getBottom() > srcBitmap.height)) {
			return null;
		}

		if (cropRotated == 90) {
			return ImageOps.rotate90Crop(srcBitmap, cropRect.copy());
		}
		if (cropRotated == 180) {
			return ImageOps.rotate180Crop(srcBitmap, cropRect.copy());
		}
		if (cropRotated == 270) {
			return ImageOps.rotate270Crop(srcBitmap, cropRect.copy());
		}

		return cropBitmap(srcBitmap, cropRect);
	}

	private static ByteBitmap rotate90Crop(ByteBitmap srcBitmap,
			IntRect cropRect)
    {
		// Crops and turns a quarter counterclockwise in one pass. Rectangle pixel (col, row) lands
		// at (row, height - 1 - col) in the swapped-size output, so the rectangle's top-right
		// becomes the output's top-left.
		ByteBitmap dst_bf = new ByteBitmap(cropRect.getHeight(),
				cropRect.getWidth());

		byte[] src = srcBitmap.data;
		byte[] dst = dst_bf.data;

		for (int row = 0; row < cropRect.getHeight(); row++) {
			int srcPos = (row + cropRect.getTop()) * srcBitmap.width
					+ cropRect.getLeft();
			for (int col = 0; col < cropRect.getWidth(); col++) {
				int dstPos = (dst_bf.height - 1 - col) * dst_bf.width + row;
				dst[dstPos] = src[srcPos + col];
			}
		}
		return dst_bf;
	}

	private static ByteBitmap rotate180Crop(ByteBitmap srcBitmap,
			IntRect cropRect)
    {
		ByteBitmap dst_bf = new ByteBitmap(cropRect.getWidth(),
				cropRect.getHeight());

		byte[] src = srcBitmap.data;
		byte[] dst = dst_bf.data;

		for (int row = 0; row < cropRect.getHeight(); row++) {
			int srcPos = (row + cropRect.getTop()) * srcBitmap.width
					+ cropRect.getLeft();
			for (int col = 0; col < cropRect.getWidth(); col++) {
				// Both axes are reversed, so the rectangle's top-left pixel lands at the output's
				// bottom-right.
				int dstPos = (dst_bf.height - 1 - row) * dst_bf.width
						+ (dst_bf.width - 1 - col);
				dst[dstPos] = src[srcPos + col];
			}
		}
		return dst_bf;
	}

	private static ByteBitmap rotate270Crop(ByteBitmap srcBitmap,
			IntRect cropRect)
    {
		// Crops and turns a quarter clockwise. Rectangle pixel (col, row) lands at (width - 1 -
		// row, col), so its top-left becomes the output's top-right.
		ByteBitmap dst_bf = new ByteBitmap(cropRect.getHeight(),
				cropRect.getWidth());

		byte[] src = srcBitmap.data;
		byte[] dst = dst_bf.data;

		for (int row = 0; row < cropRect.getHeight(); row++) {
			int srcPos = (row + cropRect.getTop()) * srcBitmap.width
					+ cropRect.getLeft();
			for (int col = 0; col < cropRect.getWidth(); col++) {
				int dstPos = col * dst_bf.width + dst_bf.width - 1 - row;
				dst[dstPos] = src[srcPos + col];
			}
		}
		return dst_bf;
	}

	// Sets a pixel to 0 when more than threshold pixels of its 3x3 neighbourhood are 0 in the source
	public static ByteBitmap fillByNeighbourCount(ByteBitmap source, int threshold)
    {
		ByteBitmap ret = new ByteBitmap(source);
		// Each count ends as the number of zero pixels in the 3x3 block around that pixel, itself
		// included. It never exceeds 9, so it fits in a byte.
		ByteBitmap counts = new ByteBitmap(source.width, source.height);

		int width = source.width;
		int height = source.height;

		byte[] cnt = counts.data;
		byte[] dst = ret.data;

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// ret is written only in the second pass, so reading it here still sees the source
				// values.
				if (0 == ret.data[y * width + x]) {
					// Interior pixels have all eight neighbours and update counts by direct index;
					// edge pixels go through coordinate checks instead.
					if (x != 0 && y != 0 && x != width - 1 && y != height - 1) {
						for (int dy = -1; dy <= 1; dy++) {
							int pos = (y + dy) * width + x;
							for (int dx = -1; dx <= 1; dx++) {
								cnt[pos + dx] = (byte) ((cnt[pos + dx] & 0xff) + 1);
							}
						}
					} else {
						for (int dx = -1; dx <= 1; dx++) {
							for (int dy = -1; dy <= 1; dy++) {
								int nx = x + dx;
								int ny = y + dy;
								if (0 <= nx && 0 <= ny && nx < width && ny < height) {
									counts.setValue(nx, ny, (byte) (counts.getValue(nx, ny) + 1));
								}
							}
						}
					}
				}
			}
		}

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pos = y * width + x;
				// With threshold 4, a pixel becomes 0 once five or more pixels of its 3x3 block
				// are 0. Pixels not reaching the count keep their source value.
				if (threshold < (cnt[pos] & 0xff)) {
					dst[pos] = 0;
				}
			}
		}

		return ret;
	}

	/**
	 * Output (x, y) takes source (y, height - 1 - x), so the source bottom-left becomes the
	 * top-left; dst.width equals the source height.
	 */
	public static ByteBitmap rotateClockwise(ByteBitmap src) {
		ByteBitmap dst = new ByteBitmap(src.height, src.width);

		byte[] dba = dst.data;
		byte[] sba = src.data;

		for (int y = 0; y < dst.height; y++) {
			for (int x = 0; x < dst.width; x++) {
				dba[y * dst.width + x] = sba[(dst.width - 1 - x) * src.width + y];
			}
		}

		return dst;
	}

	/**
	 * Output (x, y) takes source (width - 1 - x, height - 1 - y).
	 */
	public static ByteBitmap rotate180(ByteBitmap src) {
		ByteBitmap dst = new ByteBitmap(src.width, src.height);

		for (int y = 0; y < dst.height; y++) {
			for (int x = 0; x < dst.width; x++) {
				dst.setValue(x, y, src.getValue(dst.width - 1 - x, dst.height - 1 - y));
			}
		}

		return dst;
	}

	/**
	 * Output (x, y) takes source (width - 1 - y, x), so the source top-right becomes the top-left.
	 */
	public static ByteBitmap rotateCounterClockwise(ByteBitmap src) {
		ByteBitmap dst = new ByteBitmap(src.height, src.width);

		byte[] dba = dst.data;
		byte[] sba = src.data;

		for (int y = 0; y < dst.height; y++) {
			for (int x = 0; x < dst.width; x++) {
				dba[y * dst.width + x] = sba[x * src.width + src.width - 1 - y];
			}
		}

		return dst;
	}

	// Mean of the pixel and its four direct neighbours; border pixels are returned unchanged
	public static byte averagePixel(ByteBitmap buf, int x, int y) {
		if (x != 0 && y != 0 && x != buf.width - 1 && y != buf.height - 1) {
			// Integer division truncates: values 10, 10, 10, 10 and 11 give 51 / 5 = 10.
			return (byte) (((buf.getValue(x, y) & 0xff)
					+ (buf.getValue(x + 1, y) & 0xff)
					+ (buf.getValue(x - 1, y) & 0xff)
					+ (buf.getValue(x, y + 1) & 0xff)
					+ (buf.getValue(x, y - 1) & 0xff)) / 5);
		}
		return buf.getValue(x, y);
	}

	/**
	 * Flips left to right. dst.width equals the source width, so one stride indexes both buffers.
	 */
	public static ByteBitmap mirrorHorizontal(ByteBitmap src) {
		ByteBitmap dst = new ByteBitmap(src.width, src.height);

		byte[] dba = dst.data;
		byte[] sba = src.data;

		for (int y = 0; y < dst.height; y++) {
			for (int x = 0; x < dst.width; x++) {
				dba[y * dst.width + x] = sba[y * dst.width + dst.width - 1 - x];
			}
		}

		return dst;
	}

	// Walks from 'from' towards 'to' and collects the lines whose mean profile value
	// exceeds the threshold and stays above it for the following steps
	public static List<Integer> findProfileRuns(ByteBitmap src, int from, int to,
			int start, int end, int step, boolean horz, int threshold)
    {
		// A run must stay above the threshold for minRun further lines, unless 'to' is reached
		// first.
		int minRun = 6;
		List<Integer> ret = new ArrayList<Integer>();
		// An empty range returns at once, which also keeps the mean from dividing by zero. A step
		// of 0 fails the loop test, so it also yields an empty list.
		if (start == end) {
			return ret;
		}

		int pos = from;
		while (step < 0 && pos > to || step > 0 && pos < to) {
			// pos is advanced before testing, so the line at 'from' itself is never examined.
			pos += step;
			if (profileSum(src, start, end, pos, horz) / (end - start) > threshold) {
				int runStart = pos;
				boolean confirmed = true;
				for (int k = 0; k < minRun; k++) {
					pos += step;
					if (step < 0 && pos <= to || step > 0 && pos >= to) {
						break;
					}
					// One line at or below the threshold rejects the run. pos stays on that line,
					// and the outer loop resumes from the next one.
					if (profileSum(src, start, end, pos, horz) / (end - start) <= threshold) {
						confirmed = false;
						break;
					}
				}
				if (confirmed) {
					// skip the rest of the run
					float sum;
					// Skips until a line falls strictly below the threshold or 'to' is reached.
					// pos ends one step past that line, and the outer loop advances once more
					// before its next test.
					do {
						if ((step >= 0 || pos <= to) && (step <= 0 || pos >= to)) {
							break;
						}
						sum = profileSum(src, start, end, pos, horz);
						pos += step;
					} while (!(sum / (end - start) < threshold));
				}
				if (confirmed) {
					// runStart is the first line above the threshold, where the profile crosses
					// into the run.
					ret.add(Integer.valueOf(runStart));
				}
			}
		}
		return ret;
	}

	/**
	 * The crossings into bright profile lines, as findProfileRuns finds them.
	 */
	public static List<Integer> findCrossings(ByteBitmap src, int from, int to,
			int start, int end, int step, boolean horz, int threshold)
    {
		return findProfileRuns(src, from, to, start, end, step, horz, threshold);
	}

	/**
	 * Each source pixel fills a NeighboursSize x NeighboursSize block. With factor 2, pixel (1, 0)
	 * fills output columns 2..3 of rows 0..1.
	 */
	public static ByteBitmap upscale(ByteBitmap src,
			int NeighboursSize)
    {
		int w = src.width;
		int h = src.height;

		ByteBitmap dst = new ByteBitmap(w * NeighboursSize, h * NeighboursSize);

		byte[] dba = dst.data;
		byte[] sba = src.data;

		int dw = dst.width;

		for (int j = 0; j < w; j++) {
			for (int i = 0; i < h; i++) {
				for (int k1 = j * NeighboursSize; k1 < (j + 1) * NeighboursSize; k1++) {
					for (int k2 = i * NeighboursSize; k2 < (i + 1)
							* NeighboursSize; k2++) {
						dba[k2 * dw + k1] = sba[i * w + j];
					}
				}
			}
		}

		return dst;
	}

	/**
	 * With horz false, sums the row y = line over x from start up to end; with horz true, sums the
	 * column x = line over y in that range. Coordinates are clamped into the bitmap and the end is
	 * exclusive, so start 0 and end 100 on a 100-wide bitmap clamp end to 99 and sum 99 pixels. If
	 * end is below start, start is set to end and the sum is 0.
	 */
	public static float profileSum(ByteBitmap src, int start, int end,
			int line, boolean horz)
    {
		if (end < start) {
			start = end;
		}

		if (!horz) {
			int y = clampY(src, line);
			int x1 = clampX(src, start);
			int x2 = clampX(src, end);
			return sumColumn(src, x1, x2, y);
		} else {
			int x = clampX(src, line);
			int y1 = clampY(src, start);
			int y2 = clampY(src, end);
			return sumRow(src, y1, y2, x);
		}
	}

	/**
	 * Clamps into 0..height - 1; clampX does the same with the width.
	 */
	public static int clampY(ByteBitmap src, int line) {
		int y = line;
		if (y < 0) {
			y = 0;
		}
		if (src.height <= y) {
			y = src.height - 1;
		}
		return y;
	}

	public static int clampX(ByteBitmap src, int line) {
		int x = line;
		if (x < 0) {
			x = 0;
		}
		if (src.width <= x) {
			x = src.width - 1;
		}
		return x;
	}

	/**
	 * Sums pixels (j, y) for j from x1 up to, but not including, x2.
	 */
	private static float sumColumn(ByteBitmap src, int x1, int x2,
			int y)
    {
		float sum = 0;
		int end = x2;
		for (int j = x1; j < end; j++) {
			sum += 0x000000FF & src.getValue(j, y);
		}
		return sum;
	}

	/**
	 * Sums pixels (x, i) for i from y1 up to, but not including, y2.
	 */
	private static float sumRow(ByteBitmap src, int y1, int y2, int x)
    {
		float sum = 0;
		int end = y2;
		for (int i = y1; i < end; i++) {
			sum += 0x000000FF & src.getValue(x, i);
		}
		return sum;
	}
}
