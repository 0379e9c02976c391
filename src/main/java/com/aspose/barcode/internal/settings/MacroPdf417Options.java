/*
 * Macro PDF417 settings: adds columns, rows, row height, a file id, a segment index and a segment
 * count to the PDF417 options.
 */
package com.aspose.barcode.internal.settings;

public class MacroPdf417Options extends Pdf417Options
{

    /**
     * Separate from Pdf417Options' columnCount and rowCount: setColumns here leaves
     * getColumnCount() unchanged, and setColumnCount leaves getColumns() unchanged.
     */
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

    /** File id shared by the segments of a macro symbol. */
    private int macroFileId;

    public int getMacroFileId()
    {
        return macroFileId;
    }

    public void setMacroFileId(int value)
    {
        macroFileId = value;
    }

    /** Index of this segment. */
    private int macroSegmentId;

    public int getMacroSegmentId()
    {
        return macroSegmentId;
    }

    public void setMacroSegmentId(int value)
    {
        macroSegmentId = value;
    }

    /** Number of segments. */
    private int macroSegmentsCount;

    public int getMacroSegmentsCount()
    {
        return macroSegmentsCount;
    }

    /**
     * Stored as given; nothing ties the count to the segment index.
     */
    public void setMacroSegmentsCount(int value)
    {
        macroSegmentsCount = value;
    }
}
