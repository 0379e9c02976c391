package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.ImageBinarization;
import com.aspose.barcode.internal.result.ScanArea;
import com.aspose.barcode.internal.result.ScanOptions;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.List;

/**
 * Reads the codeword of every cell of a located PDF417 matrix: the column strips of the symbol,
 * each split into one bitmap per row. The row indicator strips (the first, and the last when the
 * symbol is not compact) are left out, so the grid holds the data columns only. The four readers
 * differ in which pixel lines of a cell they sample and how they binarize them.
 */
public class MatrixDecoder extends RssDecoderBase
{
	private static final float maxWidthError = 0.7f;
	private static final float maxTotalError = 0.81f;

	/** True when every strip was split into the same, non-zero number of rows. */
	public static boolean isComplete(ScanOptions matrix)
	{
		// limit is the row count every strip must have been split into.
		if (null == matrix || null == matrix.candidates || matrix.candidates.size() <= 0 || matrix.limit <= 0)
		{
			return false;
		}
		for (int i = 0; i < matrix.candidates.size(); i++)
		{
			List<ByteBitmap> cells = matrix.candidates.get(i).points;
			if (null == cells || cells.size() != matrix.limit)
			{
				return false;
			}
		}
		return true;
	}

	/** The middle line of each cell, binarized with its own Otsu level. */
	public static Grid decodePlain(ScanOptions matrix, TerminationCheck termination)
	{
		return readGrid(matrix, termination, MIDDLE_LINE, false, null);
	}

	/** Every line of each cell, binarized with its own Otsu level; the best read wins. */
	public static Grid decodeShifted(ScanOptions matrix, TerminationCheck termination)
	{
		return readGrid(matrix, termination, ALL_LINES, false, null);
	}

	/** Every line of each cell, binarized with the Otsu level of the whole column strip. */
	public static Grid decodeWithHistogram(ScanOptions matrix, TerminationCheck termination)
	{
		return readGrid(matrix, termination, ALL_LINES, true, null);
	}

	/** Every line of each cell, also read with runs of one and two pixels merged away. */
	public static Grid decodeErode(ScanOptions matrix, TerminationCheck termination)
	{
		return readGrid(matrix, termination, ALL_LINES, false, new int[] { 1, 2 });
	}

	private static final int MIDDLE_LINE = 0;
	private static final int ALL_LINES = 1;

	private static Grid readGrid(ScanOptions matrix, TerminationCheck termination, int lines, boolean stripLevel, int[] cleanWidths)
	{
		if (!isComplete(matrix))
		{
			return null;
		}
		// Strip 0 is the left row indicator.
		int first = 1;
		// With enabled set, the last strip (the right row indicator) is left out as well.
		int last = matrix.candidates.size() - (matrix.enabled ? 2 : 1);
		if (last < first)
		{
			return null;
		}
		// Grid columns count from 0, so strip c goes to column c - first.
		Grid grid = new Grid(last - first + 1, matrix.limit);
		for (int c = first; c <= last; c++)
		{
			termination.checkTerminated(true);
			ScanArea strip = matrix.candidates.get(c);
			// Level 0 goes unused when each line computes its own level.
			byte level = stripLevel ? ImageBinarization.computeOtsuThreshold(strip.image.data) : 0;
			for (int r = 0; r < matrix.limit; r++)
			{
				ByteBitmap cell = strip.points.get(r);
				// A codeword is 17 modules of the cell width (the cells may be scaled from the
				// strip); allow three modules or 4 pixels either way.
				int width = cell.width;
				float module = width / 17.0f;
				// For example, width 34 gives module 2 and sums 28 to 40; the 4-pixel margin takes
				// over only below width 23.
				int minSum = (int)Math.min(width - 3 * module, width - 4);
				int maxSum = (int)Math.max(width + 3 * module, width + 4);
				int from = MIDDLE_LINE == lines ? cell.height / 2 : 0;
				int to = MIDDLE_LINE == lines ? from : cell.height - 1;
				for (int y = from; y <= to; y++)
				{
					ByteBitmap line = extractRow(cell, y);
					if (null == line)
					{
						continue;
					}
					byte[] bits = stripLevel ? extractRowBytesMasked(line, level) : copyRowBytes(line);
					List<ScoredCell> candidates = collectCandidates(null, bits, true, cleanWidths, groupOffset(r),
							maxWidthError, maxTotalError, minSum, maxSum, false);
					// Every sampled line offers a candidate, and putCell keeps the better one for
					// the cell.
					grid.putCell(c - first, r, findWidestCandidate(candidates));
				}
			}
		}
		return grid;
	}
}
