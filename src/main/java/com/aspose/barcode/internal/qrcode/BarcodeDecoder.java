package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.detector.PatternDetector;
import com.aspose.barcode.internal.detector.PatternSet;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.Quadrangle;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds and reads the QR and Micro QR symbols of one grayscale image: finder patterns, then for
 * QR the finder triangles, format and version information, module sampling, Reed-Solomon
 * correction and the data bit stream; for Micro QR the single finder, its format information and
 * codewords.
 */
class BarcodeDecoder
{
	// sampling passes tried for a QR symbol, in order, until one reads
	private static final int QR_PASSES = 12;

	/**
	 * Decodes the symbols of the image: QR when checkFormat is set, Micro QR when checkVersion
	 * is set; with inverted set the inverted image is scanned too.
	 */
	public static List<DetectionResult> decodeImage(ByteBitmap image, ReaderSettings settings)
	{
		List<DetectionResult> results = new ArrayList<DetectionResult>();
		scanImage(image, settings, results);
		// The inverted image is scanned after the original, and its results are appended after the
		// original's.
		if (settings.inverted)
		{
			settings.sampler.checkTerminated(true);
			scanImage(ImageOps.invert(image), settings, results);
		}
		return results;
	}

	private static void scanImage(ByteBitmap image, ReaderSettings settings, List<DetectionResult> results)
	{
		TerminationCheck check = settings.sampler;
		check.checkTerminated(true);
		// Finder patterns are found once per image and feed both the QR and the Micro QR pass.
		List<PatternSet> patterns = new PatternDetector(new PatternDetector.FinderProfile(), check).detect(image);
		// the Micro QR pass works on its own copies, as both passes refine the patterns in place
		List<PatternSet> microPatterns = new ArrayList<PatternSet>();
		if (settings.checkVersion)
		{
			for (int i = 0; i < patterns.size(); i++)
				microPatterns.add(new PatternSet(patterns.get(i)));
		}

		List<DetectionResult> found = new ArrayList<DetectionResult>();
		// A QR symbol needs three finder patterns, so with fewer the QR pass is skipped.
		if (settings.checkFormat && patterns.size() >= 3)
		{
			List<BarcodeImage> images = PatternLocator.detectPatterns(patterns, image, check);
			for (int i = 0; i < images.size(); i++)
			{
				check.checkTerminated(true);
				DetectionResult result = decodeQr(images.get(i), image, settings);
				if (null != result)
					found.add(result);
			}
		}

		if (settings.checkVersion)
		{
			for (int i = 0; i < microPatterns.size(); i++)
			{
				check.checkTerminated(true);
				// found already holds this scan's QR results and the Micro QR results read earlier
				// in this loop, so a finder inside either one is skipped.
				PatternSet pattern = microPatterns.get(i);
				// a finder inside a symbol already read is not a Micro QR symbol of its own
				if (isInside(pattern.origin, found))
					continue;
				DetectionResult result = decodeMicroQr(pattern, image, settings);
				if (null != result)
					found.add(result);
			}
		}
		// Each scan adds its QR results first, then its Micro QR results.
		results.addAll(found);
	}

	/**
	 * Keeps one detection of each symbol: a detection whose centre lies inside one kept before it,
	 * or whose area holds the centre of one kept before it, is dropped.
	 */
	public static List<DetectionResult> removeOverlapping(List<DetectionResult> detections, TerminationCheck check)
	{
		// Order decides which detection survives: the earlier one is kept.
		List<DetectionResult> kept = new ArrayList<DetectionResult>();
		for (int i = 0; i < detections.size(); i++)
		{
			check.checkTerminated(true);
			DetectionResult detection = detections.get(i);
			boolean overlaps = false;
			for (int k = 0; k < kept.size() && !overlaps; k++)
			{
				// Both directions are tested, so a small detection inside a larger one is caught
				// whichever comes first.
				overlaps = PlaneGeometry.quadContainsPointF(toQuad(kept.get(k)), center(detection))
						|| PlaneGeometry.quadContainsPointF(toQuad(detection), center(kept.get(k)));
			}
			if (!overlaps)
				kept.add(detection);
		}
		return kept;
	}

	private static Quadrangle toQuad(DetectionResult detection)
	{
		return new Quadrangle(PlaneGeometry.toFloatPoint(detection.topLeft), PlaneGeometry.toFloatPoint(detection.topRight),
				PlaneGeometry.toFloatPoint(detection.bottomRight), PlaneGeometry.toFloatPoint(detection.bottomLeft));
	}

	private static FloatPoint center(DetectionResult detection)
	{
		return new FloatPoint(
				(detection.topLeft.getX() + detection.topRight.getX() + detection.bottomRight.getX() + detection.bottomLeft.getX()) / 4.0f,
				(detection.topLeft.getY() + detection.topRight.getY() + detection.bottomRight.getY() + detection.bottomLeft.getY()) / 4.0f);
	}

	private static boolean isInside(FloatPoint point, List<DetectionResult> detections)
	{
		for (int i = 0; i < detections.size(); i++)
		{
			if (PlaneGeometry.quadContainsPointF(toQuad(detections.get(i)), point))
				return true;
		}
		return false;
	}

	// ~ QR ----------------------------------------------------------------------------------------

	private static DetectionResult decodeQr(BarcodeImage barcode, ByteBitmap image, ReaderSettings settings)
	{
		QrDataDecoder.Result data = readQr(barcode, image, settings);
		boolean mirrored = false;
		// The mirrored read is tried only after the plain read fails. The reported corners are
		// then those of the swapped image.
		if (null == data && settings.mirrored)
		{
			// a mirrored symbol is read with its top-right and bottom-left corners swapped
			barcode = swapSides(barcode);
			data = readQr(barcode, image, settings);
			mirrored = true;
		}
		if (null == data)
			return null;

		ScanCounts result = new ScanCounts();
		result.content = data.text;
		// structured append: symbol count, symbol index and parity (-1 without a header)
		result.hits = data.symbolCount;
		result.misses = data.symbolIndex;
		result.total = data.parity;
		setCorners(result, barcode.topLeft, barcode.topRight, barcode.bottomRight, barcode.bottomLeft);
		result.mirrored = mirrored;
		return result;
	}

	private static BarcodeImage swapSides(BarcodeImage barcode)
	{
		BarcodeImage swapped = new BarcodeImage(barcode);
		swapped.topRightPattern = barcode.bottomLeftPattern;
		swapped.bottomLeftPattern = barcode.topRightPattern;
		// Copies, so the swapped image shares no corner objects with the original.
		swapped.topRight = barcode.bottomLeft.copy();
		swapped.bottomLeft = barcode.topRight.copy();
		return swapped;
	}

	private static QrDataDecoder.Result readQr(BarcodeImage barcode, ByteBitmap image, ReaderSettings settings)
	{
		BarcodeImage.GridInfo grid = FormatInfoDecoder.decodeMatrix(barcode, image);
		// A version outside 1..40 stops here, because every later table lookup uses version - 1.
		if (null == grid || grid.version < 1 || grid.version > 40)
			return null;

		byte[] firstCodewords = null;
		for (int pass = 0; pass < QR_PASSES; pass++)
		{
			settings.sampler.checkTerminated(true);
			// A null sampling is skipped. firstCodewords keeps the first sampling that gave
			// codewords, whether it decoded or not.
			byte[] codewords = sampleQr(pass, barcode, grid, image);
			if (null == codewords)
				continue;
			if (null == firstCodewords)
				firstCodewords = codewords;
			// Strategy 1 runs Reed-Solomon correction, and the first pass that decodes wins.
			byte[] data = QrCodewordReader.decodeCodewords(codewords, grid.version, grid.errorLevel, 1);
			QrDataDecoder.Result result = null == data ? null : QrDataDecoder.decodeQr(data, grid.version);
			if (null != result)
				return result;
		}
		// without the bit check the first sampling is read uncorrected
		if (!settings.checkBits && null != firstCodewords)
			return QrDataDecoder.decodeQr(QrCodewordReader.decodeCodewords(firstCodewords, grid.version, grid.errorLevel, 0), grid.version);
		return null;
	}

	/**
	 * Codewords of one sampling pass, or null when the sampling fails on this symbol.
	 */
	private static byte[] sampleQr(int pass, BarcodeImage barcode, BarcodeImage.GridInfo grid, ByteBitmap image)
	{
		try
		{
			// Passes 8 to 11 index dx and dy with pass - 8, so QR_PASSES has to stay at 12.
			switch (pass)
			{
			case 0:
				return QrCodewordReader.decodeAdaptive(barcode, grid, image);
			case 1:
				return QrCodewordReader.decodeSampled(barcode, grid, image, GridDetector.locateCorners(barcode, image), 5, 0, 0);
			case 2:
				return QrCodewordReader.decodeBinarizedA(barcode, grid, image);
			case 3:
				return QrCodewordReader.decodeBinarizedB(barcode, grid, image);
			case 4:
				return QrCodewordReader.decodeBinarizedC(barcode, grid, image);
			case 5:
				return QrCodewordReader.decodeBinarizedD(barcode, grid, image);
			case 6:
				return QrCodewordReader.decodeHalfThreshold(barcode, grid, image);
			case 7:
				return QrCodewordReader.decodeSevenTenths(barcode, grid, image);
			default:
			{
				// the warped sampling shifted by a pixel each way
				int[] dx = { -1, 1, 0, 0 };
				int[] dy = { 0, 0, -1, 1 };
				return QrCodewordReader.decodeSampled(barcode, grid, image, GridDetector.locateCorners(barcode, image), 5, dx[pass - 8], dy[pass - 8]);
			}
			}
		}
		catch (BarCodeRecognitionException e)
		{
			// Recognition exceptions pass through. Any other runtime failure only ends this pass.
			throw e;
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}

	// ~ Micro QR ----------------------------------------------------------------------------------

	private static DetectionResult decodeMicroQr(PatternSet pattern, ByteBitmap image, ReaderSettings settings)
	{
		Candidate candidate = QrDetector.detect(pattern, image, settings.sampler);
		if (null == candidate)
			return null;
		String text = readMicroQr(candidate, image, settings);
		boolean mirrored = false;
		if (null == text && settings.mirrored)
		{
			Candidate swapped = new Candidate(candidate);
			// The corners are copied into the new Candidate, so the original keeps its own.
			candidate.bottomLeft.copyTo(swapped.topRight);
			candidate.topRight.copyTo(swapped.bottomLeft);
			candidate = swapped;
			text = readMicroQr(candidate, image, settings);
			mirrored = true;
		}
		if (null == text)
			return null;

		DetectionResult result = new DetectionResult();
		result.content = text;
		setCorners(result, candidate.topLeft, candidate.topRight, candidate.bottomRight, candidate.bottomLeft);
		result.mirrored = mirrored;
		return result;
	}

	private static String readMicroQr(Candidate candidate, ByteBitmap image, ReaderSettings settings)
	{
		Candidate.Triplet format;
		try
		{
			format = QrDecoder.readFormatInfo(candidate, image);
		}
		catch (BarCodeRecognitionException e)
		{
			throw e;
		}
		catch (RuntimeException e)
		{
			return null;
		}
		if (null == format)
			return null;

		byte[] firstBits = null;
		// Pass 0 reads the codewords with the plain extraction, and pass 1 with the mirrored one.
		for (int pass = 0; pass < 2; pass++)
		{
			settings.sampler.checkTerminated(true);
			byte[] bits;
			try
			{
				bits = 0 == pass ? QrDecoder.extractCodewords(candidate, format, image) : QrDecoder.extractCodewordsMirrored(candidate, format, image);
			}
			catch (BarCodeRecognitionException e)
			{
				throw e;
			}
			catch (RuntimeException e)
			{
				continue;
			}
			if (null == firstBits)
				firstBits = bits;
			String text = decodeMicroBits(bits, format, 1);
			if (null != text)
				return text;
		}
		// As for QR, when the bit check is off, strategy 0 reads the first extraction without
		// correction.
		if (!settings.checkBits && null != firstBits)
			return decodeMicroBits(firstBits, format, 0);
		return null;
	}

	private static String decodeMicroBits(byte[] bits, Candidate.Triplet format, int strategy)
	{
		QrDecoder.DecodedBytes data = QrDecoder.correctBlocks(bits, format.first, format.second, strategy);
		if (null == data)
			return null;
		QrDataDecoder.Result result = QrDataDecoder.decodeMicroQr(data.data, data.dataLength, format.first);
		return null == result ? null : result.text;
	}

	private static void setCorners(DetectionResult result, FloatPoint topLeft, FloatPoint topRight, FloatPoint bottomRight, FloatPoint bottomLeft)
	{
		result.topLeft = PlaneGeometry.toIntPoint(topLeft);
		result.topRight = PlaneGeometry.toIntPoint(topRight);
		result.bottomRight = PlaneGeometry.toIntPoint(bottomRight);
		result.bottomLeft = PlaneGeometry.toIntPoint(bottomLeft);
	}
}
