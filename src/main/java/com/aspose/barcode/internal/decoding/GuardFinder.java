package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;

class GuardFinder {

	/**
	 * Chooses the expected run layout from the row length. Rows of 56 runs or more get null.
	 */
	public int[] getGuardPattern(IntList row)
	{
		int[] outGuards = null;
		final int sc6 = 6;
		final int sc20 = 20;
		final int sc28 = 28;
		final int sc42 = 42;
		final int sc50 = 50;

		if (row.size() < 26) return new int[] {0, 1, 0};
		if (row.size() < 34) return new int[] {0, 1, 1, 0};
		if (row.size() < 48) return new int[] {0, 1, 0, 1, 1, 0};
		if (row.size() < 56) return new int[] {0, 1, 1, 0, 1, 1, 0};

		return outGuards;
	}

	/**
	 * A row of exactly 21 runs has only offset 0 to test, which is also the loop's last offset.
	 */
	public int findStartIndex(IntList imageRow, int y, ByteBitmap image)
	{
		// Searching for the left start position
		if (imageRow.size() - 21 == 0)
		{
			return checkStartAt(0, imageRow, y, image);
		}
		for (int leftGuardStartIndex = 0; leftGuardStartIndex <= imageRow.size() - 21; leftGuardStartIndex++)
		{
			int result = checkStartAt(leftGuardStartIndex, imageRow, y, image);
			if (result == -1)
			{
				//Candidate pruning
				continue;
			}
			return result;
		}
		return -1;
	}
	/**
	 * Returns the pixel x where the guard begins, or -1. Both the start pixel and the next one
	 * must be dark.
	 */
	private int checkStartAt(int leftGuardStartIndex, IntList imageRow, int y, ByteBitmap image)
	{
		int xLeft = leftGuardStartIndex == 0 ? 0 : imageRow.sumRange(0, leftGuardStartIndex - 1);
		if ((image.getValue(xLeft, y) & 0xff) >= 128) return -1;
		if ((xLeft + 1 < image.width - 1) && (image.getValue(xLeft + 1, y) & 0xff) >= 128) return -1;
		//Creating ArrayList with bar widths

		IntList leftGuard = imageRow.sublist(leftGuardStartIndex, leftGuardStartIndex + 6 - 1);  //bar
		IntList leftData = imageRow.sublist(leftGuardStartIndex + 6, leftGuardStartIndex + 6 + 8 - 1);  //space
		//Diving bpw by spw to got avaliable gap ratio parameter
		float derivedRatio = leftGuard.sum() / (float)leftData.sum();
		// A 6-run outer character over 10 modules divided by an 8-run inner character over 17
		// modules should be about 10/17. A ratio within 10% of that is accepted.
		float candidateScaledDelta = derivedRatio / 0.58823529411764705882352941176471f; // 10/17 module ratio
		if (!(candidateScaledDelta >= 0.9 && candidateScaledDelta <= 1.1))
		{
			//rejecting1 the candidate
			return -1;
		}

		return leftGuardStartIndex == 0 ? 0 : imageRow.sumRange(0, leftGuardStartIndex - 1);
	}


	/**
	 * The loop does not stop at a match, so the last accepted position in the row wins.
	 */
	public int findEndIndex(IntList imageRow, int y, ByteBitmap image)
	{
		int foundPosition = -1;
		for (int leftGuardStartIndex = 0; leftGuardStartIndex < imageRow.size() - 6 - 8; leftGuardStartIndex++)
		{
			int xLeft = leftGuardStartIndex == 0 ? 0 : imageRow.sumRange(0, leftGuardStartIndex - 1);
			if ((image.getValue(xLeft, y) & 0xff) >= 128) continue;
			if ((xLeft + 1 < image.width - 1) && (image.getValue(xLeft + 1, y) & 0xff) >= 128) continue;
			//Creating ArrayList with bar widths

			IntList previousGuard = imageRow.sublist(leftGuardStartIndex, leftGuardStartIndex + 8 - 1);
			IntList lastGuard = imageRow.sublist(leftGuardStartIndex + 8, leftGuardStartIndex + 6 + 8 - 1);
			//Diding bpw by spw to got avaliable gap ratio parameter
			float derivedRatio = lastGuard.sum() / (float)previousGuard.sum();
			float candidateScaledDelta = derivedRatio / 0.58823529411764705882352941176471f; // 10/17 module ratio
			if (!(candidateScaledDelta >= 0.9 && candidateScaledDelta <= 1.1))
			{
				//rejecting1 the candidate
				continue;
			}
			// Returns the pixel just past the 8-run and 6-run pair, which marks the right edge of
			// the symbol.
			int startPoint = imageRow.sumRange(0, leftGuardStartIndex + 6 + 8 - 1);
			foundPosition = startPoint;

		}
		return foundPosition;
	}
}
