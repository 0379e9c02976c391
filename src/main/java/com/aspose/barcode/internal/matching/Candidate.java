package com.aspose.barcode.internal.matching;

import com.aspose.barcode.internal.collections.PointList;

/**
 Represents a {@link Candidate} border to be matched.
 */
public class Candidate {
	/**
	 Level.
	 */
	public int level;

	/**
	 Index of the segment used to make this candidate.
	 */
	public int index;

	/**
	 Length of the segment used to make this candidate.
	 */
	public int length;

	/**
	 Inverted flag.
	 */
	public boolean inverted;

	/**
	 Start position.
	 */
	public PointList start;

	/**
	 End position.
	 */
	public PointList end;
}
