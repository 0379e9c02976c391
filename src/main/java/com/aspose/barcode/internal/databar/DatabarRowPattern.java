package com.aspose.barcode.internal.databar;

/// <summary>
/// This class holds information about a row pattern.
/// </summary>
class DatabarRowPattern {
    /**
     * Rows are matched by the pair (value, odd), and each pair appears once in the table.
     */
    public int value;
    public boolean odd;
    /**
     * The eight weights are indexed by element id, 0 through 7.
     */
    public int[] elements;

    /// <summary>
    /// Initializes a new instance of the DatabarRowPattern classs.
    /// </summary>
    /// <param name="value">Value of this pattern.</param>
    /// <param name="odd">Defines type of this pattern, odd or even.</param>
    /// <param name="elements">Modules values of this pattern.</param>
    public DatabarRowPattern(int value, boolean odd, int[] elements) {
        this.value = value;
        this.odd = odd;
        this.elements = elements;
    }
}
