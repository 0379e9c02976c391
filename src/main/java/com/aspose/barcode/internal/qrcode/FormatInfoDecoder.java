/*
 * Recovers a QR symbol's format information (error correction level and mask) and its version
 * number from an image whose finder patterns and corners are already located, and packs them into
 * a BarcodeImage.GridInfo. decodeMatrix drives the work: it estimates the version from the pattern
 * spacing, builds three quadrangles around the finder patterns, samples them into small binarized
 * grids, reads bits at fixed cell lists, and matches those bits against QrTables by Hamming
 * distance. Every pass keeps the candidate with fewer errors through pickBetterCandidate. The
 * later passes, regions scaled from the version estimate and then five warped samplings, run only
 * while a best result still has more than one error. The static cell lists are shared read-only
 * tables that fix the bit order for each region.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.BitUtils;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding.QrTables;
import com.aspose.barcode.internal.collections.ItemList;

/**
 Format info decoder.
 */
class FormatInfoDecoder
{
	/**
	 Cells of format region A (9x9 grid), in bit reading order.
	 */
	protected static com.aspose.barcode.internal.collections.ItemList<com.aspose.barcode.internal.drawing.IntPoint> formatCellsA = new com.aspose.barcode.internal.collections.ItemList<com.aspose.barcode.internal.drawing.IntPoint>();
	/**
	 * Fills the 15 cells of the first format copy, one bit per cell, so formatA in readFormatBytes
	 * comes out exactly 15 bits long. Coordinate 6 is skipped on both legs, which in the QR layout
	 * is the timing row and column that sits between the format cells.
	 */
	static
	{
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(0, 8));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(1, 8));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(2, 8));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(3, 8));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(4, 8));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(5, 8));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(7, 8));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 8));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 7));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 5));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 4));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 3));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 2));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 1));
		formatCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 0));
	}

	/**
	 Cells of format region B (11x11 grid): first part of the second format copy.
	 */
	protected static com.aspose.barcode.internal.collections.ItemList<com.aspose.barcode.internal.drawing.IntPoint> formatCellsB = new com.aspose.barcode.internal.collections.ItemList<com.aspose.barcode.internal.drawing.IntPoint>();
	/**
	 * Seven cells in the 11x11 grid of region B. They fill bits 0 to 6 of the second format copy,
	 * and their count is the offset at which readFormatBytes starts writing the cells of region C.
	 */
	static
	{
		formatCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 10));
		formatCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 9));
		formatCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 8));
		formatCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 7));
		formatCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 6));
		formatCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 5));
		formatCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 4));
	}

	 /**
	 Cells of format region C (11x11 grid): second part of the second format copy.
	 */
	protected static com.aspose.barcode.internal.collections.ItemList<com.aspose.barcode.internal.drawing.IntPoint> formatCellsC = new com.aspose.barcode.internal.collections.ItemList<com.aspose.barcode.internal.drawing.IntPoint>();
	/**
	 * Eight cells in the 11x11 grid of region C that fill bits 7 to 14 of the second format copy
	 * (7 + 8 = 15). This grid is also read for the version block through versionCellsA.
	 */
	static
	{
		formatCellsC.add(new com.aspose.barcode.internal.drawing.IntPoint(3, 8));
		formatCellsC.add(new com.aspose.barcode.internal.drawing.IntPoint(4, 8));
		formatCellsC.add(new com.aspose.barcode.internal.drawing.IntPoint(5, 8));
		formatCellsC.add(new com.aspose.barcode.internal.drawing.IntPoint(6, 8));
		formatCellsC.add(new com.aspose.barcode.internal.drawing.IntPoint(7, 8));
		formatCellsC.add(new com.aspose.barcode.internal.drawing.IntPoint(8, 8));
		formatCellsC.add(new com.aspose.barcode.internal.drawing.IntPoint(9, 8));
		formatCellsC.add(new com.aspose.barcode.internal.drawing.IntPoint(10, 8));
	}

	/**
	 Version info cells read from region C (3x6 block), in bit reading order.
	 */
	protected static com.aspose.barcode.internal.collections.ItemList<com.aspose.barcode.internal.drawing.IntPoint> versionCellsA = new com.aspose.barcode.internal.collections.ItemList<com.aspose.barcode.internal.drawing.IntPoint>();
	/**
	 * Eighteen cells, three per row over six rows, read from the highest row index downward and
	 * within a row from index 2 down to 0. readVersionBytes applies this list to the grid sampled
	 * from region C.
	 */
	static
	{
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(2, 5));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(1, 5));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(0, 5));

		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(2, 4));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(1, 4));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(0, 4));

		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(2, 3));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(1, 3));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(0, 3));

		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(2, 2));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(1, 2));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(0, 2));

		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(2, 1));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(1, 1));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(0, 1));

		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(2, 0));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(1, 0));
		versionCellsA.add(new com.aspose.barcode.internal.drawing.IntPoint(0, 0));
	}

	/**
	 Version info cells read from region B (6x3 block), in bit reading order.
	 */
	protected static com.aspose.barcode.internal.collections.ItemList<com.aspose.barcode.internal.drawing.IntPoint> versionCellsB = new com.aspose.barcode.internal.collections.ItemList<com.aspose.barcode.internal.drawing.IntPoint>();
	/**
	 * The transposed layout of versionCellsA: six rows of three, read from the highest first index
	 * downward. readVersionBytes applies it to the grid sampled from region B, so both copies
	 * yield bits in the same 18-bit order.
	 */
	static
	{
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(5, 2));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(5, 1));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(5, 0));

		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(4, 2));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(4, 1));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(4, 0));

		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(3, 2));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(3, 1));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(3, 0));

		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(2, 2));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(2, 1));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(2, 0));

		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(1, 2));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(1, 1));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(1, 0));

		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(0, 2));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(0, 1));
		versionCellsB.add(new com.aspose.barcode.internal.drawing.IntPoint(0, 0));
	}

	/**
	 Format info candidate.
	 */
	protected static class FormatCandidate
	{
		/**
		 Candidate value.
		 */
		public int format;
		/**
		 minimal Hamming distance.
		 */
		public int errors;

		/**
		 * Used for both format and version results. For version candidates, format holds the
		 * decoded version number. errors is the Hamming distance to the matched table code, and
		 * decodeMatrix seeds it with Integer.MAX_VALUE to mean nothing has been read yet.
		 */
		public FormatCandidate(int format, int errors)
		{
			this.format = format;
			this.errors = errors;
		}
	}

	/**
	 Get the 1-based index of 'the closest' value in the matrix size list.
	 
	 @param size Matrix size.
	 
	 @return Index of the closest value.
	 */
	protected static int nearestIndex(float size)
	{
		// The scan starts at the first table entry and moves forward only while the distance keeps
		// shrinking, stopping at the first entry that is no closer. This relies on the table's
		// distances falling and then rising. A tie also stops the scan, so the earlier entry wins.
		// Example with a table starting 21, 25, 29 and size 24.2: the distances are 3.2, then 0.8
		// (index becomes 2), then 4.8 stops the loop, and 2 is returned.
		int index = 1;
		float dist = com.aspose.barcode.internal.runtime.MathUtils.abs(size - QrTables.matrixSizes[0]);

		for (int i = 1; i < QrTables.matrixSizes.length; ++i)
		{
			float d = com.aspose.barcode.internal.runtime.MathUtils.abs(size - QrTables.matrixSizes[i]);
			if (d < dist)
			{
				index = i + 1;
				dist = d;
			}
			else
			{
				break;
			}
		}
		return index;
	}
	
	/**
	 Build format regions.
	 
	 @param barcode Finder patterns and corners.
	 
	 @return Three quadrangles (region A, region B and region C).
	 */
	protected static com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle> buildRegions(BarcodeImage barcode)
	{
		// Region A is a 9x9 grid anchored on the top-left pattern. Regions B and C are built as
		// 11x11 grids from the bottom-left and top-right patterns. Each call lists the anchoring
		// corner first and then its neighbours, so each quadrangle grows from its own pattern.
		float size = 9;
		com.aspose.barcode.internal.imaging.Quadrangle regionA = FinderPatternLocator.buildQuadFromPattern(barcode.topLeftPattern, barcode.topLeft.copy(), barcode.topRight.copy(), barcode.bottomLeft.copy(), barcode.bottomRight.copy(), size, size);

		com.aspose.barcode.internal.imaging.Quadrangle quad2 = FinderPatternLocator.buildQuadFromPattern(barcode.bottomLeftPattern, barcode.bottomLeft.copy(), barcode.topLeft.copy(), barcode.bottomRight.copy(), barcode.topRight.copy(), size + 2, size + 2);
		com.aspose.barcode.internal.imaging.Quadrangle quad3 = FinderPatternLocator.buildQuadFromPattern(barcode.topRightPattern, barcode.topRight.copy(), barcode.bottomRight.copy(), barcode.topLeft.copy(), barcode.bottomLeft.copy(), size + 2, size + 2);

		// B and C are rotated by one step, with opposite flags, before sampling. The cell
		// coordinates in formatCellsB, formatCellsC and the version lists index these rotated
		// grids, so changing a rotation changes which cells are read.
		com.aspose.barcode.internal.imaging.Quadrangle regionB = FinderPatternLocator.rotateQuad(quad2, 1, true);
		com.aspose.barcode.internal.imaging.Quadrangle regionC = FinderPatternLocator.rotateQuad(quad3, 1, false);

		return new com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle>(regionA, regionB, regionC);
	}

	/**
	 Build regions from the estimated version size.
	 
	 @param barcode Finder patterns and corners.
	 
	 @return Three quadrangles (region A, region B and region C).
	 */
	protected static com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle> buildVersionRegions(BarcodeImage barcode)
	{
		// Unlike buildRegions, the quadrangles here are scaled by the matrix size of the estimated
		// version (QrTables.matrixSizes[version - 1]) instead of being derived from a pattern's
		// own extent. This gives a second geometry for the same 9 and 11 cell windows when the
		// first pass reads too many errors.
		FinderPatternLocator.Dimensions orders = FinderPatternLocator.estimateDimension(barcode.topLeftPattern, barcode.topRightPattern, barcode.bottomLeftPattern);
		int version = nearestIndex(orders.xScale);
		float size = QrTables.matrixSizes[version - 1];

		com.aspose.barcode.internal.imaging.Quadrangle regionA = FinderPatternLocator.buildQuad(barcode.topLeft.copy(), barcode.topRight.copy(), barcode.bottomLeft.copy(), barcode.bottomRight.copy(), size, 9);

		com.aspose.barcode.internal.imaging.Quadrangle quad2 = FinderPatternLocator.buildQuad(barcode.bottomLeft.copy(), barcode.topLeft.copy(), barcode.bottomRight.copy(), barcode.topRight.copy(),  size, 11);
		com.aspose.barcode.internal.imaging.Quadrangle quad3 = FinderPatternLocator.buildQuad(barcode.topRight.copy(), barcode.bottomRight.copy(), barcode.topLeft.copy(), barcode.bottomLeft.copy(),  size,  11);

		com.aspose.barcode.internal.imaging.Quadrangle regionB = FinderPatternLocator.rotateQuad(quad2, 1, true);
		com.aspose.barcode.internal.imaging.Quadrangle regionC = FinderPatternLocator.rotateQuad(quad3, 1, false);

		return new com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle>(regionA, regionB, regionC);
	}

	/**
	 Sample format bits.
	 
	 @param regions Format regions.
	 @param bitmap  Source bitmap.
	 @param alt     Alternative threshold.
	 
	 @return Format regions.
	 */
	protected static com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap> sampleFormatBits(com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle> regions, com.aspose.barcode.internal.bitmap.ByteBitmap bitmap, boolean alt)
	{
		// Every region is sampled with the same threshold of 5 and border of 1. The grid
		// dimensions (9x9 for A, 11x11 for B and C) must match the coordinate ranges of the cell
		// lists that read them.
		int threshold = 5;
		int border = 1;
		
		com.aspose.barcode.internal.bitmap.ByteBitmap format1 = GridDetector.sampleAndBinarize(regions.a, bitmap, 9, 9, threshold, border, alt);
		com.aspose.barcode.internal.bitmap.ByteBitmap format2 = GridDetector.sampleAndBinarize(regions.b, bitmap, 11, 11, threshold, border, alt);
		com.aspose.barcode.internal.bitmap.ByteBitmap format3 = GridDetector.sampleAndBinarize(regions.c, bitmap, 11, 11, threshold, border, alt);

		return new com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap>(format1, format2, format3);
	}

	/**
	 Sample format bits using warping.
	 
	 @param regions Format regions.
	 @param bitmap  Source bitmap.
	 @param corners Located corners.
	 @param dx      First warping parameter.
	 @param dy      Second warping parameter.
	 @param z       Third warping parameter.
	 
	 @return Format regions.
	 */
	protected static com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap> sampleWarpedBits(com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle> regions, ByteBitmap bitmap, int[] corners, double dx, double dy, double z)
	{
		// The three warp values pass unchanged to GridDetector.sampleWarped for each region.
		// decodeMatrix calls this with a fixed first value of 5 and the other two taken from its
		// offset table.
		com.aspose.barcode.internal.bitmap.ByteBitmap format1 = GridDetector.sampleWarped(regions.a, bitmap, corners, 9, 9, dx, dy, z);
		com.aspose.barcode.internal.bitmap.ByteBitmap format2 = GridDetector.sampleWarped(regions.b, bitmap, corners, 11, 11, dx, dy, z);
		com.aspose.barcode.internal.bitmap.ByteBitmap format3 = GridDetector.sampleWarped(regions.c, bitmap, corners, 11, 11, dx, dy, z);

		return new com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap>(format1, format2, format3);
	}

	/**
	 Sample format bits using inverse warping.
	 
	 @param regions Format regions.
	 @param bitmap  Source bitmap.
	 @param corners Located corners.
	 @param dx      First warping parameter.
	 @param dy      Second warping parameter.
	 @param z       Third warping parameter.
	 
	 @return Format regions.
	 */
	protected static com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap> sampleWarpedBitsAlt(com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle> regions, ByteBitmap bitmap, int[] corners, double dx, double dy, double z)
	{
		// Same shape as sampleWarpedBits, but each region goes through
		// GridDetector.sampleWarpedInverse with the same grid sizes and warp values.
		com.aspose.barcode.internal.bitmap.ByteBitmap format1 = GridDetector.sampleWarpedInverse(regions.a, bitmap, corners, 9, 9, dx, dy, z);
		com.aspose.barcode.internal.bitmap.ByteBitmap format2 = GridDetector.sampleWarpedInverse(regions.b, bitmap, corners, 11, 11, dx, dy, z);
		com.aspose.barcode.internal.bitmap.ByteBitmap format3 = GridDetector.sampleWarpedInverse(regions.c, bitmap, corners, 11, 11, dx, dy, z);

		return new com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap>(format1, format2, format3);
	}

	/**
	 Read format bits.
	 
	 @param format Format bits.
	 
	 @return Possible format candidates.
	 */
	protected static com.aspose.barcode.internal.collections.ItemList<byte[]> readFormatBytes(com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap> format)
	{
		// Produces two independent 15-bit readings of the format information: the first copy
		// wholly from region A, and the second assembled from regions B and C.
		byte[] formatA = new byte[15];
		byte[] formatB = new byte[15];

		GridDetector.readModules(format.a, formatCellsA, 0, formatA);
		GridDetector.readModules(format.b, formatCellsB, 0, formatB);
		// Region C writes at offset formatCellsB.size() (7), so it must follow the region B read.
		// Together the two reads fill all 15 slots of formatB.
		GridDetector.readModules(format.c, formatCellsC, formatCellsB.size(), formatB);

		com.aspose.barcode.internal.collections.ItemList<byte[]> formats = new com.aspose.barcode.internal.collections.ItemList<byte[]>();

		formats.add(formatA);
		formats.add(formatB);
		return formats;
	}

	/**
	 Return best  format candidate.
	 
	 @param candidates Candidates.
	 
	 @return Best candidate.
	 */
	protected static FormatCandidate bestFormatCandidate(com.aspose.barcode.internal.collections.ItemList<byte[]> candidates)
	{
		// Both readings are decoded, and a later one replaces the current result only with
		// strictly fewer errors, so formatA wins ties. The list must be non-empty because get(0)
		// is read unconditionally, and readFormatBytes always supplies two entries.
		FormatCandidate result = decodeFormatBits(candidates.get(0));
		for (int i = 1; i < candidates.size(); ++i)
		{
			FormatCandidate formatCandidate = decodeFormatBits(candidates.get(i));

			result = formatCandidate.errors < result.errors ? formatCandidate : result;
		}
		return result;
	}

	/**
	 Correct and decode format bits.
	 
	 @param format Format bits.
	 
	 @return Format candidate.
	 */
	protected static FormatCandidate decodeFormatBits(byte[] format)
	{
		// Packs the 15 sampled bytes into one int, with -1 given as the fallback value. This int
		// is then compared with the codes in QrTables.formatInfoCodes.
		int formatBits = BitUtils.readFirstOrDefault(format, 15, -1);

		// Each table row pairs a 15-bit code (column 0) with its decoded value (column 1). The
		// search keeps the row at minimum Hamming distance and, on a tie, the earliest row, and it
		// returns the decoded value together with that distance as the error count.
		int result = com.aspose.barcode.internal.imaging.BitDistance.hamming(formatBits, QrTables.formatInfoCodes[0][0]);
		int formatInfo = QrTables.formatInfoCodes[0][1];

		for (int i = 1; i < QrTables.formatInfoCodes.length; ++i)
		{
			int r = com.aspose.barcode.internal.imaging.BitDistance.hamming(formatBits, QrTables.formatInfoCodes[i][0]);
			if (r < result)
			{
				result = r;
				formatInfo = QrTables.formatInfoCodes[i][1];
			}
		}
		return new FormatCandidate(formatInfo, result);
	}

	/**
	 Read version bits.
	 
	 @param version Version bits.
	 
	 @return Possible version candidates.
	 */
	protected static com.aspose.barcode.internal.collections.ItemList<byte[]> readVersionBytes(com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap, com.aspose.barcode.internal.bitmap.ByteBitmap> version)
	{
		// The version information has 18 bits, the QR version block of 6 data bits plus 12 check
		// bits. Region B's grid goes into versionA and region C's into versionB, each in its own
		// cell order.
		byte[] versionA = new byte[18];
		byte[] versionB = new byte[18];

		GridDetector.readModules(version.b, versionCellsB, 0, versionA);
		GridDetector.readModules(version.c, versionCellsA, 0, versionB);

		com.aspose.barcode.internal.collections.ItemList<byte[]> formats = new com.aspose.barcode.internal.collections.ItemList<byte[]>();

		formats.add(versionA);
		formats.add(versionB);

		return formats;
	}
	/**
	 Return best version candidate.
	 
	 @param candidates Candidates.
	 
	 @return Best candidate.
	 */
	protected static FormatCandidate bestVersionCandidate(com.aspose.barcode.internal.collections.ItemList<byte[]> candidates)
	{
		// Works like bestFormatCandidate on the version readings: the first entry wins ties, and
		// the list must hold at least one element.
		FormatCandidate result = decodeVersionBits(candidates.get(0));
		for (int i = 1; i < candidates.size(); ++i)
		{
			FormatCandidate vc = decodeVersionBits(candidates.get(i));

			result = vc.errors < result.errors ? vc : result;
		}
		return result;
	}

	/**
	 Correct and decode version bits.
	 
	 @param version Version bits.
	 
	 @return Format candidate.
	 */
	protected static FormatCandidate decodeVersionBits(byte[] version)
	{
		// Packs the 18 sampled bytes into an int, with -1 given as the fallback value, for
		// comparison with the full 18-bit codes in QrTables.versionInfoCodes.
		int versionBits = BitUtils.readFirstOrDefault(version, 18, -1);

		int result = com.aspose.barcode.internal.imaging.BitDistance.hamming(versionBits, QrTables.versionInfoCodes[0]);
		int ver = QrTables.versionInfoCodes[0];
		for (int i = 1; i < QrTables.versionInfoCodes.length; ++i)
		{
			int r = com.aspose.barcode.internal.imaging.BitDistance.hamming(versionBits, QrTables.versionInfoCodes[i]);
			if (r < result)
			{
				result = r;
				ver = QrTables.versionInfoCodes[i];
			}
		}
		// The version number is the top 6 of the 18 bits. For example, a matched code whose bits
		// 17 to 12 are 000111 yields 7. The error count is the distance to that nearest code.
		return new FormatCandidate(ver >> 12 & 0x3F, result);
	}

	/**
	 Returns the candidate with fewer errors; the first one on a tie.
	 
	 @param a First format candidate.
	 @param b Second format candidate.
	 
	 @return Best candidate.
	 */
	protected static FormatCandidate pickBetterCandidate(FormatCandidate a, FormatCandidate b)
	{
		// Handles nulls: if both are null the result is null, and if only one is present it is
		// returned. decodeMatrix passes its running best as a, so a new reading replaces it only
		// when strictly better.
		return a != null
			? b != null
			? b.errors < a.errors
			? b
			: a
			: a
			: b != null
			? b
			: null;
	}
	
	/**
	 Build result structure.
	 
	 @param formatCandidate  Format candidate (mask pattern and error level).
	 @param versionCandidate Version candidate (version number).
	 
	 @return Grid info.
	 */
	protected static BarcodeImage.GridInfo buildReadResult(FormatCandidate formatCandidate, FormatCandidate versionCandidate)
	{
		// The decoded format value holds a 2-bit error correction field in bits 4 to 3 and a 3-bit
		// mask in bits 2 to 0. For example, fn = 21 (binary 10101) gives fc = 2 and mask = 5.
		int fn = formatCandidate.format;
		int fc = fn >> 3 & 0x03;
		int version = 0;
		int mask = fn & 0x07;

		// Swaps the level codes in pairs, 0 and 1, then 2 and 3, because the two-bit level codes
		// in the QR format field do not run in ascending order. Continuing the example, fc 2
		// becomes 3.
		switch (fc)
		{
			case 0:
				fc = 1;
				break;
			case 1:
				fc = 0;
				break;
			case 2:
				fc = 3;
				break;
			case 3:
				fc = 2;
				break;
		}

		// The version comes from the version candidate's format field, which decodeVersionBits or
		// decodeMatrix's estimate filled with a version number.
		return new BarcodeImage.GridInfo(versionCandidate.format, fc, mask);
	}

	/**
	 Decode format and version inforation for corrected matrix.
	 
	 @param barcode Finder patterns and corners.
	 @param bitmap  Source image.
	 
	 @return Grid info, or null if the format or version info has too many errors.
	 */
	public static BarcodeImage.GridInfo decodeMatrix(BarcodeImage barcode, ByteBitmap bitmap)
	{
		// The first version guess comes from the horizontal scale between the finder patterns,
		// matched to the nearest matrix size.
		FinderPatternLocator.Dimensions orders = FinderPatternLocator.estimateDimension(barcode.topLeftPattern, barcode.topRightPattern, barcode.bottomLeftPattern);
		int version = nearestIndex(orders.xScale);
		// Both bests start at Integer.MAX_VALUE errors. Because of this the first pass always
		// runs, and any real reading replaces the seed.
		FormatCandidate formatBest = new FormatCandidate(0, Integer.MAX_VALUE);
		FormatCandidate versionBest = new FormatCandidate(0, Integer.MAX_VALUE);

		// Estimated version bits
		if (version <= 5)
		{
			// For estimated versions up to 5 the estimate is accepted with zero errors and the
			// version block is never sampled. Version 6 gets one error, so the first pass still
			// reads the version bits but keeps 6 unless a reading matches exactly, and the later
			// passes, which need more than one error, leave it alone.
			versionBest = new FormatCandidate(version, 0);
		}
		if (version == 6)
		{
			versionBest = new FormatCandidate(version, 1);
		}

		// Try first
		if (0 < formatBest.errors || 0 < versionBest.errors)
		{
			// The first pass uses pattern-derived regions. Version bits are read only when the
			// estimate is not already exact, that is, an estimate of 6 or more.
			com.aspose.barcode.internal.tuples.Triple<ByteBitmap, ByteBitmap, ByteBitmap> sampledData = sampleFormatBits(buildRegions(barcode), bitmap, false);
			formatBest = pickBetterCandidate(formatBest, bestFormatCandidate(readFormatBytes(sampledData)));
			if (0 < versionBest.errors)
			{
				versionBest = pickBetterCandidate(versionBest, bestVersionCandidate(readVersionBytes(sampledData)));
			}
		}

		// Try regions built from the estimated version size
		if (1 < formatBest.errors || 1 < versionBest.errors)
		{
			// The second pass runs only if either result still has more than one error, and it
			// resamples the same cell windows placed by the version-scaled geometry.
			com.aspose.barcode.internal.tuples.Triple<ByteBitmap, ByteBitmap, ByteBitmap> sampledData = sampleFormatBits(buildVersionRegions(barcode), bitmap, false);
			formatBest = pickBetterCandidate(formatBest, bestFormatCandidate(readFormatBytes(sampledData)));
			if (1 < versionBest.errors)
			{
				versionBest = pickBetterCandidate(versionBest, bestVersionCandidate(readVersionBytes(sampledData)));
			}
		}

		// Try with warping
		if (1 < formatBest.errors || 1 < versionBest.errors)
		{
			// The corners are located once, and the same regions are then resampled under five
			// warp offsets: none, then x -1 and +1, then y -1 and +1.
			com.aspose.barcode.internal.tuples.Triple<com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle, com.aspose.barcode.internal.imaging.Quadrangle> regions = buildRegions(barcode);
			int[] corners = GridDetector.locateCorners(barcode, bitmap);

			com.aspose.barcode.internal.drawing.FloatPoint[] params = new com.aspose.barcode.internal.drawing.FloatPoint[]
								   {
									   new com.aspose.barcode.internal.drawing.FloatPoint(0, 0),
									   new com.aspose.barcode.internal.drawing.FloatPoint(-1, 0),
									   new com.aspose.barcode.internal.drawing.FloatPoint(+1, 0),
									   new com.aspose.barcode.internal.drawing.FloatPoint(0, -1),
									   new com.aspose.barcode.internal.drawing.FloatPoint(0, + 1)
								   };

			for (int i = 0; i < params.length; ++i)
			{
				com.aspose.barcode.internal.drawing.FloatPoint p = params[i].copy();
				com.aspose.barcode.internal.tuples.Triple<ByteBitmap, ByteBitmap, ByteBitmap> sampledData = sampleWarpedBits(regions, bitmap, corners, 5, p.getX(), p.getY());

				formatBest = pickBetterCandidate(formatBest, bestFormatCandidate(readFormatBytes(sampledData)));
				if (1 < versionBest.errors)
				{
					versionBest = pickBetterCandidate(versionBest, bestVersionCandidate(readVersionBytes(sampledData)));
				}

				// Stops trying offsets as soon as both format and version are within one error, so
				// the remaining offsets are skipped.
				if (formatBest.errors <= 1 && versionBest.errors <= 1)
					break;
			}
		}

		// A result is accepted with at most 3 format errors and at most 4 version errors, and
		// otherwise null is returned. An estimate of 5 or below always meets the version limit
		// because it carries zero errors.
		if (3 >= formatBest.errors && 4 >= versionBest.errors)
		{
			return buildReadResult(formatBest, versionBest);
		}

		return null;
	}
}
