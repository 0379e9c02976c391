/*
 * String comparer bound to one culture's CompareInfo, with case-insensitive comparison requested
 * by setting option bit 1. Equality means compare returned 0, and hash codes come from the sort
 * key built under the same options.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CompareInfo;
import com.aspose.barcode.internal.globalization.Culture;

final class CultureStringComparer extends StringComparerBase {
    public CultureStringComparer(Culture culture, boolean ignoreCase) {
        this.compareInfo = culture.getCompareInfo();
        this.ignoreCase = ignoreCase;
    }

    @Override
    public int compare(String x, String y) {
        long options = 0;
        if (ignoreCase) {
            options |= 1L;
        }
        return compareInfo.compare(x, y, options);
    }

    @Override
    public boolean isEqual(String x, String y) {
        return compare(x, y) == 0;
    }

    @Override
    public int getHashCode(String s) {
        // Null throws here, whereas compare hands null straight to CompareInfo.
        if (s == null) {
            throw new ArgumentNullException("s");
        }
        long options = 0;
        if (ignoreCase) {
            options |= 1L;
        }
        return compareInfo.getSortKey(s, options).hashCode();
    }

    @Override
    public int compare(Object x, Object y) {
        // The Object overloads cast their arguments, so a non-String argument throws
        // ClassCastException.
        return compare((String) x, (String) y);
    }

    @Override
    public int getHashCode(Object obj) {
        return getHashCode((String) obj);
    }

    private boolean ignoreCase;
    private CompareInfo compareInfo;
}
