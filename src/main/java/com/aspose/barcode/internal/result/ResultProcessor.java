/*
 * A single step that turns a list of results into a new list, as ResultMerger does; ResultFilter
 * adapts it for use during clustering.
 */
package com.aspose.barcode.internal.result;

import java.util.List;

public interface ResultProcessor
{
    List<BarcodeResult> process(List<BarcodeResult> results);
}
