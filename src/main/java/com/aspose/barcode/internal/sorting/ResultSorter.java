package com.aspose.barcode.internal.sorting;

import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.Comparator;
import java.util.List;

/**
 * Sorts decoding results in place with the given order.
 */
public class ResultSorter {
    private final Comparator<BarcodeResult> comparer;

    public ResultSorter(Comparator<BarcodeResult> comparer) {
        this.comparer = comparer;
    }

    /**
     * A stable sort: results the order ranks equal keep their relative order.
     */
    public void sort(List<BarcodeResult> results) {
        // Sorts in place, so the list must be modifiable. A null order falls back to the natural
        // ordering of the results.
        results.sort(comparer);
    }
}
