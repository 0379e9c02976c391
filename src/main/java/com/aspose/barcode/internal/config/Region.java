/*
 * Holds a float score, an int length and an int peaks array.
 */
package com.aspose.barcode.internal.config;

public class Region {
    public float score;
    public int length;
    public int[] peaks;
};
