package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.drawing.IntPoint;

/**
 * A codeword read on a scan line, with where it starts and ends.
 */
class ScoredCell
{
	/** Codeword value, 0..928. */
	public int distance;
	/** Cluster: 0, 3 or 6. */
	public int position;
	/** Match quality of the widths. */
	public float score;
	public IntPoint start;
	public IntPoint end;

	public ScoredCell(Cell cell, IntPoint start, IntPoint end)
	{
		// Takes the value, group and score of cell; start and end are kept as the given
		// references.
		this.distance = cell.value;
		this.position = cell.group;
		this.score = cell.score;
		this.start = start;
		this.end = end;
	}

	/** The better of two cells (the first on a tie); either may be null. */
	public static ScoredCell bestCell(ScoredCell a, ScoredCell b)
	{
		if (null == a) return b;
		if (null == b) return a;
		// The higher score wins; both null gives null.
		return a.score < b.score ? b : a;
	}
}
