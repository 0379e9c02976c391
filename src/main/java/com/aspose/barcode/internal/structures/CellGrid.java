/*
 * Buckets quads into square cells of side cellSize, keyed by the cell holding each quad's top-left
 * corner. Cells sit in one flat list indexed row by row as y * width + x; the list starts empty
 * and addElements pads it with null slots on demand, so getCell returns null for both unfilled and
 * out-of-range cells.
 */
package com.aspose.barcode.internal.structures;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.geometry.Quad;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CellGrid
{
    public List<List<Quad>> cells;
    public int width;
    public int height;
    private int cellSize;

    public CellGrid(int width, int height, int cellSize)
    {
        this.width = width;
        this.height = height;
        this.cells = new ArrayList<List<Quad>>(width*height);

        this.cellSize = cellSize;
    }

    public List<Quad> getCell(int x, int y)
    {
        return y*width + x >= 0 && y*width + x < cells.size() ? cells.get(y*width + x) : null;
    }

    /**
     * List.set needs an index below the list's current size, so this only replaces an existing
     * slot.
     */
    public void setCell(int x, int y, List<Quad> elems)
    {
        cells.set(y*width + x, elems);
    }


    public List<Quad> getCellAt(IntPoint location)
    {
        return (location.getY()*width + location.getX()) >= 0 && (location.getY()*width + location.getX()) < cells.size() ? cells.get(location.getY()*width + location.getX()) : null;
    }

    public void setCellAt(IntPoint location, List<Quad> elems)
    {
        cells.set(location.getY()*width + location.getX(), elems);
    }


    public void addElements(List<Quad> elems)
    {
        for (int i = 0; i < elems.size(); i++)
        {
            Quad quad = elems.get(i);
            // Integer division picks the cell: with cellSize 10, a corner at (25, 13) lands in
            // cell (2, 1), index width + 2.
            int cellX = quad.getTopLeftX()/cellSize;
            int cellY = quad.getTopLeftY()/cellSize;

            // grow the cell list with empty slots up to the needed index
            if ((cellY*width + cellX >= cells.size()))
            {
                // A new array of this length holds only nulls, so the list grows to exactly index
                // + 1 entries with the new slots empty.
                ArrayList[] arrays = new ArrayList[cellY * width + cellX - cells.size() + 1];
                cells.addAll((List) Arrays.asList(arrays));
            }

            if (this.getCell(cellX, cellY) == null)
            {
                this.setCell(cellX, cellY, new ArrayList<Quad>());
            }

            this.getCell(cellX, cellY).add(quad);
        }
    }
}
