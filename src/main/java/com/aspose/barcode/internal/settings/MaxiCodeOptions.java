/*
 * Adds a bar height and an encode mode to the linear options, both plain ints.
 */
package com.aspose.barcode.internal.settings;

public class MaxiCodeOptions extends LinearOptions {

    private int barHeight;

    public int getBarHeight()
    {
        return barHeight;
    }

    public void setBarHeight(int value)
    {
        barHeight = value;
    }

    /** MaxiCode encode mode (2 to 6). */
    private int encodeMode;

    public int getEncodeMode()
    {
        return encodeMode;
    }

    /**
     * Stores any int; the setter itself does not keep the value within 2 to 6.
     */
    public void setEncodeMode(int value)
    {
        encodeMode = value;
    }
}
