/*
 * Arranges Cell objects in a width-by-height grid stored row-major at index y * width + x. getCell
 * and setCell are unchecked, while tryGetCell and trySetCell return null or false for points
 * outside the grid.
 */
package com.aspose.barcode.internal.bitmap;

@SuppressWarnings("serial")
public class CellBitmap {

    public Cell[] cells;
    public int width;
    public int height;
    public Cell getCell(int x,int y)
    {
        return this.cells[y * this.width + x];
    }

    public void setCell(int x,int y,Cell value)
    {
        this.cells[y * this.width + x] = value;
    }

    public boolean trySetCell(Cell value,int x,int y)
    {
        if (x < 0 || this.width <= x || y < 0 || this.height <= y)
            return false;

        this.cells[y * this.width + x] = value;
        return true;
    }

    public Cell tryGetCell(int x,int y)
    {
        if (x < 0 || this.width <= x || y < 0 || this.height <= y)
            return null;

        return this.cells[y * this.width + x];
    }

    /**
     * Constructor
     */
    public CellBitmap(int aWidth,int aHeight)
    {
        this.width = aWidth;
        this.height = aHeight;
        // Every slot starts as null; only the other constructors fill it.
        this.cells = new Cell[this.width * this.height];
    }

    public CellBitmap(int aWidth,int aHeight,boolean initEveryCell)
    {
        this(aWidth, aHeight);
        // Each slot gets a new Cell whose kind is a separate IntPoint.origin.copy().
        for (int i = 0; i < this.cells.length; i++)
            this.cells[i] = new Cell(com.aspose.barcode.internal.drawing.IntPoint.origin.copy());

    }

    public CellBitmap(int aWidth,int aHeight,Cell value)
    {
        this(aWidth, aHeight);
        for (int i = 0; i < this.cells.length; i++)
            this.cells[i] = new Cell(value);

    }

    /**
     * Copy constructor
     */
    public CellBitmap(CellBitmap cb) {
        this.width = cb.width;
        this.height = cb.height;
        this.cells = new Cell[this.width * this.height];
        // Each cell goes through the Cell copy constructor, so the cells are new objects but still
        // share their kind and style points with cb's cells.
        for (int i = 0; i < this.cells.length; i++)
            this.cells[i] = new Cell(cb.cells[i]);
    }
}
