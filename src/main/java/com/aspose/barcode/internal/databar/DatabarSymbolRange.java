/*
 * Pairs an inclusive range of symbol-character counts with the finder-type sequence that
 * DatabarExpandedTables.getSymbolRange returns for counts inside it.
 */
package com.aspose.barcode.internal.databar;

public class DatabarSymbolRange {
    public int symbolStart;
    public int symbolEnd;
    public int[] finderTypes;

    public DatabarSymbolRange(int symbolStart, int symbolEnd, int[] finderTypes) {
        this.symbolStart = symbolStart;
        this.symbolEnd = symbolEnd;
        this.finderTypes = finderTypes;
    }
}
