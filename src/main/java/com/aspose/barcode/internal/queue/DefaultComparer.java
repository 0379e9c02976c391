/*
 * Orders any two objects: identical references are equal, null sorts before non-null, strings use
 * the current culture's CompareInfo, and other values go through Comparable. The shared instance
 * captures the current culture when the class loads.
 */
package com.aspose.barcode.internal.queue;

import com.aspose.barcode.internal.globalization.CompareInfo;
import com.aspose.barcode.internal.globalization.CultureData;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArrayMarker;

import java.util.Comparator;

/**
 * DefaultComparer
 * 
 */
@ArrayMarker
public final class DefaultComparer implements Comparator {
    public static final DefaultComparer instance = new DefaultComparer(CultureData.getCurrentCulture());

    private CompareInfo compareInfo;

    public DefaultComparer(CultureData culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        this.compareInfo = culture.getCompareInfo();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        if (this.compareInfo != null && a instanceof String && b instanceof String) {
            return this.compareInfo.compare((String) a, (String) b);
        }
        try {
            if (a instanceof Comparable) {
                return ((Comparable) a).compareTo(b);
            } else if (b instanceof Comparable) {
                // When only b is Comparable, the result of b.compareTo(a) is reduced to its sign
                // and negated, so a 5 from b becomes -1.
                return -Integer.signum(((Comparable) b).compareTo(a));
            }
        } catch (java.lang.ClassCastException e) {
            // A ClassCastException from compareTo, raised when the types do not match, is rethrown
            // as an ArgumentException.
            throw new ArgumentException("value A is not of the same type as B");
        }
        throw new ArgumentException("At least one object must implement Comparable.");
    }
}
