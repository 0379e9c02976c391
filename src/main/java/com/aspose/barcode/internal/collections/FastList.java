/*
 * An ArrayList that makes the protected removeRange public, so callers can remove the index range
 * from fromIndex inclusive to toIndex exclusive.
 */
package com.aspose.barcode.internal.collections;

import java.util.ArrayList;
import java.util.List;

public class FastList<T> extends ArrayList<T> {

    public FastList() {
        super();
    }

    public FastList(List<T> c) {
        super(c);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
    }
}
