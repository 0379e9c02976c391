/*
 * Adds Codabar start and stop characters and a checksum mode to the linear options, all stored as
 * given.
 */
package com.aspose.barcode.internal.settings;

import com.aspose.barcode.CodabarChecksumMode;

public class CodabarOptions extends LinearOptions {
    /**
     * Held as short rather than char, so callers pass a numeric code; 0 until set.
     */
    private short startChar;
    private short stopChar;

    private CodabarChecksumMode checksumMode;

    public short getStartChar()
    {
        return startChar;
    }

    public void setStartChar(short value)
    {
        startChar = value;
    }

    public short getStopChar()
    {
        return stopChar;
    }

    public void setStopChar(short value)
    {
        stopChar = value;
    }

    public CodabarChecksumMode getChecksumMode()
    {
        return checksumMode;
    }

    public void setChecksumMode(CodabarChecksumMode value)
    {
        checksumMode = value;
    }
}
