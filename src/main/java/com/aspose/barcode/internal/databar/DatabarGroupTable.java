package com.aspose.barcode.internal.databar;

/// <summary>
/// This class contains the parameters used in the different groups.
/// </summary>
public class DatabarGroupTable {
    public int rangeStart;
    public int rangeEnd;
    public int evenModules;
    public int oddModules;
    public int evenMaxWidth;
    public int oddMaxWidth;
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
    /// <param name="evenModules">Modules of the elements at even indexes (0, 2, 4, 6) together.</param>
    /// <param name="oddModules">Modules of the elements at odd indexes together.</param>
    /// <param name="evenMaxWidth">Widest element at an even index, in modules.</param>
    /// <param name="oddMaxWidth">Widest element at an odd index, in modules.</param>
    /// <param name="modulus">Modulus value for this group.</param>
    /// <param name="divisor">Divisor value for this group.</param>
    public DatabarGroupTable(int groupNumber, int rangeStart, int rangeEnd, int offset, int evenModules, int oddModules,
                             int evenMaxWidth, int oddMaxWidth, int modulus, int divisor) {
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.offset = offset;
        this.evenModules = evenModules;
        this.oddModules = oddModules;
        this.evenMaxWidth = evenMaxWidth;
        this.oddMaxWidth = oddMaxWidth;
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
