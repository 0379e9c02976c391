/*
 * Sorts results into reading order on a copy of the input, using PositionComparator. Both
 * comparators reduce each quad to the integer mean of its four corners. They call the termination
 * check on every comparison, so a long sort can be stopped midway.
 */
package com.aspose.barcode.internal.filter;

import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.decoding.DecoderStage;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ResultSorter extends DecoderStage
{
	@Override
	public List<BarcodeResult> decode(List<BarcodeResult> input)
	{
		List<BarcodeResult> output = new ArrayList<BarcodeResult>();
		output.addAll(input);
		Collections.sort(output, new PositionComparator(getBinarizer()));
		return output;
	}


	/**
	 * Orders results by center y, then by center x, giving plain row-major order with no allowance
	 * for rows that overlap.
	 */
	protected static class CenterComparator extends ComparatorBase implements Comparator
	{

		public CenterComparator(TerminationCheck context)
		{
			super(context);
		}

		public final int compareCenters(BarcodeResult A, BarcodeResult B)
		{
			context.checkTerminated(true);
			IntPoint centerA = ComparatorBase.computeCenter(A.bounds);
			IntPoint centerB = ComparatorBase.computeCenter(B.bounds);
			if (centerA.getY() != centerB.getY())
			{
				return BigIntegerConverter.compare(centerA.getY(), centerB.getY());
			}
			if (centerA.getX() != centerB.getX())
			{
				return BigIntegerConverter.compare(centerA.getX(), centerB.getX());
			}
			return 0;
		}

		@Override
		public int compare(Object A, Object B)
		{
			return compareCenters((BarcodeResult) A, (BarcodeResult) B);
		}

	}
	protected static class PositionComparator extends ComparatorBase implements Comparator
	{
		public PositionComparator(TerminationCheck context)
		{
			super(context);
		}

		public final int comparePositions(BarcodeResult A, BarcodeResult B)
		{
			context.checkTerminated(true);
			IntPoint centerA = ComparatorBase.computeCenter(A.bounds);
			IntPoint centerB = ComparatorBase.computeCenter(B.bounds);
			IntRect boundsA = A.bounds.getBounds();
			IntRect boundsB = B.bounds.getBounds();
			// Boxes that do not overlap vertically are ordered top to bottom outright.
			if (boundsA.getBottom() < boundsB.getY())
			{
				return -1;
			}
			if (boundsB.getBottom() < boundsA.getY())
			{
				return 1;
			}
			// For vertically overlapping boxes, the axis with the larger center offset decides the
			// order. Example: centers (100,50) and (300,60) differ by 200 in x and 10 in y, so x
			// is compared and A comes first.
			if (MathUtils.abs(centerA.getX() - centerB.getX()) < MathUtils.abs(centerA
					.getY() - centerB.getY()))
			{
				return BigIntegerConverter.compare(centerA.getY(), centerB.getY());
			}
			return BigIntegerConverter.compare(centerA.getX(), centerB.getX());
		}

		@Override
		public int compare(Object A, Object B)
		{
			return comparePositions((BarcodeResult) A, (BarcodeResult) B);
		}

	}
	protected static class ComparatorBase
	{
		/**
		 * Termination check polled at the start of each comparison.
		 */
		protected TerminationCheck context;

		public ComparatorBase(TerminationCheck context)
		{
			this.context = context;
		}

		protected static IntPoint computeCenter(Quad bounds)
		{
			int sum_x = bounds.topLeft.getX() + bounds.topRight.getX()
					+ bounds.bottomLeft.getX() + bounds.bottomRight.getX();
			int sum_y = bounds.topLeft.getY() + bounds.topRight.getY()
					+ bounds.bottomLeft.getY() + bounds.bottomRight.getY();
			// Integer division truncates: corner x values 0, 10, 10 and 1 sum to 21, giving a
			// center x of 5.
			int cx = sum_x / 4;
			int cy = sum_y / 4;
			return new IntPoint(cx, cy);
		}

	}
}
