package com.aspose.barcode.internal.co;

/// <summary>
/// This class contains the parameters used in the different groups.
/// </summary>
public class DatabarGroupTable {
    public int rangeStart;
    public int rangeEnd;
    public int checkWidth;
    public int oddWidth;
    public int evenWidth;
    public int finderWidth;
    /**
     * The modulus constructor argument is not stored, and groupNumber is not stored either.
     */
    private int divisor;

    private int offset;

    /// <summary>
    /// Initializes a new instance of the DatabarGroupTable class.
    /// </summary>
    /// <param name="groupNumber">Number of this group (1 - 5).</param>
    /// <param name="rangeStart">Start of the group range.</param>
    /// <param name="rangeEnd">End of the group range.</param>
    /// <param name="offset">Offset to substract from the input value.</param>
    /// <param name="checkWidth">Width of each element of the checksum pattern, in modules.</param>
    /// <param name="oddWidth">Width of the elements with an odd number, in modules.</param>
    /// <param name="evenWidth">Width of the elements with an even number, in modules.</param>
    /// <param name="finderWidth">Width of the finder patterns, in modules.</param>
    /// <param name="modulus">Modulus value for this group.</param>
    /// <param name="divisor">Divisor value for this group.</param>
    public DatabarGroupTable(int groupNumber, int rangeStart, int rangeEnd, int offset, int checkWidth, int oddWidth,
                             int evenWidth, int finderWidth, int modulus, int divisor) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.offset = offset;
        this.checkWidth = checkWidth;
        this.oddWidth = oddWidth;
        this.evenWidth = evenWidth;
        this.finderWidth = finderWidth;
        this.divisor = divisor;
    }

    /// <summary>
    /// Perform a division that is specific to this group.
    /// </summary>
    /// <param name="value">The dividend.</param>
    /// <returns>The result of the division.</returns>
    public int getQuotient(int value) {
        // Integer division of the offset-adjusted value. For group 2 (offset 348, divisor 20), 400
        // gives (400-348)/20 = 2.
        return (value - offset) / divisor;
    }

    /// <summary>
    /// Perform a modulo operation that is specific to this group.
    /// </summary>
    /// <param name="value">The dividend.</param>
    /// <returns>The result of the modulo operation.</returns>
    public int getRemainder(int value) {
        // For the same inputs the remainder is 52 % 20 = 12. A value below the offset gives a
        // negative result, so callers should pass values from within the group's range.
        return (value - offset) % divisor;
    }
}
