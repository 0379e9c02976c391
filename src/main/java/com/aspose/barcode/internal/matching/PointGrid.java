package com.aspose.barcode.internal.matching;

import com.aspose.barcode.internal.drawing.IntPoint;

/// <summary>
/// Represents an index 2D grid containing points.
/// </summary>
public interface PointGrid {

    /**
     Grid width.
    */
    int getWidth();

    /**
     Grid height.
     */
    int getHeight();

    /**
     Retrieve point from possibly skewed grid by index.

     @param x Grid x.
     @param y Grid y
     @return Point.
     */
    IntPoint getPoint(int x, int y);
}
