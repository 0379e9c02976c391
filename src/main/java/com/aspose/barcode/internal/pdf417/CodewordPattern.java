/*
 * Holds one codeword together with its row number and bar pattern; the setters are private, so the
 * constructor fixes all three values.
 */
package com.aspose.barcode.internal.pdf417;

public class CodewordPattern {
    private int codeword;
    public int getCodeword() {
        return codeword;
    }

    private void setCodeword(int codeword) {
        this.codeword = codeword;
    }

    private int row;
    public int getRow() {
        return row;
    }

    private void setRow(int row) {
        this.row = row;
    }

    private int[] pattern;
    /**
     * Returns the stored array itself, so changing its elements changes this pattern.
     */
    public int[] getPattern() {
        return pattern;
    }

    private void setPattern(int[] pattern) {
        this.pattern = pattern;
    }

    public CodewordPattern(int codeword, int row, int[] pattern)
    {
        setCodeword(codeword);
        setRow(row);
        setPattern(pattern);
    }
}
