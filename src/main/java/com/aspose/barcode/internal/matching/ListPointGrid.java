package com.aspose.barcode.internal.matching;

import com.aspose.barcode.internal.detector.PointGroup;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.NotImplementedException;

import java.util.List;

/*
 * Represents a point grid containing list of points in both X and Y dimensions.
 */
public class ListPointGrid implements PointGrid {
    /**
     Points in X- dimension (or points in Y- groups).
     */
    public List<PointGroup> rowPoints;

    /**
     Points in Y- dimension (or points in X- groups).
     */
    public List<PointGroup> columnPoints;

    /**
     Gets the grid width.
     */
    @Override
    public int getWidth()
    {
		// Width is the number of row groups, and height is the number of column groups.
		return rowPoints.size();
    }

    /**
     Gets the grid height.
     */
    @Override
    public int getHeight()
    {
		return columnPoints.size();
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
		// Always throws; callers can use this grid only for its size.
		throw new NotImplementedException();
    }
}
