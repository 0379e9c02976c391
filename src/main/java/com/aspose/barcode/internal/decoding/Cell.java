package com.aspose.barcode.internal.decoding;

/**
 * A PDF417 codeword read from eight bar and space widths.
 */
class Cell
{
	/** Codeword value, 0..928. */
	public int value;
	/** Cluster: 0, 3 or 6. */
	public int group;
	/** Sum of the width errors, in modules. */
	public float error;
	/** Match quality: 1 for exact widths, lower as the error grows over the 17 modules. */
	public float score;

	public Cell(int letterCode, int group, float error)
	{
		// group / 3 maps clusters 0, 3 and 6 to tables 0, 1 and 2. A letter code the cluster lacks
		// gives value -1.
		this.value = CodeTables.tables[group / 3].valueOf(letterCode);
		this.group = group;
		this.error = error;
		// An error of 1.7 modules scores 0.9; an error over 17 gives a negative score.
		this.score = 1.0f - error / 17.0f;
	}

	/** The better of two cells (the first on a tie); either may be null. */
	public static Cell bestOf(Cell a, Cell b)
	{
		if (null == a) return b;
		if (null == b) return a;
		return a.score < b.score ? b : a;
	}
}
