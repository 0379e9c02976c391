/*
 * Holds one Aztec symbol's layer count, matrix size, codeword count, codeword width and compact
 * flag, as AztecTables.getSymbolInfo copies them from a SYMBOL_TABLE row; every field also has a
 * public setter.
 */
package com.aspose.barcode.internal.aztec;

/**
 * The helper class represents SymbolInfo object from Aztec table.
 */
public class SymbolInfo {
    private int layers;
    private int matrixSize;
    private int codewordCount;
    private int wordSize;
    private boolean compact;

    public int getLayers() {
        return layers;
    }

    public void setLayers(int value) {
        layers = value;
    }

    public int getMatrixSize() {
        return matrixSize;
    }

    public void setMatrixSize(int value) {
        matrixSize = value;
    }

    public int getCodewordCount() {
        return codewordCount;
    }

    public void setCodewordCount(int value) {
        codewordCount = value;
    }

    public int getWordSize() {
        return wordSize;
    }

    public void setWordSize(int value) {
        wordSize = value;
    }

    /**
     * Gets capacity for current data.
     */
    public int getCapacity() {
        // Data capacity in bits is codewords times bits per codeword, for example 40 × 6 = 240 for
        // SYMBOL_TABLE row 2.
        return getCodewordCount() * getWordSize();
    }

    public boolean isCompact() {
        return compact;
    }

    public void setCompact(boolean value) {
        compact = value;
    }

    /**
     * The arguments follow SYMBOL_TABLE column order 0, 1, 3 and 4, then the flag.
     */
    public SymbolInfo(int layers, int matrixSize, int codewordCount, int wordSize, boolean compact) {
        setLayers(layers);
        setMatrixSize(matrixSize);
        setCodewordCount(codewordCount);
        setWordSize(wordSize);
        setCompact(compact);
    }

}
