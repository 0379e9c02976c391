/*
 * A segment between two integer points that extends SegmentRefiner and carries a weight, a width
 * range, a flipped flag and an index that starts at -1. The merge methods fold repeated
 * observations into running minimums and maximums, and matchesEndpoints compares endpoints without
 * regard to direction.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.decoding.SegmentRefiner;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

class EdgeSegment extends SegmentRefiner
{
	public float weight;
	public int minWidth;
	public int maxWidth;
	public boolean flipped = false;
	public int index = -1;

	public EdgeSegment(IntPoint start, IntPoint finish)
	{
		super(start, finish);
	}

	public final void mergeWeight(float candidate)
	{
		// Keeps the smaller weight, but a result at or below 0.001, such as the initial 0, is
		// replaced by the candidate: with weight 0, merging 0.7 yields 0.7.
		this.weight = MathUtils.min(this.weight, candidate);
		if (this.weight <= 0.001f)
		{
			this.weight = candidate;
		}
	}

	public final boolean matchesEndpoints(IntPoint p, IntPoint q)
	{
		boolean forward = IntPoint.areEqual(this.first, p) && IntPoint.areEqual(this.second, q);
		boolean reverse = IntPoint.areEqual(this.first, q) && IntPoint.areEqual(this.second, p);
		return forward || reverse;
	}

	public final void mergeWidth(int minLimit, int maxLimit)
	{
		// minWidth also starts at 0, so the same rule applies: a non-positive minimum takes
		// minLimit instead.
		this.minWidth = MathUtils.min(minLimit, this.minWidth);
		this.maxWidth = MathUtils.max(maxLimit, this.maxWidth);
		if (this.minWidth <= 0.001f)
		{
			this.minWidth = minLimit;
		}
	}

	public final int length()
	{
		// Manhattan length, for example (0,0) to (3,4) gives 7.
		return MathUtils.abs(this.second.getX() - this.first.getX()) + MathUtils.abs(this.second.getY() - this.first.getY());
	}
}
