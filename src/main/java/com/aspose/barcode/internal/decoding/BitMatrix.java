package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.system.Debug;

/**
 * Each row is a BitArray indexed as rows[x] with y as the bit position.
 */
public class BitMatrix {
	private final int height;
	private final int width;
	private final BitArray[] rows;

	
	public BitMatrix(int dimension) {
		Debug.assertCondition(dimension >= 1);
		width = dimension;
		height = dimension;
		rows = new BitArray[dimension];
		for (int i = 0; i < dimension; i++) {
			rows[i] = new BitArray(dimension);
		}
	}

	
	public BitMatrix(int width, int height) {
		Debug.assertCondition((height >= 1)
				&& (width >= 1));
		this.width = width;
		this.height = height;
		rows = new BitArray[height];
		for (int i = 0; i < height; i++) {
			rows[i] = new BitArray(width);
		}
	}

	
	public ObjectList[] toRunLengths() {
		ObjectList[] result = new ObjectList[height];
		for (int i = 0; i < height; i++) {
			result[i] = rows[i].getRunLengths();
		}
		return result;
	}

	
	public byte[][] toByteMatrix() {
		// The outer index runs over height and reads rows[i], matching the row array.
		byte[][] ret = new byte[height][];
		for (int i = 0; i < height; i++) {
			ret[i] = new byte[width];
		}
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				// Reads y up to width - 1 in a row that is width bits long.
				ret[i][j] = ((byte) (rows[i].getBit(j) ? 1
						: 0));
			}
		}
		return ret;
	}

	
	public void set(int x, int y) {
		rows[x].set(y, true);
	}

	
	public void clear(int x, int y) {
		rows[x].set(y, false);
	}

	
	public void flip(int x, int y) {
		rows[x].set(y, !rows[x].get(y));
	}

	
	public int getHeight() {
		return height;
	}

	
	public int getWidth() {
		return width;
	}

	
	/** Returns false instead of throwing for coordinates outside the matrix. */
	public boolean get(int x, int y) {
		if ((x >= 0) && (x < rows.length) && (y >= 0)
				&& (y < rows[x].getSize())) {
			return rows[x].get(y);
		}
		return false;
	}

	
	public void setValue(int x, int y, boolean value) {
		rows[x].set(y, value);
	}

	
	/** The cell as 1 when set, else 0; 0 outside the matrix. */
	public int getBit(int x, int y) {
		return get(x, y) ? 1 : 0;
	}

	/** True when the other matrix has the same size and the same cells set. */
	public boolean isEqual(BitMatrix other) {
		if (null == other || other.width != width || other.height != height) {
			return false;
		}
		for (int x = 0; x < height; x++) {
			for (int y = 0; y < width; y++) {
				if (get(x, y) != other.get(x, y)) {
					return false;
				}
			}
		}
		return true;
	}

	public boolean isInner(int x, int y) {
		// True only with at least one cell on every side, so an edge cell, or any cell of a matrix
		// under 3 wide, is never inner.
		return (x > 0) && (x + 1 < getHeight()) && (y > 0)
				&& (y + 1 < getWidth());
	}
}
