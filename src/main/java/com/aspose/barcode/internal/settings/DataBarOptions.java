/*
 * Code 128 options plus a width and a height. The column and row accessors read and write these
 * same two fields.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;

public class DataBarOptions extends Code128Options
{
    private int width;
    private int height;

    public int getWidth()
    {
        return width;
    }
    public void setWidth(int value)
    {
        width = value;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        height = value;
    }

    /**
     * Passes the shared flags and reversed to Code128Options, then sets width and height. Width 4
     * and height 2 make getColumns() return 4 and getRows() return 2.
     */
    public DataBarOptions(BaseEncodeType encodeType, boolean checksumEnabled, boolean throwOnInvalidText, EnableChecksum checksumOption, int width, int height, boolean reversed)
    {
        super(encodeType, checksumEnabled, throwOnInvalidText, checksumOption, reversed);
        setWidth(width);
        setHeight(height);
    }

    public DataBarOptions()
    {
    }

    /** Columns of a stacked symbol, kept as its width. */
    public int getColumns()
    {
        return getWidth();
    }

    /**
     * Overwrites any earlier setWidth value, and a later setWidth overwrites this one.
     */
    public void setColumns(int value)
    {
        setWidth(value);
    }

    /** Rows of a stacked symbol, kept as its height. */
    public int getRows()
    {
        return getHeight();
    }

    /**
     * Replaces the height in the same way, so rows and height are one value.
     */
    public void setRows(int value)
    {
        setHeight(value);
    }
}
