/*
 * Holds what is known about one row: its row number, its codewords and the patterns at its left
 * and right edges, all set once by the constructor since the setters are private.
 */
package com.aspose.barcode.internal.pdf417;

public class RowData {
    private int row;
    public int getRow() {
        return row;
    }

    private void setRow(int row) {
        this.row = row;
    }

    private int[] codewords;
    public int[] getCodewords() {
        return codewords;
    }

    private void setCodewords(int[] codewords) {
        this.codewords = codewords;
    }

    private int[] leftPattern;
    public int[] getLeftPattern() {
        return leftPattern;
    }

    private void setLeftPattern(int[] leftPattern) {
        this.leftPattern = leftPattern;
    }

    private int[] rightPattern;
    public int[] getRightPattern() {
        return rightPattern;
    }

    private void setRightPattern(int[] rightPattern) {
        this.rightPattern = rightPattern;
    }

    /**
     * The three arrays are stored by reference, not copied, so later changes by the caller show
     * through the getters.
     */
    public RowData(int row, int[] codewords, int[] leftPattern, int[] rightPattern)
    {
        setRow(row);
        setCodewords(codewords);
        setLeftPattern(leftPattern);
        setRightPattern(rightPattern);
    }
}
