/*
 * Selects subsets of scan candidates: by decode type, by decode type and index together, or by a
 * width range that filterByRange widens around an average. Each method builds a new list in the
 * input's order and leaves the input list unchanged.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class Filters
{
    public static List<ScanCandidate> filterByType(List<ScanCandidate> collection, SingleDecodeType decodeType)
    {
        List<ScanCandidate> result = new ArrayList<ScanCandidate>();
        for (int i = 0; i < collection.size(); i += 1)
        {
            ScanCandidate candidate = collection.get(i);
            // Types are compared with ==, so a match needs the identical object, not just an equal
            // one.
            if (candidate.decodeType == decodeType)
            {
                result.add(candidate);
            }
        } // foreach
        // An empty collection, or one with no match, yields an empty list, never null.
        return result;
    }

    public static List<ScanCandidate> filterByTypeAndIndex(List<ScanCandidate> items, SingleDecodeType decodeType, int index)
    {
        List<ScanCandidate> inner = new ArrayList<ScanCandidate>();
        for (int i2 = 0; i2 < items.size(); i2 += 1)
        {
            ScanCandidate candidate = items.get(i2);
            // Both index and type must match; a candidate of the right type with another index is
            // skipped.
            if (candidate.index == index
                && candidate.decodeType == decodeType)
            {
                inner.add(candidate);
            }
        } // foreach
        return inner;
    }

    /// Selects codes with height belonged to min..max range of <paramref name="average"/> height value
    ///
    public static List<ScanCandidate> filterByRange(List<ScanCandidate> items, float average, float minRatio,
                                                    float maxRatio)
    {
        // The range is always at least average - 2 .. average + 3. For example, an average of 10
        // with ratios 0.9 and 1.1 gives 8..13.
        return filterByHeight(items, MathUtils.min(minRatio * average, average - 2), MathUtils.max(maxRatio * average, average + 3));
    }

    /// Selects codes with min..max height
    ///
    public static List<ScanCandidate> filterByHeight(List<ScanCandidate> items, float min, float max)
    {
        List<ScanCandidate> inner = new ArrayList<ScanCandidate>();
        // The bounds are tested against each candidate's width field; if min is greater than max,
        // nothing passes.
        for (int i2 = 0; i2 < items.size(); i2 += 1)
        {
            ScanCandidate candidate = items.get(i2);
            // Both bounds are inclusive.
            if (candidate.width < min
                || max < candidate.width)
                continue;
            inner.add(candidate);
        } // foreach
        return inner;
    }
}
