package com.aspose.barcode.internal.databar;

import com.aspose.barcode.internal.collections.ItemList;

/**
 * This maps a dataword to one of five contiguous groups that together cover 0 through 4191.
 */
public class DatabarGroupLookup {
    private final ItemList<DatabarGroupTable> groups;
    private static DatabarGroupLookup instance;

    /// Initializes a new instance of the DatabarGroupLookup class.
    private DatabarGroupLookup() {
        groups = new ItemList<DatabarGroupTable>();

        groups.add(new DatabarGroupTable(1, 0, 347, 0, 12, 5, 7, 2, 87, 4));
        groups.add(new DatabarGroupTable(2, 348, 1387, 348, 10, 7, 5, 4, 52, 20));
        groups.add(new DatabarGroupTable(3, 1388, 2947, 1388, 8, 9, 4, 5, 30, 52));
        groups.add(new DatabarGroupTable(4, 2948, 3987, 2948, 6, 11, 3, 6, 10, 104));
        groups.add(new DatabarGroupTable(5, 3988, 4191, 3988, 4, 13, 1, 8, 1, 204));
    }

    /// <summary>
    /// Gets the static instance of this class.
    /// </summary>
    public static DatabarGroupLookup getInstance() {
        // The lazy initialization is unsynchronized. A race can create two instances, each with
        // identical tables.
        if (instance == null) {
            instance = new DatabarGroupLookup();
        }

        return instance;
    }

    /// <summary>
    /// Returns the <code>databarGroupTable</code> corresponding with
    /// the given dataword, or <c>null</c> if not found.
    /// </summary>
    /// <param name="dataword">The value to find.</param>
    /// <returns>The group table that corresponds to the given value.</returns>
    public DatabarGroupTable findGroup(int dataword) {
        for (DatabarGroupTable group : groups) {
            // The bounds are inclusive on both ends: 347 falls in group 1 and 348 in group 2.
            if (group.rangeStart <= dataword && group.rangeEnd >= dataword) {
                return group;
            }
        }

        // Datawords outside 0..4191 return null, and callers must handle that.
        return null;
    }
}
