package com.aspose.barcode.internal.matching;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.numerics.IntList;

/**
 Represents a point grid containing index lists in both X and Y dimensions.
 */
public class IndexPointGrid implements PointGrid {
    /**
     X- positions.
     */
    public IntList rowIndices;

    /**
     Y- positions.
     */
    public IntList columnIndices;

    /**
     Retrieve grid width.
     */
    @Override
    public int getWidth()
    {
		return rowIndices.size();
    }

    /**
     Retrieve grid height.
     */
    @Override
    public int getHeight()
    {
		return columnIndices.size();
    }

    /**
     Retrieve point from possibly skewed grid by index.

     @param x Grid x.
     @param y Grid y
     @return Point.
     */
    @Override
    public IntPoint getPoint(int x, int y)
    {
		// x indexes rowIndices and y indexes columnIndices, so the point is (row value at x,
		// column value at y). Both lists must be long enough for the index.
		return new IntPoint(rowIndices.get(x), columnIndices.get(y));
    }
}
