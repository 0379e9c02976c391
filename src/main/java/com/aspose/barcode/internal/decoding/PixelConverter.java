package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.ArgbBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ArgbValue;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.ArgbColor;
import com.aspose.barcode.internal.imagesource.BitmapData;
import com.aspose.barcode.internal.imagesource.BitmapRegions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Converts the pixel buffer of one image region into a packed ARGB int array, then into an 8-bit
 * grayscale bitmap with a 256-bin histogram. getRegionImage fetches the region's BitmapData and
 * picks a row converter by its config; each converter walks rows, reads stride-spaced bytes and
 * writes target[y * width + x] with alpha forced to 0xFF. Every converter checks the inherited
 * progress termination once per row and returns early when it reports termination, leaving the
 * remaining rows unwritten. The source regions, settings and termination check come in through the
 * constructor and are handed to DecoderBase.
 */
abstract class PixelConverter extends DecoderBase
{
	protected static int[] colorsToArgb (ArgbValue[] color2s)
	{
		// One int per entry; an empty array gives an empty result.
		int[] result = new int[color2s.length];

		for (int i = 0; i < color2s.length; i++)
		{
			result[i] = color2s[i].value;
		}

		return result;
	}

	protected static int[] paletteToArgb (ArgbColor[] palette, int bitDepth)
	{
		// The paletted converters index the returned map with values up to 2^bitDepth - 1, so it
		// must have at least that many entries.
		return colorsToArgb (resizeBlocks (palette, bitDepth));
	}

	protected void convertPaletted1Bit (int[] target, byte[] source, int stride, int width, int height, ArgbColor[] palette)
	{
		int[] map = paletteToArgb (palette, 1);
		byte[] bits = source;
		int[] result = target;

		for (int y = 0; y < height; y++)
		{
			if (progress.checkTerminated (false))
			{
				return;
			}
			for (int x = 0; x < width; x++)
			{
				// Eight pixels per byte, most significant bit first: for x = 10 the byte is at row
				// offset 1 and the shift is 7 - 2 = 5, selecting bit 5.
				int srcByteIndex = (y * stride) + (x >> 3);

				result[y * width + x] = map[((0x000000FF & bits[srcByteIndex]) >> (7 - (x % 8))) & 0x0001];
			}
		}
	}

	protected void convertArgb8888 (int[] target, byte[] source, int stride, int width, int height)
	{
		byte[] bits = source;
		int[] result = target;

		for (int y = 0; y < height; y++)
		{
			if (progress.checkTerminated (false))
			{
				return;
			}
			for (int x = 0; x < width; x++)
			{
				// Bytes are read as red, green, blue, alpha; the color is then passed through
				// PixelColor and its profile before packing, and the source alpha is discarded.
				int offset = (y * stride) + (x * 4);

				int r = 0x000000FF & bits[offset + 0] & 0x000000FF;
				int g = 0x000000FF & bits[offset + 1] & 0x000000FF;
				int b = 0x000000FF & bits[offset + 2] & 0x000000FF;
				int a = 0x000000FF & bits[offset + 3] & 0x000000FF;

				ArgbColor rgb = new com.aspose.barcode.PixelColor (r, g, b, a).getProfile ().toArgbColor ();

				r = 0x000000FF & rgb.getRed ();
				g = 0x000000FF & rgb.getGreen ();
				b = 0x000000FF & rgb.getBlue ();
				a = 0xFF;

				// a << 24 is negative, but the four fields do not overlap, so adding them gives
				// the same bits as OR-ing them.
				result[y * width + x] = (a << 24) + (r << 16) + (g << 8) + b;
			}
		}
	}

	// Composites the four-byte pixels onto white using the fourth byte as coverage.
	protected void convertCmyk32 (int[] target, byte[] source, int stride, int width, int height)
	{
		byte[] bits = source;
		int[] result = target;

		for (int y = 0; y < height; y++)
		{
			if (progress.checkTerminated (false))
			{
				return;
			}
			for (int x = 0; x < width; x++)
			{
				int offset = (y * stride) + (x * 4);

				int c = 0x000000FF & bits[offset++] & 0x000000FF;
				int m = 0x000000FF & bits[offset++] & 0x000000FF;
				int yx = 0x000000FF & bits[offset++] & 0x000000FF;
				int k = 0x000000FF & bits[offset] & 0x000000FF;

				// With k = 255 a channel keeps its byte value, e.g. c = 40 gives blue 255 - 215 =
				// 40; with k = 0 every channel becomes 255, i.e. white.
				int blue = 255 - (((255 - c) * k) / 255);
				int red = 255 - (((255 - yx) * k) / 255);
				int green = 255 - (((255 - m) * k) / 255);

				int alpha = 0xFF;

				result[y * width + x] = (alpha << 24) + (red << 16) + (green << 8) + blue;
			}
		}
	}

	protected void convertBgr32 (int[] target, byte[] source, int stride, int width, int height)
	{
		byte[] bits = source;
		int[] result = target;

		for (int y = 0; y < height; y++)
		{
			if (progress.checkTerminated (false))
			{
				return;
			}
			for (int x = 0; x < width; x++)
			{
				int offset = (y * stride) + (x * 4);

				// Byte order in memory is blue, green, red, and the fourth byte of each pixel is
				// skipped.
				int blue = 0x000000FF & bits[offset + 0] & 0x000000FF;
				int green = 0x000000FF & bits[offset + 1] & 0x000000FF;
				int red = 0x000000FF & bits[offset + 2] & 0x000000FF;
				int alpha = 0xFF;

				result[y * width + x] = (alpha << 24) + (red << 16) + (green << 8) + blue;
			}
		}
	}

	protected void convertPaletted4Bit (int[] target, byte[] source, int stride, int width, int height, ArgbColor[] palette)
	{
		int[] map = paletteToArgb (palette, 4);
		byte[] bits = source;
		int[] result = target;

		for (int y = 0; y < height; y++)
		{
			if (progress.checkTerminated (false))
			{
				return;
			}
			for (int x = 0; x < width; x++)
			{
				int srcByteIndex = (y * stride) + (x >> 1);

				// Two pixels per byte: even x takes the high nibble (shift 4), odd x the low
				// nibble (shift 0); for x = 5 the byte is at row offset 2.
				result[y * width + x] = map[((0x000000FF & bits[srcByteIndex]) >> (4 - ((x % 2) << 2))) & 0x000F];
			}
		}
	}

	protected void convertPaletted8Bit (int[] target, byte[] source, int stride, int width, int height, ArgbColor[] palette)
	{
		int[] map = paletteToArgb (palette, 8);
		byte[] bits = source;
		int[] result = target;

		for (int y = 0; y < height; y++)
		{
			if (progress.checkTerminated (false))
			{
				return;
			}
			for (int x = 0; x < width; x++)
			{
				int srcByteIndex = (y * stride) + x;

				// The mask turns the signed byte into an index 0..255.
				result[y * width + x] = map[bits[srcByteIndex] & 0x000000FF];
			}
		}
	}

	protected void convertGray16 (int[] target, byte[] source, int stride, int width, int height)
	{
		byte[] bits = source;
		int[] result = target;

		for (int y = 0; y < height; y++)
		{
			if (progress.checkTerminated (false))
			{
				return;
			}
			for (int x = 0; x < width; x++)
			{
				// Each pixel is two bytes and only the second one, at offset 2x + 1, is used as
				// the gray level, copied into all three channels.
				int srcByteIndex = (y * stride) + (x << 1) + 1;

				int gray = 0x000000FF & bits[srcByteIndex] & 0x000000FF;

				result[y * width + x] = 0xff000000 | (gray << 16) | (gray << 8) | gray;
			}
		}
	}

	protected void convertRgb555 (int[] target, byte[] source, int stride, int width, int height)
	{
		byte[] bits = source;
		int[] result = target;

		for (int y = 0; y < height; y++)
		{
			if (progress.checkTerminated (false))
			{
				return;
			}
			for (int x = 0; x < width; x++)
			{
				int offset = (y * stride) + (x << 1);
				// The second byte supplies the upper eight bits of the 16-bit pixel value.
				int color = ((0x000000FF & bits[offset + 1] & 0x000000FF) << 8) + (0x000000FF & bits[offset] &
					0x000000FF);

				// Five bits per channel scaled by 8, so 31 becomes 248 and a channel never reaches
				// 255; the top bit of the value is ignored.
				int r = ((((color >> 10) & 0x001F) << 3) << 16) & 0x00FF0000;
				int g = ((((color >> 5) & 0x001F) << 3) << 8) & 0x0000FF00;
				int b = (((color & 0x001F) << 3)) & 0x000000FF;
				int a = 0xFF000000;

				result[y * width + x] = a + r + g + b;
			}
		}
	}

	protected void convertRgb565 (int[] target, byte[] source, int stride, int width, int height)
	{
		byte[] bits = source;
		int[] result = target;

		for (int y = 0; y < height; y++)
		{
			if (progress.checkTerminated (false))
			{
				return;
			}
			for (int x = 0; x < width; x++)
			{
				int offset = (y * stride) + (x << 1);
				int color = ((0x000000FF & bits[offset + 1] & 0x000000FF) << 8) + (0x000000FF & bits[offset] &
					0x000000FF);

				int r = ((((color >> 11) & 0x001F) << 3) << 16) & 0x00FF0000;
				// Green has six bits and is scaled by 4, so 63 becomes 252, while red and blue use
				// five bits scaled by 8.
				int g = ((((color >> 5) & 0x003F) << 2) << 8) & 0x0000FF00;
				int b = (((color & 0x001F) << 3)) & 0x000000FF;
				int a = 0xFF000000;

				result[y * width + x] = a + r + g + b;
			}
		}
	}

	protected void convertBgr24 (int[] target, byte[] source, int stride, int width, int height)
	{
		byte[] bits = source;
		int[] result = target;

		for (int y = 0; y < height; y++)
		{
			if (progress.checkTerminated (false))
			{
				return;
			}
			for (int x = 0; x < width; x++)
			{
				// Three bytes per pixel in blue, green, red order; x + x + x is 3x.
				int offset = (y * stride) + (x + x + x);

				int blue = 0x000000FF & bits[offset + 0] & 0x000000FF;
				int green = 0x000000FF & bits[offset + 1] & 0x000000FF;
				int red = 0x000000FF & bits[offset + 2] & 0x000000FF;
				int alpha = 0xFF;

				result[y * width + x] = (alpha << 24) + (red << 16) + (green << 8) + blue;
			}
		}
	}

	protected ArgbBitmap getRegionImage (int index)
	{
		// Rejects an index larger than the region count, with the index formatted into the
		// message.
		if (source.getRegionCount () < index)
		{
			throw new BarCodeRecognitionException (StringUtil.concat (new String[] {"Incorrect region value:",
				com.aspose.barcode.internal.runtime.BigIntegerConverter.format (index)}));
		}

		progress.checkTerminated (true);

		BitmapData data = source.getBitmapData (index);

		ArgbBitmap result = new ArgbBitmap (data.size.getWidth (), data.size.getHeight ());
		int[] convertedPixels = result.data;

		progress.checkTerminated (true);

		// Only two bitmap configs are handled; any other makes the whole region fail with an
		// exception.
		switch (data.config)
		{
			case ARGB_8888:
				convertCmyk32 (convertedPixels, data.pixels, data.stride, data.size.getWidth (), data.size.getHeight ());
				break;
			case RGB_565:
				convertRgb565 (convertedPixels, data.pixels, data.stride, data.size.getWidth (), data.size.getHeight ());
				break;
			default:
				throw new BarCodeRecognitionException ("Unexpected PixelFormat.");
		}

		progress.checkTerminated (true);
		return result;
	}

	protected RowWithCounts toGrayscale (ArgbBitmap source)
	{
		ByteBitmap bytes = new ByteBitmap (source.width, source.height);
		byte[] target = bytes.data;
		int[] counts = new int[256];
		int[] convertedPixels = source.data;

		for (int y = 0; y < bytes.height; y++)
		{
			if (this.progress.checkTerminated (false))
			{
				// Leaves the loop rather than returning, so the final check with true and
				// construction of the result still run.
				break;
			}

			for (int x = 0; x < bytes.width; x++)
			{
				int color = convertedPixels[y * bytes.width + x];
				int r = (color >> 16) & 0xFF;
				int g = (color >> 8) & 0xFF;
				int b = color & 0xFF;
				// Unweighted mean of the three channels with integer division, e.g. (255, 0, 0)
				// gives 85; the alpha byte plays no part.
				int gray = (0x000000FF & (r + g + b) / 3) & 0xFF;

				target[y * bytes.width + x] = (byte) gray;
				// counts becomes a histogram whose entries sum to width * height when every row is
				// processed.
				counts[gray]++;
			}
		}
		this.progress.checkTerminated (true);
		// Pairs the grayscale bitmap with its histogram for the caller.
		RowWithCounts result = new RowWithCounts (bytes, counts);
		return result;
	}

	public PixelConverter (BitmapRegions source, DecodeSettings settings, TerminationCheck check)
	{
		super (source, settings, check);
	}
}
