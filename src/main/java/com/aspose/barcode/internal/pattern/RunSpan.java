/*
 * Mutable pair of public integer coordinates, set directly or copied.
 */
package com.aspose.barcode.internal.pattern;

public class RunSpan {
    public int xCoord;
    public int yCoord;

    public RunSpan(int X, int Y) {
        this.xCoord = X;
        this.yCoord = Y;
    }

    /**
     * Copies both ints, so later changes to either object stay independent.
     */
    public RunSpan(RunSpan p) {
        this.xCoord = p.xCoord;
        this.yCoord = p.yCoord;
    }
}
