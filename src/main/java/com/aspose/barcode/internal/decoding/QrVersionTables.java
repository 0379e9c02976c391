package com.aspose.barcode.internal.decoding;

/**
 * Structure of the QR Code versions 1..40 (ISO/IEC 18004): side, alignment pattern centres,
 * codeword counts and error correction blocks. Levels are indexed L, M, Q, H.
 */
public class QrVersionTables
{
	/** Side of each version in modules. */
	public static final int[] dimensions = new int[40];

	/** Row/column centres of the alignment patterns of each version (none for version 1). */
	public static final int[][] alignmentPositions = new int[40][];

	/** Codewords of each version: data and error correction. */
	public static final int[] totalCodewords = new int[40];

	/** Error correction codewords of each version and level, all blocks together. */
	public static final int[][] eccCodewords = new int[40][4];

	/** Blocks of the first group (the shorter data blocks). */
	public static final int[][] group1BlockCounts = {
		{1, 1, 1, 1},
		{1, 1, 1, 1},
		{1, 1, 2, 2},
		{1, 2, 2, 4},
		{1, 2, 2, 2},
		{2, 4, 4, 4},
		{2, 4, 2, 4},
		{2, 2, 4, 4},
		{2, 3, 4, 4},
		{2, 4, 6, 6},
		{4, 1, 4, 3},
		{2, 6, 4, 7},
		{4, 8, 8, 12},
		{3, 4, 11, 11},
		{5, 5, 5, 11},
		{5, 7, 15, 3},
		{1, 10, 1, 2},
		{5, 9, 17, 2},
		{3, 3, 17, 9},
		{3, 3, 15, 15},
		{4, 17, 17, 19},
		{2, 17, 7, 34},
		{4, 4, 11, 16},
		{6, 6, 11, 30},
		{8, 8, 7, 22},
		{10, 19, 28, 33},
		{8, 22, 8, 12},
		{3, 3, 4, 11},
		{7, 21, 1, 19},
		{5, 19, 15, 23},
		{13, 2, 42, 23},
		{17, 10, 10, 19},
		{17, 14, 29, 11},
		{13, 14, 44, 59},
		{12, 12, 39, 22},
		{6, 6, 46, 2},
		{17, 29, 49, 24},
		{4, 13, 48, 42},
		{20, 40, 43, 10},
		{19, 18, 34, 20}
	};

	/** Blocks of the second group (one more data codeword each). */
	public static final int[][] group2BlockCounts = {
		{0, 0, 0, 0},
		{0, 0, 0, 0},
		{0, 0, 0, 0},
		{0, 0, 0, 0},
		{0, 0, 2, 2},
		{0, 0, 0, 0},
		{0, 0, 4, 1},
		{0, 2, 2, 2},
		{0, 2, 4, 4},
		{2, 1, 2, 2},
		{0, 4, 4, 8},
		{2, 2, 6, 4},
		{0, 1, 4, 4},
		{1, 5, 5, 5},
		{1, 5, 7, 7},
		{1, 3, 2, 13},
		{5, 1, 15, 17},
		{1, 4, 1, 19},
		{4, 11, 4, 16},
		{5, 13, 5, 10},
		{4, 0, 6, 6},
		{7, 0, 16, 0},
		{5, 14, 14, 14},
		{4, 14, 16, 2},
		{4, 13, 22, 13},
		{2, 4, 6, 4},
		{4, 3, 26, 28},
		{10, 23, 31, 31},
		{7, 7, 37, 26},
		{10, 10, 25, 25},
		{3, 29, 1, 28},
		{0, 23, 35, 35},
		{1, 21, 19, 46},
		{6, 23, 7, 1},
		{7, 26, 14, 41},
		{14, 34, 10, 64},
		{4, 14, 10, 46},
		{18, 32, 14, 32},
		{4, 7, 22, 67},
		{6, 31, 34, 61}
	};

	/** Error correction codewords per block (ISO/IEC 18004, table 9). */
	private static final int[][] ECC_PER_BLOCK = {
		{7, 10, 13, 17},
		{10, 16, 22, 28},
		{15, 26, 18, 22},
		{20, 18, 26, 16},
		{26, 24, 18, 22},
		{18, 16, 24, 28},
		{20, 18, 18, 26},
		{24, 22, 22, 26},
		{30, 22, 20, 24},
		{18, 26, 24, 28},
		{20, 30, 28, 24},
		{24, 22, 26, 28},
		{26, 22, 24, 22},
		{30, 24, 20, 24},
		{22, 24, 30, 24},
		{24, 28, 24, 30},
		{28, 28, 28, 28},
		{30, 26, 28, 28},
		{28, 26, 26, 26},
		{28, 26, 30, 28},
		{28, 26, 28, 30},
		{28, 28, 30, 24},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{26, 28, 30, 30},
		{28, 28, 28, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30},
		{30, 28, 30, 30}
	};

	static
	{
		for (int v = 1; v <= 40; v++)
		{
			int size = 17 + 4 * v;
			dimensions[v - 1] = size;
			alignmentPositions[v - 1] = computeAlignment(v, size);
			// Leftover bits are dropped. Example: version 1 has 208 data modules and 26 codewords;
			// version 2 has 359 modules and 44 codewords.
			totalCodewords[v - 1] = countDataModules(v, size) / 8;
			for (int level = 0; level < 4; level++)
			{
				// Every block of a version and level has the same number of error correction
				// codewords. Example: version 5, level Q gives 18 x (2 + 2) = 72 of its 134.
				eccCodewords[v - 1][level] = ECC_PER_BLOCK[v - 1][level]
						* (group1BlockCounts[v - 1][level] + group2BlockCounts[v - 1][level]);
			}
		}
	}

	// centres: 6, then evenly spaced (even steps) up to size - 7
	private static int[] computeAlignment(int version, int size)
	{
		if (1 == version)
		{
			return new int[0];
		}
		// One more centre every 7 versions: versions 2..6 have 2 centres, and versions 7..13 have
		// 3.
		int count = version / 7 + 2;
		// Example: version 7 gives a step of (28 + 6 + 1) / 4 * 2 = 16, so the centres are 6, 22
		// and 38.
		int step = 32 == version ? 26 : (version * 4 + count * 2 + 1) / (count * 2 - 2) * 2;
		int[] result = new int[count];
		result[0] = 6;
		// Filled from the far end back by step, so any leftover spacing falls between 6 and the
		// second centre. With a count of 2, only size - 7 is set.
		for (int i = count - 1, pos = size - 7; i >= 1; i--, pos -= step)
		{
			result[i] = pos;
		}
		return result;
	}

	// modules left for codewords once the function patterns are taken out
	private static int countDataModules(int version, int size)
	{
		// Takes out the three 8 x 8 finder corners with their separators, the two timing lines of
		// size - 16 modules each, and 31 further fixed modules.
		int modules = size * size - 3 * 64 - 2 * (size - 16) - 31;
		if (version >= 2)
		{
			int count = version / 7 + 2;
			// There are count squared alignment patterns of 25 modules, less the 3 that would lie
			// on finders. Each of the others on row or column 6 shares 5 modules with a timing
			// line.
			modules -= (count * count - 3) * 25 - (count - 2) * 10;
		}
		if (version >= 7)
		{
			// Two 6 x 3 version information blocks from version 7 on.
			modules -= 36;
		}
		return modules;
	}
}
