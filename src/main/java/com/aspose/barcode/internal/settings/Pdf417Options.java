/*
 * PDF417 settings on top of the linear options: error level, truncated and compact flags,
 * compaction mode, column and row counts, code-page encoding and an escape flag, each stored as
 * given.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.Pdf417CompactionMode;
import com.aspose.barcode.Pdf417ErrorLevel;
import com.aspose.barcode.internal.encoding.CodePageEncoding;

public class Pdf417Options extends LinearOptions {
    private Pdf417ErrorLevel errorLevel;
    /**
     * truncated and compact are independent flags; setting one leaves the other unchanged.
     */
    private boolean truncated;
    private Pdf417CompactionMode compactionMode;
    /**
     * columnCount and rowCount start at 0, and their setters accept any int.
     */
    private int columnCount;
    private int rowCount;
    private boolean compact;
    /**
     * null until set.
     */
    private CodePageEncoding encodingData;

    public Pdf417ErrorLevel getErrorLevel()
    {
        return errorLevel;
    }

    public void setErrorLevel(Pdf417ErrorLevel value)
    {
        errorLevel = value;
    }

    public boolean isTruncated()
    {
        return truncated;
    }

    public void setTruncated(boolean value)
    {
        truncated = value;
    }

    public Pdf417CompactionMode getCompactionMode()
    {
        return compactionMode;
    }

    public void setCompactionMode(Pdf417CompactionMode value)
    {
        compactionMode = value;
    }

    public int getColumnCount()
    {
        return columnCount;
    }

    public void setColumnCount(int value)
    {
        columnCount = value;
    }

    public int getRowCount()
    {
        return rowCount;
    }

    public void setRowCount(int value)
    {
        rowCount = value;
    }

    public boolean isCompact()
    {
        return compact;
    }

    public void setCompact(boolean value)
    {
        compact = value;
    }

     public CodePageEncoding getEncodingData()
    {
        return encodingData;
    }
    public void setEncodingData(CodePageEncoding value)
    {
        encodingData = value;
    }

    /** Escape sequences in the code text are processed. */
    private boolean enableEscape;

    public boolean isEnableEscape()
    {
        return enableEscape;
    }

    /**
     * Has its own field, whereas Code128Options stores its escape setting in the reversed flag.
     */
    public void setEnableEscape(boolean value)
    {
        enableEscape = value;
    }
}
