package com.aspose.barcode.internal.layout;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.collections.Dictionary;

class ZebraProfile {
    public int patternLength = 0;
    public int patternWidth = 0;
    ///
    /// decodeType type for which this table was generated
    ///
    public SingleDecodeType decodeType = DecodeType.NONE;
    ///
    /// map of pattern code -> corresponding ZebraPattern position
    ///
    public Dictionary<Integer, Integer> positionMap = null;
    ///
    /// minimum values for each pattern element
    ///
    public byte[] minValues = null;
    ///
    /// maximum values for each pattern element
    ///
    public byte[] maxValues = null;


    /// <summary>
    /// Initializes a new instance of the <see cref="ZebraProfile"/> class.
    /// </summary>
    /// <param name="patternLength">Length of the pattern.</param>
    /// <param name="patternWidth">Width of the pattern.</param>
    /// <param name="decodeType">Type of the decode.</param>
    public ZebraProfile(int patternLength, int patternWidth, SingleDecodeType decodeType) {
        this.patternLength = patternLength;
        this.patternWidth = patternWidth;
        this.decodeType = decodeType;

        positionMap = new Dictionary<Integer, Integer>();
        minValues = new byte[this.patternLength];
        maxValues = new byte[this.patternLength];
        for (int i = 0; i < this.patternLength; ++i) {
            // Minimums start at the width and maximums at zero, so the first added pattern sets
            // both, assuming values do not exceed the width.
            minValues[i] = (byte) patternWidth;
            maxValues[i] = (byte) 0;
        }
    }

    /// <summary>
    /// Updates the min max.
    /// </summary>
    /// <param name="pattern">The pattern.</param>
    protected void updateMinMax(byte[] pattern) {
        for (int i = 0; i < pattern.length; ++i) {
            byte pv = pattern[i];
            // Bytes are masked to read as 0 to 255 rather than as signed values.
            if ((pv & (0xFF)) < (minValues[i] & (0xFF))) {
                minValues[i] = pv;
            }
            if ((maxValues[i] & (0xFF)) < (pv & (0xFF))) {
                maxValues[i] = pv;
            }
        }
    }

    /// <summary>
    /// Adds the position to map if there is no such position yet
    /// </summary>
    /// <param name="first">The first.</param>
    /// <returns></returns>
    protected boolean addPosition(int first, int position) {
        // Only the first pattern with a given code records its position; later duplicates are
        // ignored.
        if (!(positionMap.containsKey(Integer.valueOf(first)))) {
            positionMap.add(Integer.valueOf(first), Integer.valueOf(position));
            return true;
        }
        return false;
    }

    /// <summary>
    /// Matches the pattern and updates the minnax values optionally
    /// </summary>
    /// <param name="pattern">The pattern.</param>
    /// <param name="update">The update.</param>
    /// <returns></returns>
    protected int matchPattern(byte[] pattern, int position, boolean update) {
        int f = computeCode(pattern);
        // The min and max values are updated only for a new code, so a duplicate returns -1 and
        // leaves them unchanged.
        if (addPosition(f, position)) {
            if (update)
                updateMinMax(pattern);
            return f;
        }
        return -1;
    }

    /// <summary>
    /// Adds the pattern.
    /// </summary>
    /// <param name="pattern">The pattern.</param>
    /// <exception cref="ArgumentException">Count and width of zebra must be the same.</exception>
    protected void addPattern(ZebraPattern pattern) {
        // A pattern whose length or width differs from the profile is rejected before any state
        // changes.
        if ((pattern.widths.length != patternLength) || (pattern.total != patternWidth))
            throw new com.aspose.barcode.internal.runtime.ArgumentException("Count and width of zebra must be the same.");
        matchPattern(pattern.widths, pattern.code, true);
    }

    /// <summary>
    /// Computes the code.
    /// </summary>
    /// <param name="pattern">The pattern.</param>
    /// <returns></returns>
    public int computeCode(byte[] pattern) {
        return ScanCandidates.parseRunLengths(pattern, patternWidth);
    }
}
