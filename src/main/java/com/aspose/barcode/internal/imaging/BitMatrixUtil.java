/*
 * Cuts bands of pixels out of a ByteBitmap along rows, columns or 45-degree diagonals. It also
 * turns a line of bytes into runs of zero and non-zero values and scores those runs against a
 * proportion pattern. Each extract method returns a new bitmap of 2*decodeRadius+1 rows, one per
 * parallel offset line, and fills samples outside the input with bgColor. getRow can then pull one
 * such row for toRuns or runLengths. Run lists can have short runs merged away, be mirrored, be
 * rendered back into a one-row bitmap, or be passed to matchPattern, whose PatternMatch results
 * findNearMatch compares by position.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class BitMatrixUtil
{
	/// Extract matrix from (x,y) point at 45deg angle from left-top corner to right-bottom
	public static ByteBitmap extractDiagonalDown(ByteBitmap input, int x, int y, int decodeRadius, byte bgColor)
	{
		// Only the starting point is validated; the offset lines may leave the image, and there
		// they are padded with bgColor.
		if ((x < 0) || (input.width <= x))
		{
			throw new ArgumentException("Incorrect X coord");
		}
		if ((y < 0) || (input.height <= y))
		{
			throw new ArgumentException("Incorrect Y coord");
		}
		// The band is as long as the main diagonal can run before it reaches the right or bottom
		// edge: from (5,2) in a 10x8 image it has min(5,6)=5 samples.
		int count = MathUtils.min(input.width - x, input.height - y);
		ByteBitmap result = new ByteBitmap(count, 2 * decodeRadius + 1);
		int stride1 = result.width;
		int stride2 = input.width;
		byte[] data1 = result.data;
		byte[] data2 = input.data;
		for (int j = 0; j < result.height; j++)
		{
			for (int i = 0; i < result.width; i++)
			{
				// Row j shifts the diagonal sideways by j-decodeRadius. With radius 1, row 1
				// follows the diagonal through (x,y) itself, and rows 0 and 2 run one pixel to its
				// left and right.
				int xLoc = x + i - decodeRadius + j;
				int yLoc = y + i;
				if ((xLoc < 0) || (input.width <= xLoc) ||
						(yLoc < 0) || (input.height <= yLoc))
				{
					data1[j * stride1 + i] = bgColor;
				}
				else
				{
					data1[j * stride1 + i] = data2[yLoc * stride2 + xLoc];
				}
			}
		}
		return result;
	}

	/// Extract matrix from (x,y) point at 45deg angle from right-top corner to left-bottom
	public static ByteBitmap extractDiagonalUp(ByteBitmap input, int x, int y, int decodeRadius, byte bgColor)
	{
		if ((x < 0) || (input.width <= x))
		{
			throw new ArgumentException("Incorrect X coord");
		}
		if ((y < 0) || (input.height <= y))
		{
			throw new ArgumentException("Incorrect Y coord");
		}
		// Going down and to the left, the length is bounded by the x+1 columns at or left of x and
		// by the rows from y down.
		int count = MathUtils.min(x + 1, input.height - y);

		ByteBitmap result = new ByteBitmap(count, 2 * decodeRadius + 1);
		int stride1 = result.width;
		int stride2 = input.width;
		byte[] data1 = result.data;
		byte[] data2 = input.data;
		for (int j = 0; j < result.height; j++)
		{
			for (int i = 0; i < result.width; i++)
			{
				// Same sideways shift by j-decodeRadius as the downward diagonal, but x decreases
				// with each step i.
				int xLoc = x - i - decodeRadius + j;
				int yLoc = y + i;
				if ((xLoc < 0) || (input.width <= xLoc) ||
						(yLoc < 0) || (input.height <= yLoc))
				{
					data1[j * stride1 + i] = bgColor;
				}
				else
				{
					data1[j * stride1 + i] = data2[yLoc * stride2 + xLoc];
				}
			}
		}

		return result;
	}

	/// Samples the bitmap at the given points into a one-row bitmap, using bgColor for points outside it
	public static ByteBitmap sampleAtPoints(ByteBitmap input, List<IntPoint> points, byte bgColor)
	{
		// The result has one column per point, in list order, and a height of 1; an empty list
		// gives a zero-width bitmap.
		ByteBitmap bitmap = new ByteBitmap(points.size(), 1);
		byte[] input1 = input.data;
		byte[] data = bitmap.data;
		for (int i = 0; i < points.size(); i++)
		{
			IntPoint point = points.get(i);
			int xLoc = point.getX();
			int yLoc = point.getY();
			if ((xLoc < 0) || (yLoc < 0) ||
					(input.width <= xLoc) || (input.height <= yLoc))
			{
				data[i] = bgColor;
			}
			else
			{
				data[i] = input1[yLoc * input.width + xLoc];
			}
		}
		return bitmap;
	}


	/// <summary>
	/// Returns thin line bitmap at y = row coordinate full line width to line thickness
	/// </summary>
	public static ByteBitmap extractRowBand(ByteBitmap input, int row, int decodeRadius, byte bgColor)
	{
		return extractRowRange(input, row, 0, (input.width - 1), decodeRadius, bgColor);
	}

	/// <summary>
	/// Returns thin line bitmap at +-radius width from y = row coordinate full line width from xStart to xEnd
	/// </summary>
	public static ByteBitmap extractRowRange(ByteBitmap input, int row, int xStart, int xEnd, int decodeRadius, byte bgColor)
	{
		// Only the centre row is checked; band rows above or below the image are filled with
		// bgColor.
		if ((row < 0) || (input.height <= row))
		{
			throw new ArgumentException("Incorrect Y coord");
		}

		// limit
		if (xStart < 0)
		{
			xStart = 0;
		}
		if (input.width <= xEnd)
		{
			xEnd = input.width - 1;
		}
		// The x range is clamped into the image, and an inverted range collapses to the single
		// column xStart, so the result is at least one pixel wide: xStart=-4 with xEnd=3 gives
		// columns 0..3, width 4.
		if (xEnd < xStart)
		{
			xEnd = xStart;
		}

		ByteBitmap bitmap = new ByteBitmap(xEnd - xStart + 1, 2 * decodeRadius + 1);
		byte[] data1 = input.data;
		byte[] data2 = bitmap.data;
		for (int j = -decodeRadius; j <= decodeRadius; j++)
		{
			// Band row j+decodeRadius holds input row row+j, so the centre row of the result is
			// the requested row.
			int yLoc = j + row;
			if ((yLoc < 0) || (input.height <= yLoc))
			{
				for (int i = xStart; i <= xEnd; i++)
				{
					data2[(j + decodeRadius) * bitmap.width + i - xStart] = bgColor;
				}
			}
			else
			{
				for (int i = xStart; i <= xEnd; i++)
				{
					data2[(j + decodeRadius) * bitmap.width + i - xStart] = data1[yLoc * input.width + i];
				}
			}
		}
		return bitmap;
	}

	/// <summary>
	/// Returns thin line bitmap at x = col coordinate full line height to line thickness
	/// </summary>
	public static ByteBitmap extractColumnBand(ByteBitmap input, int col, int decodeRadius, byte bgColor)
	{
		return extractColumnRange(input, col, 0, (input.height - 1), decodeRadius, bgColor);
	}

	/// <summary>
	/// Returns thin line bitmap at x = col coordinate full line height +-radius point from yStart to yEnd
	/// </summary>
	public static ByteBitmap extractColumnRange(ByteBitmap input, int col, int yStart, int yEnd, int decodeRadius, byte bgColor)
	{
		if ((col < 0) || (input.width <= col))
		{
			throw new ArgumentException("Incorrect X coord");
		}

		// limit
		if (yStart < 0)
		{
			yStart = 0;
		}
		if (input.height <= yEnd)
		{
			yEnd = input.height - 1;
		}
		if (yEnd < yStart)
		{
			yEnd = yStart;
		}

		// The result is transposed: its width runs along the column from yStart to yEnd, and each
		// of its 2*decodeRadius+1 rows holds one input column, starting with col-decodeRadius.
		ByteBitmap bitmap = new ByteBitmap(yEnd - yStart + 1, 2 * decodeRadius + 1);
		int stride1 = bitmap.width;
		int stride2 = input.width;
		byte[] data1 = bitmap.data;
		byte[] data2 = input.data;
		for (int j = 0; j < bitmap.height; j++)
		{
			for (int i = 0; i < bitmap.width; i++)
			{
				int xLoc = col + j - decodeRadius;
				int yLoc = i + yStart;
				// Only xLoc can leave the image here, because yStart and yEnd were clamped above.
				if ((xLoc < 0) || (input.width <= xLoc))
				{
					data1[j * stride1 + i] = bgColor;
				}
				else
				{
					data1[j * stride1 + i] = data2[yLoc * stride2 + xLoc];
				}
			}
		}
		return bitmap;
	}


	public static byte[] getRow(ByteBitmap matrix, int rowValue)
	{
		byte[] row = new byte[matrix.width];
		int rowNum = rowValue;
		// A row index past the bottom is clamped to the last row; an index below zero is not
		// adjusted.
		if (matrix.height <= rowNum)
		{
			rowNum = matrix.height - 1;
		}
		byte[] data1 = matrix.data;
		int stride = matrix.width;
		for (int i = 0; i < row.length; i++)
		{

			row[i] = data1[rowNum * stride + i];
		}

		return row;

	}


	/**
	 * Returns the lengths of alternating runs of zero and non-zero bytes in order, starting with
	 * the run that holds the first byte; which class came first is not recorded. For {0,0,5,7,0}
	 * the result is [2,2,1], since 5 and 7 are both non-zero. Null or empty input gives an empty
	 * list.
	 */
	public static IntList runLengths(byte[] input)
	{
		if (input == null)
		{
			return new IntList();
		}

		if (input.length <= 0)
		{
			return new IntList();
		}

		IntList list = new IntList();

		int index = 0;
		int prevBit;
		if ((input[index] & 0xFF) == 0)
		{
			prevBit = 0;
		}
		else
		{
			prevBit = 1;
		}
		int runLength = 1;

		// Run line
		for (index = 1; index < input.length; index++)
		{
			if (prevBit != 0 && (input[index] & 0xFF) == 0)
			{
				list.add(Integer.valueOf(runLength));

				runLength = 1;
				prevBit = 0;
			}
			else if (prevBit == 0 && (0 != (input[index] & 0xFF)))
			{
				list.add(Integer.valueOf(runLength));

				runLength = 1;
				prevBit = 1;
			}
			else
			{
				runLength++;
			}
		}

		// runLength is at least 1 here, so the last run is always appended; both branches add the
		// same value.
		if (0 < runLength)
		{
			if (prevBit != 0)
			{
				list.add(Integer.valueOf(runLength));
			}
			else
			{
				list.add(Integer.valueOf(runLength));
			}
		}

		return list;
	}

	/**
	 * Splits the bytes into Run objects that carry their start index. A run ends wherever the byte
	 * value changes, and its colour is stored as 0 for zero bytes and 255 for any other value.
	 * {0,0,9,9,9} gives (0, length 2, start 0) and (255, length 3, start 2); adjacent bytes 9 and
	 * 7 would become two separate 255 runs.
	 */
	public static List<Run> toRuns(byte[] input)
	{
		if (input == null)
		{
			return new ArrayList<>();
		}

		if (input.length <= 0)
		{
			return new ArrayList<>();
		}

		List<Run> runs = new ArrayList<>();
		int index = 0;
		byte prevBit = input[0];
		int runLength = 1;
		int runStart = 0;

		// Run line
		for (index = 1; index < input.length; index++)
		{
			if ((prevBit & 0xFF) == (input[index] & 0xFF))
			{
				runLength++;
			}
			else
			{
				if ((prevBit & 0xFF) == 0)
				{
					runs.add(new Run((byte) 0, runLength, runStart));
				}
				else
				{
					runs.add(new Run((byte) 255, runLength, runStart));
				}
				prevBit = input[index];
				runLength = 1;
				runStart = index;
			}
		}

		if (0 < runLength)
		{
			if ((prevBit & 0xFF) == 0)
			{
				runs.add(new Run((byte) 0, runLength, runStart));
			}
			else
			{
				runs.add(new Run((byte) 255, runLength, runStart));
			}
		}

		return runs;
	}

	/**
	 * Folds each interior run of colour prevBit that is no longer than shortLength, together with
	 * the run after it, into the last kept run, whose start stays put. The first run is always
	 * kept, and the input must hold at least one run. Kept runs are the same objects as in the
	 * input, so their lengths change in place. With prevBit 0 and shortLength 1, [255 len 3, 0 len
	 * 1, 255 len 4] becomes [255 len 8].
	 */
	public static List<Run> mergeShortRuns(List<Run> runs, byte prevBit, int shortLength)
	{
		List<Run> runs1 = new ArrayList<>();

		runs1.add(runs.get(0));

		// Run line
		int index = 1;

		// The last run is never examined here; either the merge of the run before it absorbs it,
		// or it is appended below.
		while (index < runs.size() - 1)
		{
			Run run = runs.get(index);

			if ((run.color & 0xFF) == (prevBit & 0xFF) && run.length <= shortLength)
			{
				runs1.get(runs1.size() - 1).length += run.length;
				runs1.get(runs1.size() - 1).length += runs.get(index + 1).length;

				index += 2;
			}
			else
			{
				index++;
				runs1.add(run);
			}
		}

		// Appends the final input run only if the kept list does not already end in its colour,
		// which covers the case where the last merge absorbed it.
		if ((runs1.get(runs1.size() - 1).color & 0xFF) != (runs.get(runs.size() - 1).color & 0xFF))
		{
			runs1.add(runs.get(runs.size() - 1));
		}

		return runs1;
	}

	/**
	 * Short 255 runs are merged away first and short 0 runs second, so the second pass sees the
	 * runs left by the first. Without cloneIt, the merges change the lengths of the caller's Run
	 * objects.
	 */
	public static List<Run> cleanRuns(List<Run> runs, int shortLength, boolean cloneIt)
	{
		List<Run> runs1 = runs;
		if (cloneIt)
		{
			runs1 = copyRuns(runs);
		}

		runs1 = mergeShortRuns(runs1, (byte) 255, shortLength);
		runs1 = mergeShortRuns(runs1, (byte) 0, shortLength);

		return runs1;
	}

	/**
	 * Returns the index of the first match whose start and end each lie within distance of
	 * finder's, or -1. With distance 2, a match spanning 10..40 is found for a finder spanning
	 * 12..39.
	 */
	public static int findNearMatch(List<PatternMatch> near_matches, PatternMatch finder, int distance)
	{
		for (int i = 0; i < near_matches.size(); i++)
		{
			PatternMatch match = near_matches.get(i);
			if ((MathUtils.abs(match.end - finder.end) <= distance) &&
					(MathUtils.abs(match.start - finder.start) <= distance))
			{
				return i;
			}
		}
		/* Not Found */
		return -1;
	}

	public static List<Run> copyRuns(List<Run> runs)
	{
		List<Run> output = new ArrayList<>();
		for (int index = 0; index < runs.size(); index++)
		{
			output.add(new Run(runs.get(index)));
		}
		return output;
	}

	/**
	 * Reverses the run order and reflects each run within 0..halfLength-1: a run at start 2 with
	 * length 3 (pixels 2..4) and halfLength 10 moves to start 5 (pixels 5..7).
	 */
	public static List<Run> mirrorRuns(List<Run> runs, int halfLength)
	{
		List<Run> output = new ArrayList<>(runs.size());
		for (int index = 0; index < runs.size(); index++)
		{
			Run run = new Run(runs.get(runs.size() - 1 - index));
			run.start = (halfLength - (run.start + run.length));
			output.add(run);
		}
		return output;
	}

	public static ByteBitmap renderRunsAuto(List<Run> runs, byte color)
	{
		// The bitmap length is the largest run end (start+length) in the list, which must not be
		// empty; color is passed on as the background.
		int length = runs.get(0).start + runs.get(0).length;

		for (int i = 1; i < runs.size(); i++)
		{
			int lengthTemp = runs.get(i).start + runs.get(i).length;
			if (length < lengthTemp)
			{
				length = lengthTemp;
			}
		}

		return renderRuns(runs, length, color);
	}

	public static ByteBitmap renderRuns(List<Run> runs, int length, byte bgColor)
	{
		// Runs are painted over the background in list order, so where runs overlap the later one
		// wins.
		ByteBitmap output = new ByteBitmap(length, 1, bgColor);
		byte[] data = output.data;
		for (int i = 0; i < runs.size(); i++)
		{
			Run run = runs.get(i);
			int position = run.start;
			byte color = run.color;
			for (int k = 0; k < run.length; k++)
			{
				data[position + k] = color;
			}
		}

		return output;
	}

	/**
	 * Scales the pattern.length runs starting at runOffset so their lengths sum to moduleSize,
	 * then compares each scaled length with its pattern entry. Any single error above maxDeviation
	 * rejects the match, and score is 1 minus the total error divided by moduleSize. Pattern
	 * {1,1,3,1,1} with moduleSize 7 and run lengths 2,2,6,2,2 gives a scale of 0.5, zero error and
	 * score 1. Returns null when there are too few runs or a test fails.
	 */
	public static PatternMatch matchPattern(List<Run> runs, int runOffset, byte[] pattern, float moduleSize, float maxDeviation, float minScore)
	{
		PatternMatch match = null;
		if (runs.size() >= runOffset + pattern.length)
		{
			int totalLength = 0;
			float error = 0;
			for (int i = 0; i < pattern.length; i++)
			{
				totalLength += runs.get(i + runOffset).length;
			}

			float modSize = moduleSize / totalLength;
			error = 0;
			for (int i = 0; i < pattern.length; i++)
			{
				float tempError = MathUtils.abs((pattern[i] & 0xFF) - (runs.get(i + runOffset).length * modSize));
				error += tempError;
				if (maxDeviation < tempError)
				{
					return null;
				}
			}

			float score = (moduleSize - error) / moduleSize;
			if (score < minScore)
			{
				return null;
			}

			match = new PatternMatch();
			match.color = runs.get(runOffset).color;
			match.score = score;
			match.start = runs.get(runOffset).start;
			// end is inclusive: it is the index of the last pixel of the last run in the pattern.
			match.end = runs.get(runOffset + pattern.length - 1).start +
					runs.get(runOffset + pattern.length - 1).length - 1;
		}

		return match;
	}

	/**
	 * One run of equal pixels: its colour, its pixel count and the index of its first pixel in the
	 * scanned line.
	 */
	public static class Run
	{
		// ============================================================
		// -- Members
		// ============================================================

		public byte color;
		public int length;
		public int start;

		// ============================================================
		// -- Structors
		// ============================================================

		public Run(byte color, int length, int start)
		{
			this.color = color;
			this.length = length;
			this.start = start;
		}

		public Run(Run other)
		{
			this.color = other.color;
			this.length = other.length;
			this.start = other.start;
		}
	}

	/**
	 * Result of matchPattern, holding the score plus the colour and inclusive pixel span of the
	 * matched runs.
	 */
	public static class PatternMatch
	{
		// ============================================================
		// -- Members
		// ============================================================

		public float score = 1f; /* Score of pattern linearity. (linear means the
	 * sum of the duration of runs forming the pattern sums
	 * to module_size, with an acceptable error) */
		public byte color = 0; /* Color of the first element of the left match */
		public int start; /* Start, begins with the start of first run, ends
 * before the start of the run after the last run */
		public int end;

		// ============================================================
		// -- Structors
		// ============================================================

		public PatternMatch()
		{
			this.score = 1.0f;
			this.color = 0;
		}

		public PatternMatch(PatternMatch other)
		{
			this.score = other.score;
			this.color = other.color;
			this.start = other.start;
			this.end = other.end;
		}
	}
}
