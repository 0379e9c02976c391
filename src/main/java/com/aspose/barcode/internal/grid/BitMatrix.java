/*
 * A fixed-size boolean grid, all clear when created and indexed as [row][column]; cells are set,
 * read or compared one at a time.
 */
package com.aspose.barcode.internal.grid;

public class BitMatrix {
	private final boolean[][] bits;

	public int getRows()
	{
		return bits.length;
	}

	public int getCols()
	{
		// Every row has the same length, so row 0 gives the width; a matrix with zero rows throws
		// here.
		return bits[0].length;
	}
	
	public BitMatrix(int dim) {
		this.bits = new boolean[dim][dim];
	}

	public BitMatrix(int rows, int cols) {
		this.bits = new boolean[rows][cols];
	}

	public void setBit(int x, int y) {
		bits[x][y] = true;
	}

	public void clearBit(int x, int y) {
		bits[x][y] = false;
	}

	public boolean getBit(int x, int y) {
		return bits[x][y];
	}
	
	public void setBitValue(int x, int y, boolean value) {
		bits[x][y] = value;
	}

	public int getBitAsInt(int x, int y) {
		return getBit(x,y) ? 1 : 0;
	}
	
	/**
	 * Sizes are compared first, so no bit is read out of range.
	 */
	public boolean contentEquals(BitMatrix another) {

		// check rows and cols for equality
		if ((getRows() != another.getRows()) || (getCols() != another.getCols()))
			return false;

		// check bits for equality
		for (int x = 0; x < getRows(); x++) {
			for (int y = 0; y < getCols(); y++) {
				if (getBit(x, y) != another.getBit(x, y)) {
					return false;
				}
			}
		}
		
		return true;
	}
}
