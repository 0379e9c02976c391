/*
 * Finds MaxiCode symbols in a grayscale bitmap and decodes them to text. findCandidates thresholds
 * the image, groups blobs into 6-pixel grid cells, and finds a central white region in each cell
 * that holds two or more blobs. It then scans outward for edge crossings and proposes bounding
 * rectangles. detectCodes samples each rectangle as a 30 by 33 hexagonal module grid, packs the
 * modules into 144 six-bit codewords, and runs Reed-Solomon correction on the primary block and
 * then on the two interleaved halves of the secondary block. The shared TerminationCheck is polled
 * between stages so a long scan can be stopped.
 */
package com.aspose.barcode.internal.maxicode;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.blob.BlobProcessor;
import com.aspose.barcode.internal.blob.BlobSizeComparator;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.geometry.Quad;
import com.aspose.barcode.internal.geometry.ShortPoint;
import com.aspose.barcode.internal.structures.CellGrid;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.layout.MaxiCodeLayout;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.PolynomialDecoder;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.result.SimpleBarcodeResult;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MaxiCodeDetector {

	/**
	 * A candidate that fails in all four turns adds nothing, so the list can be shorter than the
	 * candidate list or empty.
	 */
	public static List<BarcodeResult> detectCodes(ByteBitmap image, TerminationCheck checker) {
		List<BarcodeResult> results = new ArrayList<BarcodeResult>();

		List<com.aspose.barcode.internal.grid.Quad> qs = findCandidates(image, checker);
		for (int i = 0; i < qs.size(); i++) {
			checker.checkTerminated(true);
			// The symbol may lie turned by 90, 180 or 270 degrees: each turn is sampled until the
			// check words accept one.
			String res = null;
			int turn = -1;
			while (res == null && ++turn < 4) {
				BitMatrix mm = sampleGrid(image, qs.get(i), turn);

				byte[] bits = extractBits(mm);
				res = decodeBits(bits);
			}
			if (res != null) {
				SimpleBarcodeResult br = new SimpleBarcodeResult(DecodeType.MAXI_CODE, res);
				com.aspose.barcode.internal.grid.Quad q = qs.get(i);
				// The symbol's own top-left corner comes first, so the angle follows the turn.
				IntPoint[] c = {q.topLeft, q.topRight, q.bottomRight, q.bottomLeft};
				// Example: for turn 2 the bounds run bottomRight, bottomLeft, topLeft, topRight.
				br.bounds = new com.aspose.barcode.internal.imaging.Quad(c[turn], c[(turn + 1) % 4], c[(turn + 2) % 4], c[(turn + 3) % 4]);
				br.rotationAngle = com.aspose.barcode.internal.result.AngleCalculator.calculateAngle(br.bounds);
				br.quality = 100.0F;
				results.add(br);
			}
		}

		return results;
	}

	/**
	 * MODULE_POSITIONS holds a 1-based bit index for each module, and entries below 1 are skipped.
	 * Bit p goes to codeword p / 6 at weight 1 << (5 - p % 6), so the first bit of each word is
	 * its high bit. Example: p = 7 sets 0x10 in codeword 1. Only dark modules set bits, because
	 * every codeword starts at zero.
	 */
	private static byte[] extractBits(BitMatrix bitMatrix) {
		byte[] codewords = new byte[144];

		int h = bitMatrix.getHeight();
		int w = bitMatrix.getWidth();

		for (int y = 0; y < h; y++) {
			int[] bm = MaxiCodeLayout.MODULE_POSITIONS[y];
			for (int x = 0; x < w; x++) {
				int p = bm[x] - 1;
				if (p >= 0) {
					if (bitMatrix.get(y, x)) {
						codewords[p / 6] = (byte) ((codewords[p / 6] & 0xFF) | ((byte) (1 << (5 - p % 6)) & 0xFF));
					}
				}
			}
		}

		return codewords;
	}

	/**
	 * FULL_PASS corrects every word in a block. EVEN_PASS takes offsets 0, 2, 4, and so on from
	 * the block start, and ODD_PASS takes offsets 1, 3, 5. pass - 1 gives the remainder tested
	 * against i % 2.
	 */
	private final static int FULL_PASS = 0;
	private final static int EVEN_PASS = FULL_PASS + 1;
	private final static int ODD_PASS = EVEN_PASS + 1;

	/**
	 * The primary block is words 0 to 19, with 10 data and 10 check words. The secondary block
	 * starts at word 20 and holds 124 words in both branches: 68 + 56 in mode 5 and 84 + 40 in the
	 * other modes. The output is 10 primary data words followed by the secondary data words, which
	 * gives 78 or 94 bytes.
	 */
	private static String decodeBits(byte[] codewords) {
		if (!correctBlock(codewords, 0, 10, 10, FULL_PASS)) {
			return null;
		}

		// The mode is read only after the primary block has been corrected, so a damaged first
		// word can still give the right mode.
		int mode = (((codewords[0] & 0xFF) & 0xF));
		byte[] bits;
		switch (mode) {
		case 5:
			if (!correctBlock(codewords, 20, 68, 56, EVEN_PASS)) {
				return null;
			}
			if (!correctBlock(codewords, 20, 68, 56, ODD_PASS)) {
				return null;
			}

			bits = new byte[78];
			break;
		case 2:
		case 3:
		case 4:
		case 6:
			if (!correctBlock(codewords, 20, 84, 40, EVEN_PASS)) {
				return null;
			}
			if (!correctBlock(codewords, 20, 84, 40, ODD_PASS)) {
				return null;
			}

			bits = new byte[94];
			break;
		default:
			return null;
		}

		// The primary check words 10 to 19 are left out, so the secondary data follows the primary
		// data directly.
		NetArray.copyRange(NetArray.wrap(codewords), 0, NetArray.wrap(bits), 0, 10);
		NetArray.copyRange(NetArray.wrap(codewords), 20, NetArray.wrap(bits), 10, bits.length - 10);

		return MaxiCodeTextDecoder.decode(bits, mode);
	}

	/**
	 * Returns false without changing codewords when the decoder gives null. Otherwise only data
	 * positions are written back. Example for EVEN_PASS with start 20, data 68 and ecc 56: length
	 * is 124 and step is 2, so 62 words are taken from codewords[20], [22], and so on. kk is 34,
	 * leaving 28 check words, and bb[0..33] go back to data offsets 0 to 66.
	 */
	private static boolean correctBlock(byte[] codewords, int start, int data, int ecc, int pass) {
		int length = data + ecc;

		int step;
		if (pass == FULL_PASS) {
			step = 1;
		} else {
			step = 2;
		}

		// Block lengths are even in every call, so each half gets exactly length / 2 words.
		int[] cwlocal = new int[length / step];
		for (int i = 0; i < length; i++) {
			if (pass == FULL_PASS || (i % 2) == (pass - 1)) {
				cwlocal[i / step] = codewords[i + start] & 0xFF;
			}
		}

		int nn = length / step;
		int kk = data / step;

		PolynomialDecoder rsDecoder = new PolynomialDecoder(GaloisField.getMaxiCodeField());

		int[] bb = rsDecoder.decode(cwlocal, nn - kk, nn - kk);
		if (bb == null) {
			return false;
		}

		for (int i = 0; i < data; i++) {
			if (pass == FULL_PASS || (i % 2) == (pass - 1)) {
				codewords[i + start] = (byte) bb[i / step];
			}
		}

		return true;
	}

	private static BitMatrix sampleGrid(ByteBitmap image, com.aspose.barcode.internal.grid.Quad q, int turn) {

		// The symbol is split into 30 columns by 33 rows, and each sample is taken at the middle of
		// a cell. The names are swapped relative to the axes: SPACINGY is the column pitch. The
		// offsets are taken in the symbol's own frame, turned by turn quarters clockwise.
		float SPACINGY = (turn % 2 == 0 ? q.getWidth() : q.getHeight()) / 30.0f;
		float SPACINGX = (turn % 2 == 0 ? q.getHeight() : q.getWidth()) / 33.0f;

		IntList row = new IntList();
		for (int i = 0; i < 33; i++) {
			// Row i is centred at SPACINGX * (i + 0.5), and the added 0.5 rounds to the nearest
			// pixel.
			row.add(ObjectConverter.toInt(SPACINGX / 2 + SPACINGX * i + 0.5f, 13));
		}

		// odd rows of the hexagonal grid are shifted by half a module
		IntList col = new IntList();
		IntList col2 = new IntList();
		for (int i = 0; i < 30; i++) {
			col.add(ObjectConverter.toInt(SPACINGY / 2 + SPACINGY * i + 0.5f, 13));
			// col2 sits half a pitch to the right of col. Example: with a pitch of 10, col[0]
			// comes from 5.5 and col2[0] from 10.5.
			col2.add(ObjectConverter.toInt(SPACINGY + SPACINGY * i + 0.5f, 13));
		}

		return sampleMatrix(image, q, turn, col, col2, row);
	}

	/**
	 * Each offset pair is measured from the corner that the turn treats as top-left. For turn 1, r
	 * runs left from the right edge and c runs down. A module is dark, and set, when the median
	 * pixel value around the sample point is below 128.
	 */
	private static BitMatrix sampleMatrix(ByteBitmap image, com.aspose.barcode.internal.grid.Quad q, int turn, IntList col, IntList col2, IntList row) {
		BitMatrix res = new BitMatrix(30, 33);

		final int threshold = 128;

		for (int x = 0; x < res.getWidth(); x++) {
			for (int y = 0; y < res.getHeight(); y++) {
				int c = ((y % 2) == 0) ? col.get(x) : col2.get(x);
				int r = row.get(y);
				int[] p = turn == 0 ? new int[]{q.topLeft.getX() + c, q.topLeft.getY() + r}
						: turn == 1 ? new int[]{q.topRight.getX() - r, q.topLeft.getY() + c}
						: turn == 2 ? new int[]{q.topRight.getX() - c, q.bottomLeft.getY() - r}
						: new int[]{q.topLeft.getX() + r, q.bottomLeft.getY() - c};
				int value = ImageOps.medianPixel(image, p[0], p[1]);

				if ((value & 0xFF) < threshold) {
					res.set(y, x);
				} else {
					res.clear(y, x);
				}
			}
		}

		return res;
	}

	/**
	 * The grid gets one extra cell in each direction, so pixels at the right and bottom edges
	 * still map to a cell. Each cell holding two or more blobs is treated as a possible set of
	 * finder rings. Its neighbours are merged in, and the blobs are sorted by size before
	 * rectangles are proposed.
	 */
	private static List<com.aspose.barcode.internal.grid.Quad> findCandidates(ByteBitmap image, TerminationCheck checker) {
		checker.checkTerminated(true);
		ByteBitmap sub = ThresholdBinarizer.applyThreshold(image, (byte) 0x80);
		checker.checkTerminated(true);
		List<Quad> tmp = findFinderPatterns(sub, checker);

		checker.checkTerminated(true);
		int cs = 6;
		CellGrid d = new CellGrid(image.width / cs + 1, image.height / cs + 1, cs);
		d.addElements(tmp);

		List<com.aspose.barcode.internal.grid.Quad> res = new ArrayList<com.aspose.barcode.internal.grid.Quad>();
		for (int i = 0; i < d.width; i++) {
			for (int j = 0; j < d.height; j++) {
				checker.checkTerminated(true);
				List<Quad> iz = d.getCell(i, j);
				// At least two blobs are needed because decodeSymbols reads index 1 or 2.
				if (iz != null && iz.size() >= 2) {
					Quad m = locateCenter(sub, iz, cs, checker);
					if (m != null) {
						// locateCenter returns null when no white pixel lies near the first blob,
						// and such cells are skipped.
						addNeighbors(iz, d, i, j);
						Collections.sort(iz, new BlobSizeComparator());
						checker.checkTerminated(true);
						List<com.aspose.barcode.internal.grid.Quad> qs2 = decodeSymbols(image, iz, m, checker);
						res.addAll(qs2);
					}
				}
			}
		}

		return res;
	}

	/**
	 * Neighbours are merged only into small groups, those with fewer than three blobs. Index
	 * checks guard only the low side, at 0.
	 */
	private static void addNeighbors(List<Quad> iz, CellGrid d, int i, int j) {
		if (iz.size() < 3) {
			if (d.getCell(i + 1, j) != null) {
				iz.addAll(d.getCell(i + 1, j));
			}

			if (i > 0) {
				if (d.getCell(i - 1, j) != null) {
					iz.addAll(d.getCell(i - 1, j));
				}
			}

			if (d.getCell(i, j + 1) != null) {
				iz.addAll(d.getCell(i, j + 1));
			}

			if (j > 0) {
				if (d.getCell(i, j - 1) != null) {
					iz.addAll(d.getCell(i, j - 1));
				}
			}
		}
	}

	/**
	 * A ring size is taken from the second or third blob, and the symbol half-extents are
	 * estimated as 3.3 and 3.1 of that size. Each edge is then searched within a band il * size
	 * wide for crossings. Every combination of top, bottom, left and right crossings is tested. A
	 * rectangle is kept when the centre splits its width and its height in a ratio between 0.9 and
	 * 1.1.
	 */
	private static List<com.aspose.barcode.internal.grid.Quad> decodeSymbols(ByteBitmap image, List<Quad> iz, Quad m,
			TerminationCheck checker) {
		boolean flag = (iz.size() == 2);

		Quad neighbour = (flag) ? iz.get(1) : iz.get(2);

		int size = MathUtils.min(neighbour.bottomRight.getX() - neighbour.topRight.getX(),
				neighbour.center.getY() - neighbour.bottomLeft.getY());

		final float DIAMETER_Y = 3.3f;
		final float DIAMETER_X = 3.1f;

		int qw = ObjectConverter.toInt((size * DIAMETER_Y) / 2 + 0.5f, 13);
		int a = ObjectConverter.toInt((size * DIAMETER_X) / 2 + 0.5f, 13);

		final int y1 = m.getTopLeftY() + a;
		final int y2 = m.getTopLeftY() - a;

		final int x1 = m.getTopLeftX() + ObjectConverter.toInt(qw * 16.0f / 15.0f + 0.5f, 13);
		final int x2 = m.getTopLeftX() - qw;

		// With only two blobs the ring estimate is less certain, so the search band is twice as
		// wide.
		int il = (flag) ? 2 : 1;

		checker.checkTerminated(true);
		List<Integer> topmin = ImageOps.findCrossings(image, y2 + il * size,
				MathUtils.max(0, y2 - il * size), x2, x1, -1, false, 0xEB);
		checker.checkTerminated(true);
		List<Integer> bottommin = ImageOps.findCrossings(image, y1 - il * size,
				MathUtils.min(image.height, y1 + il * size), x2, x1, 1, false, 0xEB);
		checker.checkTerminated(true);
		List<Integer> leftmin = ImageOps.findCrossings(image, x2 + il * size,
				MathUtils.max(0, x2 - il * size), y2, y1, -1, true, 0xEB);
		checker.checkTerminated(true);
		List<Integer> rightmin = ImageOps.findCrossings(image, x1 - il * size,
				MathUtils.min(image.width, x1 + il * size), y2, y1, 1, true, 0xEB);

		List<com.aspose.barcode.internal.grid.Quad> res = new ArrayList<com.aspose.barcode.internal.grid.Quad>();

		final float eps = (float) 15 / 16;
		float v1, v2;

		for (int y3 = 0; y3 < topmin.size(); y3++) {
			for (int y4 = 0; y4 < bottommin.size(); y4++) {
				checker.checkTerminated(true);
				for (int x3 = 0; x3 < leftmin.size(); x3++) {
					for (int x4 = 0; x4 < rightmin.size(); x4++) {
						int r1 = topmin.get(y3), r2 = bottommin.get(y4);
						int s1 = leftmin.get(x3), s2 = rightmin.get(x4);

						// The right-hand distance is scaled by 15/16. Example: with a centre at x
						// = 100, s1 = 40 and s2 = 164, v1 = 60 / (0.9375 × 64) = 1.0, so the
						// rectangle is kept.
						v1 = ((m.getTopLeftX() - s1) / (eps * (s2 - m.getTopLeftX())));
						v2 = (float) (m.getTopLeftY() - r1) / (r2 - m.getTopLeftY());
						// A symbol turned by 180 degrees is wider on the left.
						if (v1 > 1.1f) {
							// Example: v1 = 1.14 becomes 1.14 × 0.879, about 1.002, and passes.
							v1 *= eps * eps;
						}

						final float t = 0.9f;
						if ((v1 < t) || (v1 > 1.1f)) {
							continue;
						}

						if ((v2 < t) || (v2 > 1.1f)) {
							continue;
						}

						res.add(new com.aspose.barcode.internal.grid.Quad(new IntPoint(s1, r1), new IntPoint(s2, r1),
								new IntPoint(s1, r2), new IntPoint(s2, r2)));
					}
				}
			}
		}

		return res;
	}

	private static List findFinderPatterns(ByteBitmap image, TerminationCheck checker) {
		List bl = BlobProcessor.findBlobs(image, (byte) 0, checker);

		List<Quad> res = new ArrayList<Quad>();
		for (int i = 0; i < bl.size(); i++) {
			Quad q = (Quad) bl.get(i);

			int a = q.bottomRight.getX() - q.topRight.getX();
			int b = q.center.getY() - q.bottomLeft.getY();

			boolean c1 = (a + b) < 12;
			if (c1) {
				continue;
			}

			boolean c2 = ((float) a / (float) b < 1.5) && ((float) a / (float) b > 0.5);
			if (c2) {
				res.add(q);
			}
		}

		return bl;
	}

	/**
	 * Starts from the top-left of the first blob in the cell. If that pixel is dark, a cs by cs
	 * window (offsets -3 to 2 for cs = 6) is searched column by column for a white pixel. The
	 * bounds of the white region traced from there are returned. When no white pixel is found, the
	 * result is null.
	 */
	private static Quad locateCenter(ByteBitmap image, List<Quad> iz, int cs,
			TerminationCheck checker) {
		int index = 0;
		IntPoint a = iz.get(index).topLeft;
		Quad res = null;

		if ((image.getValue(a) & 0xFF) <= 0x80) {
			// find white pixel inside
			boolean f = false;
			for (int x = -cs / 2; x < cs / 2; x++) {
				checker.checkTerminated(true);
				for (int y = -cs / 2; y < cs / 2; y++) {
					int xx = a.getX() + x;
					int yy = a.getY() + y;

					if (xx < 0 || yy < 0 || xx >= image.width || yy >= image.height) {
						continue;
					}

					if ((image.getValue(xx, yy) & 0xFF) > 0x80) {
						res = BlobProcessor.computeBounds(BlobProcessor.traceRegion(image,
								ShortPoint.from(new IntPoint(xx, yy)), (byte) 0xFF, checker).region);

						f = true;
						break;
					}
				}

				if (f) {
					break;
				}
			}
		} else {
			res = BlobProcessor.computeBounds(BlobProcessor.traceRegion(image,
					ShortPoint.from(iz.get(index).topLeft), (byte) 0xFF, checker).region);
		}

		return res;
	}
}
