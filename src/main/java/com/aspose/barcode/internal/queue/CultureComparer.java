/*
 * Orders two objects, comparing strings through the CompareInfo of a chosen culture and passing
 * every other pair to the shared DefaultComparer. The static factories build one comparer for the
 * current culture and one for the invariant culture, creating a new instance on each call.
 */
package com.aspose.barcode.internal.queue;

import com.aspose.barcode.internal.globalization.CompareInfo;
import com.aspose.barcode.internal.globalization.CultureData;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArrayMarker;

import java.util.Comparator;

/**
 * CultureComparer
 * 
 */
@ArrayMarker
public class CultureComparer implements Comparator {
    private CompareInfo compareInfo;

    public CultureComparer(CultureData culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        this.compareInfo = culture.getCompareInfo();
    }

    public static CultureComparer getDefaultComparer() {
        return new CultureComparer(CultureData.getCurrentCulture());
    }

    public static CultureComparer getInvariantComparer() {
        return new CultureComparer(CultureData.getInvariantCulture());
    }

    @Override
    public int compare(Object a, Object b) {
        // Only when both arguments are strings is the culture's CompareInfo used, with a fixed
        // option value of 1L; a string paired with a non-string goes to DefaultComparer.
        if (a instanceof String && b instanceof String) {
            return this.compareInfo.compare((String) a, (String) b, 1L);
        }
        return DefaultComparer.instance.compare(a, b);
    }
}
