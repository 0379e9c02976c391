package com.aspose.barcode.internal.settings;

/**
 * Only adds a quiet zone, which is stored without any check.
 */
public class DotCodeOptions extends LinearOptions
{
    private int quietZone;

    public int getQuietZone()
    {
        return quietZone;
    }
    public void setQuietZone(int value)
    {
        quietZone = value;
    }
}
