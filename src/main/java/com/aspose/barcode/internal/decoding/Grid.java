package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.ItemList;

/**
 * The codewords sampled from a PDF417 symbol, by column and row.
 */
public class Grid
{
	private final int columns;
	private final int rows;
	private final ScoredCell[][] cells;

	public Grid(int columns, int rows)
	{
		this.columns = columns;
		this.rows = rows;
		// Cells are indexed [row][column]; null marks a cell that was never read.
		this.cells = new ScoredCell[rows][columns];
	}

	/** Keeps the better of the cell and the one already at (column, row); out of range is ignored. */
	public void putCell(int column, int row, ScoredCell cell)
	{
		if (column < 0 || column >= columns || row < 0 || row >= rows)
		{
			return;
		}
		// When several reads hit the same cell, only the one bestCell picks stays.
		cells[row][column] = ScoredCell.bestCell(cells[row][column], cell);
	}

	/** Sum of the scores of the cells read. */
	public float totalScore()
	{
		float total = 0;
		for (int r = 0; r < rows; r++)
		{
			for (int c = 0; c < columns; c++)
			{
				if (null != cells[r][c])
				{
					// Unread cells add nothing, so a grid with more cells read tends to score
					// higher.
					total += cells[r][c].score;
				}
			}
		}
		return total;
	}

	/** The codeword values row by row; -1 where no codeword was read. */
	public static ItemList<Integer> valuesOf(Grid grid)
	{
		ItemList<Integer> values = new ItemList<Integer>();
		for (int r = 0; r < grid.rows; r++)
		{
			for (int c = 0; c < grid.columns; c++)
			{
				ScoredCell cell = grid.cells[r][c];
				// Row-major order matches the row-by-row codeword order Decoding.correctCodewords
				// expects.
				values.add(null == cell ? -1 : cell.distance);
			}
		}
		return values;
	}
}
