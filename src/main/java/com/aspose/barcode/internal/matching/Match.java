package com.aspose.barcode.internal.matching;

import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.grid.Quad;

/**
 Represents a matched pattern.
 */
public class Match {
	/**
	 Bit matrix region.
	 */
	public BitMatrix region;

	/**
	 Array of 4 points representing quadrilateral.
	 */
	public IntPoint points[];

	/**
	 Max score (contrast, etc.).
	 */
	public float score;

	public Match() { }

	/**
	 Create new match with a given array of points that defines the matching quadrilateral.

	 @param region Source region.
	 @param points Quadrilateral.
	 @param score Match score.
	 */
	public Match(BitMatrix region, IntPoint points[], float score) {
		this.region = region;
		this.points = points;
		this.score = score;
	}

	/**
	 Create new match with the given quadrilateral.

	 @param region Source region.
	 @param quad Quadrilateral.
	 @param score Match score.
	 */
	public Match(BitMatrix region, Quad quad, float score) {
		// Points are stored clockwise from top-left: top-left, top-right, bottom-right,
		// bottom-left, matching the four-point array the other constructor expects.
		IntPoint[] points = new IntPoint[]{quad.topLeft, quad.topRight, quad.bottomRight, quad.bottomLeft};
		this.region = region;
		this.points = points;
		this.score = score;
	}
}
