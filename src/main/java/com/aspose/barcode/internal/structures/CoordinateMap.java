/*
 * Stores one value per integer (x, y) pair in two levels of CountMap: an outer map from x to a
 * column map from y to value.
 */
package com.aspose.barcode.internal.structures;

import com.aspose.barcode.internal.collections.CountMap;

public class CoordinateMap<TData>
{

    private final CountMap<Integer, CountMap<Integer, TData>> map;

    public CoordinateMap() {
         map = new CountMap < Integer, CountMap < Integer, TData >> ();
    }

    public void put(int x, int y, TData value)
    {
        // The column for x is created on first use; then add stores a new y and set overwrites an
        // existing one, so putting the same pair twice keeps the last value.
        if (!map.containsKey(x)) {
            CountMap<Integer, TData> column = new CountMap < >();
            map.add(x, column);
        }

        CountMap<Integer, TData> column = map.get(x);
        if (!column.containsKey(y)) {
            column.add(y, value);
        }
        else {
            column.set(y, value);
        }
    }


    public boolean contains(int x, int y) {
        if (map.containsKey(x) && map.get(x).containsKey(y)) {
            return true;
        }

        return false;
    }
}
