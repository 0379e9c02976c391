package com.aspose.barcode.internal.settings;

/**
 * Adds a quiet zone and the mask, both stored without any check.
 */
public class DotCodeOptions extends LinearOptions
{
    private int quietZone;
    // -1 (or any index out of range) lets the encoder try every mask
    private int maskIndex = -1;

    public int getQuietZone()
    {
        return quietZone;
    }
    public void setQuietZone(int value)
    {
        quietZone = value;
    }

    public int getMaskIndex()
    {
        return maskIndex;
    }
    public void setDotCodeMask(int value)
    {
        maskIndex = value;
    }
}
