/*
 * Plain holder for an integer left/top position and float X/Y scales.
 */
package com.aspose.barcode.internal.detector;

class Region
{
    public int left;
    public int top;
    public float scaleX;
    public float scaleY;
}
