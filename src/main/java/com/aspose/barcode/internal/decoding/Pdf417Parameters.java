/*
 * Holds the security level, row count and column count used for detection, with any out-of-range
 * value replaced by -1.
 */
package com.aspose.barcode.internal.decoding;

public class Pdf417Parameters {

    public int securityLevel = -1;
    public int rows = -1;
    public int columns = -1;

    public Pdf417Parameters(int securityLevel, int rows, int columns) {
        this.securityLevel = securityLevel;
        this.rows = rows;
        this.columns = columns;
        // Accepted ranges are 0..8, 3..90 and 1..30; the detect methods return no grid for a -1
        // row or column count.
        if (this.securityLevel < 0 || 8 < this.securityLevel) {
            this.securityLevel = -1;
        }
        if (this.rows < 3 || 90 < this.rows) {
            this.rows = -1;
        }
        if (this.columns < 1 || 30 < this.columns) {
            this.columns = -1;
        }
    }

    public Pdf417Parameters(Pdf417Parameters source) {
        this.securityLevel = source.securityLevel;
        this.rows = source.rows;
        this.columns = source.columns;
    }
}
