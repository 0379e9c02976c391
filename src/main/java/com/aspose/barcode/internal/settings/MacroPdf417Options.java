package com.aspose.barcode.internal.settings;

/**
 * The columns and rows here are separate from the inherited columnCount and rowCount, so setting
 * one pair leaves the other unchanged.
 */
public class MacroPdf417Options extends Pdf417Options
{

    private int columns;
    private int rows;
    private int rowHeight;

    public int getColumns()
    {
        return columns;
    }
    public void setColumns(int value)
    {
        columns = value;
    }

    public int getRows()
    {
        return rows;
    }
    public void setRows(int value)
    {
        rows = value;
    }

    public int getRowHeight()
    {
        return rowHeight;
    }


    public void setRowHeight(int value)
    {
        rowHeight = value;
    }

}
